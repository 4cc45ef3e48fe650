package com.tools.screenshot.helpers.ui.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import ab.dialogs.EditTextDialogBuilder;

import com.mikepenz.materialize.holder.StringHolder;

/**
 * Asks for one line of text, starting from the given text. The listener hears the entered text,
 * or that the dialog was closed without any.
 */
public class EnterTextDialog {

    public void show(Context context, TextListener listener, String initialText) {
        final boolean[] entered = {false};
        AlertDialog dialog = new EditTextDialogBuilder()
                .initialText(new StringHolder(initialText))
                .withTextDialogListener(text -> {
                    entered[0] = true;
                    listener.onEntered(text);
                })
                .build(context);
        // The OK click is handled before the dialog is dismissed, so entered is set by then.
        dialog.setOnDismissListener(d -> {
            if (!entered[0]) {
                listener.onCancelled();
            }
        });
        dialog.show();
    }

    public interface TextListener {
        void onEntered(@NonNull String text);

        void onCancelled();
    }
}
