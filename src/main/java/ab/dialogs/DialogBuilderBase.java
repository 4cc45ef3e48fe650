/*
 * Holds an optional title and starts an AlertDialog.Builder with it; the title is resolved against
 * the context, and a null holder leaves the dialog untitled.
 */
package ab.dialogs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.mikepenz.materialize.holder.StringHolder;

abstract class DialogBuilderBase {
    @Nullable
    StringHolder title;

    void setTitle(@Nullable StringHolder title) {
        this.title = title;
    }

    AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(title != null ? title.getText(context) : null);
    }
}
