package com.tools.screenshot.settings.video.ui.preferences.stop.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;

/**
 * Presentation layer fragment class with user's selection of the way of recording stop, hosted by
 * {@link StopSettingsActivity}. Presentation logic is handled via
 * separate presenter - {@link StopSettingsPresenter}.
 */
public class StopSettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StopSettingsPresenter presenter = new StopSettingsPresenter(AnalyticsFactory.create(getActivity()));
        // Injection must run before bindPreferences so the presenter has its dependencies when
        // preferences are bound.
        AppComponentFactory.create(getActivity()).inject(presenter);

        // Loads the XML and attaches listeners; this must happen in onCreate, before the fragment
        // builds its list.
        presenter.bindPreferences(this);
    }
}
