/*
 * Fluent builder for an OK/Cancel dialog around a plain EditText inflated from dialog_edit_text.
 * The hint, the initial text and the listener wiring come from TextDialogBuilderBase.
 */
package ab.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mikepenz.materialize.holder.StringHolder;

public class EditTextDialogBuilder extends TextDialogBuilderBase {

    public EditTextDialogBuilder initialText(StringHolder initialText) {
        setInitialText(initialText);
        return this;
    }

    public EditTextDialogBuilder withHint(StringHolder hint) {
        setHint(hint);
        return this;
    }

    public EditTextDialogBuilder withTextDialogListener(TextEnteredListener textEnteredListener) {
        setTextEnteredListener(textEnteredListener);
        return this;
    }

    /**
     * Wraps the plain String in a StringHolder, whereas TextInputDialogBuilder takes a
     * StringHolder directly.
     */
    public EditTextDialogBuilder withTitle(String title) {
        super.setTitle(new StringHolder(title));
        return this;
    }

    @NonNull
    @Override
    View createView(Context context) {
        return View.inflate(context, R.layout.dialog_edit_text, null);
    }

    @NonNull
    @Override
    EditText findEditText(@NonNull View view) {
        return  view.findViewById(R.id.edit_text);
    }

    /**
     * createBuilder resolves to the TextDialogBuilderBase override, so the dialog gets the edit
     * text view and its OK and Cancel buttons.
     */
    public AlertDialog build(Context context) {
        return createBuilder(context)
                .create();
    }
}
