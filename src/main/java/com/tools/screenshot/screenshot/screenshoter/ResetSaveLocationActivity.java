/*
 * Opens a dialog from DialogFactory whose message quotes the configured output directory's
 * absolute path, followed by a localized prompt. Both fields come from the app component at
 * creation time.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.ui.common.LanguageContextAwareActivity;
import com.tools.screenshot.ui.dialogs.DialogFactory;

import java.util.Locale;

import javax.inject.Inject;

public class ResetSaveLocationActivity extends LanguageContextAwareActivity {

    @Inject
    DialogFactory dialogFactory;

    @Inject
    SharedPreferences preferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the fields are read below; until then dialogFactory and
        // preferences are null.
        AppComponentFactory.create(this).inject(this);

        // ask the user to reset the save location
        String message = String.format(Locale.getDefault(), "'%s' %s", OutputDirectorySetting.getDirectory(preferences).getAbsolutePath()
                , getString(R.string.reset_save_loc_on_save_failure));

        // With a directory of /sdcard/Pictures, the message is '/sdcard/Pictures' followed by a
        // space and the localized prompt string.
        dialogFactory.newResetSaveLocationBuilder(this)
                .setMessage(message)
                .create()
                .show();
    }

    /**
     * Only builds the intent; the caller must launch it. From a non-activity context the launch
     * would also need FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent start(Context context) {
        return new Intent(context, ResetSaveLocationActivity.class);
    }
}
