/*
 * Called after each text change, with the enclosing TextInputLayout so an error can be set on it.
 */
package ab.dialogs;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;

public interface TextChangeListener {
    void afterTextChanged(TextInputLayout inputLayout, Editable s);
}
