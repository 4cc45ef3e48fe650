/*
 * Reads the text overlay's content, colours, size and bold/italic flags from preferences and
 * applies them all to a TextView. apply() calls each getter in turn, so every call rereads the
 * store and the view shows the values stored at that moment. Bold and italic are merged into a
 * single Typeface style by typefaceStyle() before they are set.
 */
package com.tools.screenshot.ui.settings.recorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.TextView;

import com.tools.screenshot.settings.video.ui.preferences.overlay.text.BackgroundColorPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.BoldTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ItalicTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.OverlayTextPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.TextColorPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.TextSizePreference;

public class TextSettings {
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public TextSettings(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    public String text() {
        return OverlayTextPreference.get(this.context, this.sharedPreferences);
    }

    public boolean bold() {
        return BoldTextPreference.get(this.sharedPreferences);
    }

    public boolean italic() {
        return ItalicTextPreference.get(this.sharedPreferences);
    }

    public int color() {
        return TextColorPreference.get(this.sharedPreferences);
    }

    public int backgroundColor() {
        return BackgroundColorPreference.getColor(this.sharedPreferences);
    }

    public int size() {
        return TextSizePreference.get(this.sharedPreferences);
    }

    public void apply(@Nullable TextView text) {
        // A null view is ignored, so apply() can be called even when the overlay view does not
        // exist.
        if (text != null) {
            text.setText(text());
            text.setTextColor(color());
            text.setBackgroundColor(backgroundColor());
            // The unit is TypedValue.COMPLEX_UNIT_SP, so the stored size scales with the user's
            // font setting.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size());
            // A null typeface with a style keeps the default font family and asks for that style
            // of it.
            text.setTypeface(null, typefaceStyle());
        }
    }

    /**
     * Maps the two flags to one of the four Typeface style constants. The combined case is tested
     * first because either single-flag test would catch it too: with bold=true and italic=true the
     * result is BOLD_ITALIC, not BOLD. When both flags are false the result is NORMAL.
     */
    private int typefaceStyle() {
        boolean bold = bold();
        boolean italic = italic();
        if (bold && italic) {
            return Typeface.BOLD_ITALIC;
        }
        if (bold) {
            return Typeface.BOLD;
        }
        if (italic) {
            return Typeface.ITALIC;
        }
        return Typeface.NORMAL;
    }
}
