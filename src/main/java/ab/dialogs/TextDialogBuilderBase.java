/*
 * Shared setup for text-entry dialogs. Subclasses supply the view and locate its EditText, and
 * this class applies the optional hint and initial text and adds OK and Cancel buttons. OK passes
 * the entered text to notifyTextEntered, which skips empty text.
 */
package ab.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mikepenz.materialize.holder.StringHolder;

abstract class TextDialogBuilderBase extends DialogBuilderBase {
    @Nullable
    private StringHolder hint;
    @Nullable
    private StringHolder initialText;
    @Nullable
    private TextEnteredListener textEnteredListener;

    @Override
    AlertDialog.Builder createBuilder(Context context) {
        AlertDialog.Builder builder = super.createBuilder(context);
        // createView must run before findEditText, because the edit text is looked up inside the
        // view it returns; TextInputDialogBuilder also records its layout at this step.
        View view = createView(context);
        EditText editText = findEditText(view);
        editText.setHint(hint != null ? hint.getText() : null);
        editText.setText(initialText != null ? initialText.getText() : null);
        // Cancel has no click listener, so it only closes the dialog and never calls
        // notifyTextEntered.
        return builder.setView(view)
                .setPositiveButton(android.R.string.ok, (di, i) -> notifyTextEntered(editText.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null);
    }

    @NonNull
    abstract EditText findEditText(@NonNull View view);

    @NonNull
    abstract View createView(Context context);

    void notifyTextEntered(String text) {
        // Empty text and a missing listener both end here without a callback; subclasses override
        // this method to add further conditions.
        if (!TextUtils.isEmpty(text) && textEnteredListener != null) {
            textEnteredListener.onTextEntered(text);
        }
    }

    void setHint(@Nullable StringHolder hint) {
        this.hint = hint;
    }

    void setInitialText(@Nullable StringHolder initialText) {
        this.initialText = initialText;
    }

    void setTextEnteredListener(@Nullable TextEnteredListener listener) {
        textEnteredListener = listener;
    }
}
