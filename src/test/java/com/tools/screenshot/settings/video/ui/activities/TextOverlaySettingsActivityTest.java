/*
 * Checks the text overlay screen: typed text and size, two colours picked through the colour
 * dialog, and the bold and italic switches reach the TextSettings reader and the live preview
 * TextView. pickColor finds the dialog's seek bars with collect, sets them and confirms the
 * dialog. The reader is created through the generated factory over the same preferences the screen
 * writes.
 */
package com.tools.screenshot.settings.video.ui.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.DialogPreference;
import android.preference.PreferenceFragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsFragment;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_TextSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.TextSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.tools.screenshot.settings.PreferenceUser.click;
import static com.tools.screenshot.settings.PreferenceUser.fragment;
import static com.tools.screenshot.settings.PreferenceUser.prefs;
import static com.tools.screenshot.settings.PreferenceUser.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextOverlaySettingsActivityTest {

    @Test
    public void textOverlayChangesReachTheReaderAndTheLivePreview() {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        TextOverlaySettingsActivity activity = Robolectric.buildActivity(TextOverlaySettingsActivity.class).setup().get();
        PreferenceFragment screen = fragment(activity, TextOverlaySettingsFragment.class);
        TextView preview = activity.findViewById(R.id.text);
        TextSettings reader = SettingsModule_TextSettingsFactory.proxyTextSettings(new SettingsModule(), app, prefs(app));
        // Before any change the preview shows the app name.
        assertEquals(app.getString(R.string.app_name), preview.getText().toString());

        type(screen, "overlay_text_string", "Hello");
        // A typed size of 100 reads back as 120, and the preview's size is 120 sp converted to
        // pixels.
        type(screen, "overlay_text_size", "100");
        // The values are alpha, red, green and blue: 255, 255, 0, 0 is opaque red, and 255, 0, 0,
        // 255 on the next line is opaque blue.
        pickColor(screen, "overlay_text_color", 255, 255, 0, 0);
        pickColor(screen, "overlay_text_color_bg", 255, 0, 0, 255);
        click(screen, "bold_text");
        click(screen, "italic_text");
        assertEquals("Hello", reader.text());
        assertEquals(120, reader.size());
        assertEquals(Color.RED, reader.color());
        assertEquals(Color.BLUE, reader.backgroundColor());
        assertTrue(reader.bold() && reader.italic());

        assertEquals("Hello", preview.getText().toString());
        assertEquals("Hello", screen.findPreference("overlay_text_string").getSummary().toString());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 120, app.getResources().getDisplayMetrics()),
                preview.getTextSize(), 0.5f);
        assertEquals(Color.RED, preview.getCurrentTextColor());
        // Bold and italic together give the preview the BOLD_ITALIC typeface style.
        assertEquals(Typeface.BOLD_ITALIC, preview.getTypeface().getStyle());
    }

    /** Opens the colour dialog, sets its alpha, red, green and blue bars and presses OK. */
    private static void pickColor(PreferenceFragment screen, String key, int... argb) {
        // The helper's click returns the clicked preference; casting it to DialogPreference gives
        // access to the dialog it opened.
        AlertDialog dialog = (AlertDialog) ((DialogPreference) click(screen, key)).getDialog();
        List<SeekBar> bars = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), bars);
        // The first four bars found are taken as alpha, red, green and blue in that order; fewer
        // than four makes get throw.
        for (int i = 0; i < 4; i++) {
            bars.get(i).setProgress(argb[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the OK click run before the caller reads the reader or the
        // preview.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first, adding seek bars in child-index order; a SeekBar's own children
     * are not searched, and views that are neither type are skipped.
     */
    private static void collect(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }
}
