/*
 * Receives the non-empty text confirmed with the dialog's OK button.
 */
package ab.dialogs;

import android.support.annotation.NonNull;

public interface TextEnteredListener {
    void onTextEntered(@NonNull String text);
}
