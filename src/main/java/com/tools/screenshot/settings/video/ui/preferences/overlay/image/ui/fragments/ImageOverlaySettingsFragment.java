/*
 * Settings screen for the image overlay that passes user input to a presenter and applies the
 * results to an ImageView owned by the host activity. The presenter is built in onCreate and
 * injected along with this fragment, and then it adds and wires the preferences. Its callbacks
 * return through the view interface, whose update methods cast the host to
 * ImageOverlaySettingsActivity and notify it after each change. Picking an image runs through a
 * storage permission check, the picker activity and a background parse before updateImage(path)
 * runs.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import ab.utils.FragmentUtils;
import ab.utils.ToastUtils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.annotation.Dimension;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.video.ui.activities.ImageOverlaySettingsActivity;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@TargetApi(17)
@RuntimePermissions
public class ImageOverlaySettingsFragment extends PreferenceFragment implements ImageOverlaySettingsFragmentView {

    @Inject
    ImageSettings imageSettings;

    private ImageOverlaySettingsFragmentPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the injection below, since component.inject(presenter)
        // fills its IntentFactory and IntentParser.
        presenter = new ImageOverlaySettingsFragmentPresenter(this, AnalyticsFactory.create(getActivity()));

        AppComponent component = AppComponentFactory.create(getActivity());
        component.inject(this);
        component.inject(presenter);

        presenter.addPreferences(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the stored image settings to the host's preview once the activity has been
        // created.
        presenter.refreshImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while detached are dropped; request codes the presenter does not
        // handle fall through to the default handling.
        if (FragmentUtils.isAttached(this)) {
            boolean handled = presenter.handleActivityResult(getActivity(), requestCode, resultCode, data);
            if (!handled) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageOverlaySettingsFragmentPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Nullable
    @Override
    public Context context() {
        Activity activity = getActivity();
        // Returns null when the activity is absent, finishing or destroyed. isDestroyed needs API
        // 17, which the class annotation declares.
        return (activity == null || activity.isDestroyed() || activity.isFinishing()) ? null : activity;
    }

    @Override
    public void updateImage() {
        ImageOverlaySettingsActivity activity = (ImageOverlaySettingsActivity) getActivity();
        imageSettings.apply(activity.getImageView(), true);
        activity.onImageViewChanged();
    }

    @Override
    public void updateSize(@Dimension int size) {
        ImageOverlaySettingsActivity activity = (ImageOverlaySettingsActivity) getActivity();
        ImageView imageView = activity.getImageView();
        // Reuses the existing layout params, so the ImageView must already have params from its
        // parent. Width and height get the same pixel value, which keeps the preview square.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        imageView.setLayoutParams(layoutParams);
        activity.onImageViewChanged();
    }

    @Override
    public void updateOpacity(@FloatRange(from = 0.01, to = 1.0) float value) {
        ImageOverlaySettingsActivity activity = (ImageOverlaySettingsActivity) getActivity();
        activity.getImageView().setAlpha(value);
        activity.onImageViewChanged();
    }

    @Override
    public void updateImage(@NonNull String path) {
        // Called from the presenter's continuation after a background parse, by which time the
        // fragment may have detached.
        if (!FragmentUtils.isAttached(this)) {
            return;
        }
        ImageOverlaySettingsActivity activity = (ImageOverlaySettingsActivity) getActivity();
        Glide.with(this).load(path).into(activity.getImageView());
        activity.onImageViewChanged();
    }

    @Override
    public void pickImage() {
        // Launches the picker at once if storage access is already granted, or else asks for it
        // and routes the grant back through onRequestPermissionsResult.
        ImageOverlaySettingsFragmentPermissions.requestStoragePermission(this);
    }

    @Override
    public void showImageNotPickedMessage() {
        ToastUtils.showShort(getActivity().getApplicationContext(), R.string.image_was_not_selected);
    }

    @Override
    public void showCouldNotReadImageMessage() {
        if (FragmentUtils.isAttached(this)) {
            ToastUtils.showShort(getActivity().getApplicationContext(), R.string.image_read_error);
        }
    }

    /**
     * Package-private so the permission helper in this package can call it once storage access is
     * confirmed.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionGranted() {
        presenter.launchImagePicker(this);
    }
}
