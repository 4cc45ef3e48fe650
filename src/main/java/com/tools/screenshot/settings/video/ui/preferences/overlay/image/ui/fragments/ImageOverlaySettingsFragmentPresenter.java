/*
 * Links the overlay settings preferences to the view. It attaches listeners that update summaries,
 * the preview and analytics, launches the image picker, and turns the picker's result into a
 * stored path. The view is held weakly. IntentFactory and IntentParser must be injected before
 * launchImagePicker or handleActivityResult runs. The picked image is parsed on a background
 * thread, and the result is handled on the UI thread, where pathPreference receives the path.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import ab.utils.TaskUtils;
import ab.utils.ToastUtils;
import ab.utils.intents.IntentFactory;
import ab.utils.intents.IntentParser;
import ab.utils.intents.MediaHolder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageOpacityPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImagePathPreference;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ImageSizePreference;
import com.tools.screenshot.utils.ParseUtils;
import ab.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

public class ImageOverlaySettingsFragmentPresenter {

    /**
     * Held weakly, so get() returns null once the fragment is collected; the asynchronous
     * continuation checks for that before each use.
     */
    private final WeakReference<ImageOverlaySettingsFragmentView> viewRef;

    @Inject
    IntentFactory intentFactory;

    @Inject
    IntentParser intentParser;

    private final Analytics analytics;

    /**
     * Assigned by setupPathPreference and read by the picker continuation, so addPreferences must
     * run before any picker result arrives.
     */
    private ImagePathPreference pathPreference;

    ImageOverlaySettingsFragmentPresenter(ImageOverlaySettingsFragmentView view, Analytics analytics) {
        this.viewRef = new WeakReference<>(view);
        this.analytics = analytics;
    }

    void launchImagePicker(Fragment fragment) {
        Intent intent = intentFactory.pickImageFromDocuments();
        if (intent != null) {
            // Request code 23 is the code that handleActivityResult recognises, so the two must
            // stay equal.
            fragment.startActivityForResult(intent, 23);
        } else {
            ToastUtils.showShort(fragment.getActivity(), R.string.no_suitable_app_found);
        }
    }

    public void addPreferences(@NonNull ImageOverlaySettingsFragment fragment) {
        // The lookups below depend on the XML declaring these keys with the matching preference
        // classes, which the setup methods cast to.
        fragment.addPreferencesFromResource(R.xml.settings_overlay_image);
        setupPathPreference(fragment.findPreference(ImagePathPreference.KEY));
        setupSizePreference(fragment.findPreference(ImageSizePreference.KEY));
        setupOpacityPreference(fragment.findPreference(ImageOpacityPreference.KEY));
    }

    void refreshImage() {
        viewRef.get().updateImage();
    }

    boolean handleActivityResult(Context context, int requestCode, int resultCode, @Nullable Intent data) {
        boolean handled = false;
        // A null context leaves handled false, so the fragment passes the result on to its default
        // handler.
        if (context != null) {
            switch (requestCode) {
                case 23:
                    // Code 23 counts as handled even when the pick was cancelled or returned no
                    // data.
                    handled = true;
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // Reading the image from the intent runs off the UI thread through
                        // Task.callInBackground. The continuation runs on UI_THREAD_EXECUTOR
                        // because it touches preferences and views.
                        Callable<MediaHolder> callable = () -> intentParser.getImage(data);
                        Continuation<MediaHolder, Void> continuation = task -> {
                            MediaHolder mediaHolder = TaskUtils.getResult(task);
                            boolean success = false;
                            if (mediaHolder != null) {
                                success = true;
                                String path = mediaHolder.getPath();
                                // A holder with an empty path counts as a failure, like a null
                                // holder, and both end in the could-not-read message.
                                if (TextUtils.isEmpty(path)) {
                                    success = false;
                                    Timber.e("Path is empty");
                                } else {
                                    // Stores the path through the preference, which checks that
                                    // the file exists, and then shows the image in the preview.
                                    pathPreference.set(mediaHolder.getPath());
                                    if (viewRef.get() != null) {
                                        viewRef.get().updateImage(mediaHolder.getPath());
                                    }
                                }
                            } else {
                                Timber.e("media holder is null");
                            }
                            if (!success && viewRef.get() != null) {
                                viewRef.get().showCouldNotReadImageMessage();
                            }
                            return null;
                        };

                        Task.callInBackground(callable)
                                .continueWith(continuation, Task.UI_THREAD_EXECUTOR);
                    } else {
                        // Shown for any result other than OK, or when no intent came back.
                        viewRef.get().showImageNotPickedMessage();
                    }
                    break;
            }
        }
        return handled;
    }

    private void setupPathPreference(Preference preference) {
        pathPreference = (ImagePathPreference) preference;
        preference.setOnPreferenceClickListener(pref -> {
            viewRef.get().pickImage();
            // Returning false leaves the click unconsumed, so the default Preference click
            // handling still runs.
            return false;
        });
        preference.setOnPreferenceChangeListener((pref, newValue) -> {
            analytics.logSettingChanged(ImagePathPreference.KEY, newValue.toString());
            return true;
        });
    }

    private void setupSizePreference(Preference preference) {
        preference.setOnPreferenceChangeListener((pref, newValue) -> {
            ImageSizePreference sizePreference = (ImageSizePreference) pref;
            // The raw entered text becomes the summary, so "60" shows as "60 %". getSize then
            // turns the same text into pixels.
            sizePreference.updateSummary(newValue.toString());
            viewRef.get().updateSize(ImageSizePreference.getSize(pref.getContext(), newValue.toString()));
            analytics.logSettingChanged(ImageSizePreference.KEY, String.valueOf(sizePreference.getSummary()));
            return true;
        });
    }

    private void setupOpacityPreference(Preference preference) {
        preference.setOnPreferenceChangeListener((pref, newValue) -> {
            // An empty entry skips the summary, the preview and analytics, yet the listener still
            // returns true, so the change is accepted.
            boolean validValue = !StringUtils.isEmpty(newValue.toString());
            if (validValue) {
                ImageOpacityPreference opacityPreference = (ImageOpacityPreference) pref;
                int opacity = ParseUtils.parseInt(newValue.toString(), ImageOpacityPreference.VALUE_DEFAULT);
                opacityPreference.updateSummary(opacity);
                // An entry of 35 becomes an alpha of 0.35 on the preview.
                viewRef.get().updateOpacity(ImageOpacityPreference.getOpacity(opacity));
                analytics.logSettingChanged(ImageOpacityPreference.KEY, String.valueOf(opacityPreference.getSummary()));
            }
            return true;
        });
    }
}
