/*
 * Contract the presenter uses to ask its screen to pick a save directory or to turn on audio
 * recording after a permission check.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.support.annotation.NonNull;

import com.tools.screenshot.settings.video.ui.SettingsView;

import java.io.File;

interface VideoOptionsView extends SettingsView {

    void chooseDirectory(@NonNull File saveLocation);

    void enableRecordAudioWithPermissionCheck();

}
