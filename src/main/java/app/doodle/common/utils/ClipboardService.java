package app.doodle.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;

import javax.inject.Inject;

/**
 * Puts plain text on the system clipboard and clears it.
 */
public class ClipboardService {

    private final ClipboardManager clipboardManager;

    @Inject
    public ClipboardService(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    public void copyText(CharSequence label, CharSequence text) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Replaces the clip with empty text, which works on every API level.
     */
    public void clear() {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
