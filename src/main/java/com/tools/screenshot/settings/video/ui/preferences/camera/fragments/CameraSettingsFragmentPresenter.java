/*
 * Loads the camera preference screen and reacts to changes of its facing, opacity and size
 * entries. Each change listener updates the entry's summary, logs the setting to analytics, stores
 * the new value in a reusable runnable and posts it to a handler. When the runnable runs, it
 * forwards the value to the view. The three runnables share one weak reference to the view, so
 * pending work does not keep the view reachable.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.fragments;

import android.os.Handler;
import android.preference.Preference;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraFacingPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraOpacityPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraSizePreference;
import com.tools.screenshot.utils.ParseUtils;
import ab.utils.StringUtils;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class CameraSettingsFragmentPresenter {

    private final FacingUpdater   facingUpdater;
    private final OpacityUpdater  opacityUpdater;
    private final SizeUpdater     sizeUpdater;
    private final Analytics       analytics;

    /**
     * Created together with the presenter, so it posts to the looper of the thread that built it,
     * here the one running the fragment's onCreate. Posted updates run only after the change
     * listener has returned.
     */
    private final Handler         handler     = new Handler();

    CameraSettingsFragmentPresenter(
        CameraSettingsView settingsView,
        Analytics analytics
    ) {
        // This single reference is shared by all three updaters.
        WeakReference<CameraSettingsView> ref = new WeakReference<>(settingsView);

        this.opacityUpdater = new OpacityUpdater(ref);
        this.facingUpdater  = new FacingUpdater(ref);
        this.sizeUpdater    = new SizeUpdater(ref);
        this.analytics      = analytics;
    }

    /**
     * Each key must exist in R.xml.settings_camera, because the bind methods call into whatever
     * findPreference returns without checking it.
     */
    void setupPreferences(@NonNull CameraSettingsFragment cameraSettingsFragment) {

        cameraSettingsFragment.addPreferencesFromResource(R.xml.settings_camera);

        final Preference cameraFacingPreference = cameraSettingsFragment.findPreference("pref_camera_facing");

        bindFacingListener(cameraFacingPreference);

        final Preference cameraOpacityPreference = cameraSettingsFragment.findPreference("pref_camera_opacity");

        bindOpacityListener(cameraOpacityPreference);

        final Preference cameraSizePreference = cameraSettingsFragment.findPreference("pref_camera_size");

        bindSizeListener(cameraSizePreference);
    }

    //region bindings

    private void bindFacingListener(Preference facingPreference) {

        // Accepts every value. The summary text shown and logged comes from the preference's own
        // lookup. The value is parsed with CameraFacingPreference.DEFAULT_VALUE_INTEGER as the
        // default given to ParseUtils.parseInt, and the result is posted.
        facingPreference.setOnPreferenceChangeListener((preference, newValue) -> {

            final String                newFacingString   = newValue.toString();

            final CameraFacingPreference newFacingPref    = (CameraFacingPreference) preference;

            final String                facingVal         = newFacingPref.getSummary(newFacingString);

            newFacingPref.setSummary(facingVal);

            analytics.logSettingChanged("camera_facing", facingVal);

            final int newFacing = ParseUtils.parseInt(newValue.toString(), CameraFacingPreference.DEFAULT_VALUE_INTEGER);

            // The updater is one reused instance, so if two changes land before it runs, both
            // posts deliver the later value.
            facingUpdater.setFacing(newFacing);

            handler.post(facingUpdater);

            return true;
        });
    }

    private void bindOpacityListener(Preference opacityPreference) {

        // Returns true only for a non-empty string that Integer.parseInt accepts. For example,
        // "40" updates the summary and posts 40, while "" or "4a" rejects the change and posts
        // nothing. The raw string is still logged to analytics in every case.
        opacityPreference.setOnPreferenceChangeListener((changedPref, newValue) -> {

            final String value = newValue.toString();

            boolean successfulParse = false;

            if (!StringUtils.isEmpty(value)) {

                int newOpacity = -1;

                try {

                    newOpacity = Integer.parseInt(value);

                    successfulParse = true;

                } catch (NumberFormatException e) {

                    Timber.e(e, "Failed to convert %s to integer", value);
                }

                if (successfulParse) {

                    final CameraOpacityPreference    pref   = (CameraOpacityPreference) changedPref;

                    pref.updateSummary(value);

                    opacityUpdater.setOpacity(newOpacity);

                    handler.post(opacityUpdater);
                }
            }

            analytics.logSettingChanged("camera_opacity", value);

            return successfulParse;
        });
    }

    private void bindSizeListener(Preference sizePreference) {
        sizePreference.setOnPreferenceChangeListener((changedPref, newValue) -> {

            final String    value       = newValue.toString();

            // -1 is the default passed to ParseUtils.parseInt. Only indexes above zero pass the
            // check below, and that same test decides both whether anything is posted and what the
            // listener returns.
            final int       sizeIdx     = ParseUtils.parseInt(value, -1);

            if (sizeIdx > 0) {

                final CameraSizePreference  pref        = (CameraSizePreference) changedPref;

                pref.updateSummary(value);

                // The stored value is an index; getSize turns it into the size the view receives.
                sizeUpdater.setSize(pref.getSize(sizeIdx));

                handler.post(sizeUpdater);
            }

            // Logged for every attempt, including rejected ones.
            analytics.logSettingChanged("camera_size", value);

            return sizeIdx > 0;
        });
    }

    //endregion

    //region runnable

    private static abstract class ViewRefRunnable implements Runnable {

        /**
         * Shared by all the updaters. get() is called when the runnable runs, not when it is
         * posted.
         */
        final WeakReference<CameraSettingsView> viewRef;

        ViewRefRunnable(@NonNull WeakReference<CameraSettingsView> ref) { viewRef = ref; }
    }

    private static class OpacityUpdater extends ViewRefRunnable {

        private int opacity;

        OpacityUpdater(@NonNull WeakReference<CameraSettingsView> ref) {
            super(ref);
        }

        void setOpacity(int opacity) {
            this.opacity = opacity;
        }

        @Override public void run() {
            viewRef.get().updateCameraOpacity(opacity);
        }
    }

    private static class FacingUpdater extends ViewRefRunnable {

        private int facing;

        FacingUpdater(@NonNull WeakReference<CameraSettingsView> ref) {
            super(ref);
        }

        void setFacing(int facing) { this.facing = facing; }

        @Override public void run() {
            viewRef.get().updateCameraFacing(facing);
        }
    }

    private static class SizeUpdater extends ViewRefRunnable {

        private int size;

        SizeUpdater(@NonNull WeakReference<CameraSettingsView> ref) {
            super(ref);
        }

        void setSize(int size) { this.size = size; }

        @Override public void run() {
            viewRef.get().updateCameraSize(size);
        }
    }

    //endregion
}
