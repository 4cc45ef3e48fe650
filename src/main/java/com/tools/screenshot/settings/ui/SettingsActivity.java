/*
 * Hosts the settings tabs and serves camera permission requests for the video settings fragment.
 * onCreate injects the presenter and binds the views, and onPostCreate fixes the title and builds
 * the tabs. Camera requests go through CameraPermissionHelper, which calls back into
 * runCameraAction once the permission is held.
 */
package com.tools.screenshot.settings.ui;

import ab.utils.ActivityUtils;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.video.ui.VideoSettingsFragment;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.ui.common.Function;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SettingsActivity extends BackNavigableActivity implements VideoSettingsFragment.CameraPermissionProvider {
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created with the activity, and its injection in onCreate must come before setupTabs in
     * onPostCreate.
     */
    private final SettingsPresenter presenter = new SettingsPresenter();

    /**
     * Both setTitle overloads ignore their argument and always show the settings string, so any
     * other title set on this activity is replaced.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(getString(R.string.settings));
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(R.string.settings);
    }

    /**
     * Passes the action to the helper, which runs it at once if the camera permission is held, or
     * after the user grants it.
     */
    @Override
    public void whenCameraPermissionGranted(Function function) {
        CameraPermissionHelper.requestCameraPermission(this, function);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarded so a pending camera action can run; the helper ignores results with other
        // request codes.
        CameraPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = AppComponentFactory.create(this);
        presenter.injectDependencies(appComponent);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Passing null is fine here because the override above discards its argument.
        setTitle(null);
        presenter.setupTabs(this, tabLayout, viewPager);
    }

    // runs the action once the camera permission is held, if the activity is still active
    @NeedsPermission(Manifest.permission.CAMERA)
    void runCameraAction(Function function) {
        // Skips the action if the activity has become inactive, for example when a grant arrives
        // after it finished.
        if (ActivityUtils.isActive(this)) {
            function.doIt();
        }
    }
}
