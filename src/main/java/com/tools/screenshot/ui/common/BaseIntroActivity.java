/*
 * Base for AppIntro2 screens. It applies the saved app language to the context, enables colour
 * transitions and replaces the next-arrow icon with the app's own drawable. It also sets the
 * status bar colour from each slide as that slide is shown.
 */
package com.tools.screenshot.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDelegate;
import android.widget.ImageView;

import com.github.paolorotolo.appintro.AppIntro2;
import com.tools.screenshot.R;
import com.tools.screenshot.ui.settings.AppSettings;
import ab.utils.ActivityUtils;

import java.util.Locale;

public abstract class BaseIntroActivity extends AppIntro2 {

    static {
        // Runs once when the class loads, before any of these activities inflate views, so
        // AppCompat can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setColorTransitionsEnabled(true);

        // Replace the next arrow with the app's own drawable.
        ImageView nextButtonIcon = (ImageView) nextButton;
        nextButtonIcon.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = AppSettings.locale(newBase);
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, new Locale(language)));
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
        // The cast throws ClassCastException if a slide does not implement StatusBarColorProvider.
        // A null newFragment casts to null and is skipped below.
        StatusBarColorProvider colorProvider = (StatusBarColorProvider) newFragment;
        if (colorProvider != null) {
            int statusBarColor = colorProvider.colorStatusBar(this);
            ActivityUtils.setStatusBarColor(this, statusBarColor);
        }
    }

}
