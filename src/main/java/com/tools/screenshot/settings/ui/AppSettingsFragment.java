/*
 * Shows the general settings screen from the settings_app XML and passes preference handling to a
 * presenter, which calls back into restartApp when a change needs the app restarted.
 */
package com.tools.screenshot.settings.ui;

import ab.utils.ActivityUtils;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;

/**
 * Main Settings view
 */

public class AppSettingsFragment extends PreferenceFragment implements AppSettingsView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics analytics = AnalyticsFactory.create(getActivity());

        AppSettingsFragmentPresenter presenter = new AppSettingsFragmentPresenter(this, analytics);
        AppComponent appComponent = AppComponentFactory.create(getActivity());
        // Injection must come before setupPreferences, which reads the injected device config.
        appComponent.inject(presenter);
        // The preferences must be inflated before setupPreferences looks them up by key.
        addPreferencesFromResource(R.xml.settings_app);

        presenter.setupPreferences(this);
    }

    @Override
    public void restartApp() {
        Activity activity = getActivity();

        // Does nothing if the host activity is no longer active, so finish is only called on a
        // live activity.
        if (ActivityUtils.isActive(activity)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
