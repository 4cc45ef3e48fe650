/*
 * Hosts the camera preference screen: on creation it builds a presenter with an analytics logger,
 * has the app component inject it, then has it load and wire the preferences. The presenter calls
 * back through the CameraSettingsView methods, each of which forwards the new value to the host
 * activity.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.fragments;

import ab.utils.FragmentUtils;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.annotation.IntRange;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivity;

/**
 * Camera setting {@link PreferenceFragment}
 */
public class CameraSettingsFragment extends PreferenceFragment implements CameraSettingsView {

    @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Analytics analytics = AnalyticsFactory.create(getActivity());

        final CameraSettingsFragmentPresenter presenter = new CameraSettingsFragmentPresenter(
            this,
            analytics
        );

        // The presenter lives only in this local variable; the change listeners it installs
        // capture it, which keeps it reachable along with the preferences. Injection happens
        // before setupPreferences runs.
        AppComponentFactory
            .create(getActivity())
            .inject(presenter);

        presenter.setupPreferences(this);
    }

    @Override public void updateCameraFacing(int facing) {
        // Updates reach here through posted runnables, so they can arrive after the fragment has
        // detached. The check skips them in that case. The cast requires the host activity to be a
        // CameraSettingsActivity.
        if (FragmentUtils.isAttached(this)) {
            ((CameraSettingsActivity) getActivity()).updateCameraFacing(facing);
        }
    }

    @Override public void updateCameraOpacity(@IntRange(from = 0L, to = 100L) int opacityPercentage) {
        if (FragmentUtils.isAttached(this)) {
            ((CameraSettingsActivity) getActivity()).updateCameraOpacity(opacityPercentage);
        }
    }

    @Override public void updateCameraSize(int size) {
        if (FragmentUtils.isAttached(this)) {
            ((CameraSettingsActivity) getActivity()).updateCameraSize(size);
        }
    }
}
