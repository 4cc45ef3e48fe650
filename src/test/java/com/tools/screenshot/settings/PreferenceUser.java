package com.tools.screenshot.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.text.Editable;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import ab.preferences.SimpleSharedPreferences;

import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_RecorderSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_StopRecorderSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_VideoSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test side: acts on a settings screen as a user would (click a row, pick a list entry, type into
 * an edit dialog, drag a seek bar) and builds the readers the recorder code gets from the graph.
 */
public final class PreferenceUser {

    private PreferenceUser() {
    }

    public static Preference click(PreferenceFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        preference.performClick(fragment.getPreferenceScreen());
        shadowOf(getMainLooper()).idle();
        return preference;
    }

    /** Opens a list preference's dialog and picks the entry at index. */
    public static void choose(PreferenceFragment fragment, String key, int index) {
        DialogPreference preference = (DialogPreference) click(fragment, key);
        shadowOf((AlertDialog) preference.getDialog()).clickOnItem(index);
        shadowOf(getMainLooper()).idle();
    }

    /** Opens an edit-text preference's dialog, types the text over its selected content and presses OK. */
    public static void type(PreferenceFragment fragment, String key, String text) {
        EditTextPreference preference = (EditTextPreference) click(fragment, key);
        Editable shown = preference.getEditText().getText();
        shown.replace(0, shown.length(), text);
        ((AlertDialog) preference.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Drags the seek bar of a seek-bar preference to the given progress. */
    public static void drag(PreferenceFragment fragment, String key, int progress) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        View row = fragment.findPreference(key).getView(null, list);
        SeekBar seekBar = (SeekBar) row.findViewById(com.tools.screenshot.R.id.seekbar);
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, seekBar, "setProgressInternal",
                ClassParameter.from(int.class, progress), ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, false));
    }

    /** The fragment of the given type that the activity shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The recorder's settings reader as SettingsModule builds it. */
    public static RecorderSettings recorderSettings(Context context) {
        SettingsModule module = new SettingsModule();
        SharedPreferences sp = prefs(context);
        SimpleSharedPreferences isp = new SimpleSharedPreferences(sp);
        return SettingsModule_RecorderSettingsFactory.proxyRecorderSettings(module, context, isp, sp,
                SettingsModule_StopRecorderSettingsFactory.proxyStopRecorderSettings(module, context, sp, isp),
                SettingsModule_VideoSettingsFactory.proxyVideoSettings(module, context, sp, isp));
    }
}
