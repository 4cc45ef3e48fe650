/*
 * Builds the dialog that resets the screenshot save location, using the injected preferences for
 * the reset and the toaster for feedback; one instance is shared through injection.
 */
package com.tools.screenshot.ui.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import app.doodle.common.utils.Toaster;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DialogFactory {
    private final SharedPreferences preferences;
    private final Toaster toaster;

    @Inject
    DialogFactory(SharedPreferences preferences, Toaster toaster) {
        this.preferences = preferences;
        this.toaster = toaster;
    }

    /**
     * Returns a builder that is not yet shown, so the caller shows it; any dismissal, including
     * the one that follows a press of the positive button, finishes the given activity.
     */
    public AlertDialog.Builder newResetSaveLocationBuilder(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setPositiveButton(R.string.reset_save_loc, (dialog, which) -> {
                    OutputDirectorySetting.clearValue(preferences);
                    toaster.showShortMessage(R.string.saved_successfully);
                })
                .setOnDismissListener(dialog -> activity.finish());
    }
}
