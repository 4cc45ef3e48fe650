/*
 * Image cropping screen from the cropper library, set up to use the app's chosen theme and
 * language.
 */
package com.tools.screenshot.viewer.image;

import android.content.Context;
import android.os.Bundle;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.tools.screenshot.ui.common.LanguageContextWrapper;
import com.tools.screenshot.ui.settings.AppSettings;
import ab.utils.ActivityUtils;

import java.util.Locale;

public class CropActivity extends CropImageActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, which builds the views from the current
        // theme.
        setTheme(AppSettings.theme(this));
        ActivityUtils.resetStatusBarColor(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with the saved language code makes resources loaded by this
        // screen resolve for that locale.
        String languageCode = AppSettings.locale(newBase);
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, new Locale(languageCode)));
    }
}
