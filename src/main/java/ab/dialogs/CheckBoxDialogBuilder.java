/*
 * Builds an AlertDialog.Builder whose view is a single check box with the given text, and
 * afterwards reports whether that box is checked.
 */
package ab.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

public class CheckBoxDialogBuilder {
    private CheckBox checkBox;
    private String text = "";

    public CheckBoxDialogBuilder withCheckBoxText(String text) {
        this.text = text;
        return this;
    }

    public AlertDialog.Builder build(Context context) {
        View view = View.inflate(context, R.layout.dialog_check_box, null);
        checkBox = view.findViewById(R.id.checkbox);
        checkBox.setText(text);
        return new AlertDialog.Builder(
                context)
                .setView(view);
    }

    /**
     * Valid only after build has run, because checkBox is assigned there.
     */
    public boolean isChecked()
    {
        return checkBox.isChecked();
    }
}
