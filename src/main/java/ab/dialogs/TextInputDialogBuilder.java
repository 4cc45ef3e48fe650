/*
 * Text-entry dialog whose EditText sits inside a TextInputLayout, so a TextChangeListener can
 * validate each change and show an error on the layout. createView keeps the inflated layout, and
 * findEditText attaches a TextWatcher that forwards afterTextChanged together with that layout.
 * notifyTextEntered withholds the OK result while the layout shows an error.
 */
package ab.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mikepenz.materialize.holder.StringHolder;

public class TextInputDialogBuilder extends TextDialogBuilderBase {

    @Nullable
    private TextChangeListener textChangeListener;
    /**
     * Assigned in createView during build; the watcher and notifyTextEntered both read it, so
     * build must run first.
     */
    private TextInputLayout inputLayout;

    public TextInputDialogBuilder initialText(StringHolder initialText) {
        setInitialText(initialText);
        return this;
    }

    public TextInputDialogBuilder withHint(StringHolder hint) {
        setHint(hint);
        return this;
    }

    public TextInputDialogBuilder withTextEnteredListener(TextEnteredListener textEnteredListener) {
        setTextEnteredListener(textEnteredListener);
        return this;
    }

    public TextInputDialogBuilder withTitle(StringHolder title) {
        super.setTitle(title);
        return this;
    }

    public TextInputDialogBuilder withTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
        return this;
    }

    public AlertDialog build(Context context) {
        return super.createBuilder(context)
                .create();
    }

    @NonNull
    @Override
    View createView(Context context) {
        // The root of text_input_edit_text_dialog must be a TextInputLayout, or this cast throws
        // ClassCastException.
        return inputLayout = (TextInputLayout) View.inflate(context, R.layout.text_input_edit_text_dialog, null);
    }

    @NonNull
    @Override
    EditText findEditText(@NonNull View view) {
        EditText editText = view.findViewById(R.id.edit_text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(inputLayout, s);
                }
            }
        });
        return editText;
    }

    @Override
    void notifyTextEntered(String text) {
        // For example, if the change listener set an error for an invalid entry, tapping OK closes
        // the dialog without reporting the text.
        if (inputLayout.getError() == null) {
            super.notifyTextEntered(text);
        }
    }
}
