/*
 * Short-lived screen that starts or stops screenshot capture, reports the result and may show a
 * native ad. onCreate reads the start flag, builds the presenter, injects the activity, attaches
 * the presenter, and observes the billing config through BillingChangeObserver, which receives the
 * presenter and the flag. The presenter answers through ToggleScreenshotView methods, and each one
 * does nothing unless ActivityUtils.isActive holds. toggleService needs storage write permission,
 * and the dispatcher routes permission results back here.
 */
package com.tools.screenshot.widget;

import ab.utils.ActivityUtils;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAd;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.monetization.BillingViewModel;
import com.tools.screenshot.monetization.NativeAdUtils;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.ui.common.LanguageContextAwareActivity;
import com.tools.screenshot.ui.common.LanguageContextWrapper;
import com.tools.screenshot.utils.AnimationUtils;

import java.util.Locale;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

@RuntimePermissions
public class ToggleScreenshotServiceActivity extends LanguageContextAwareActivity
        implements ToggleScreenshotView {

    @BindView(R.id.icon)
    ImageView imageViewIcon;

    @BindView(R.id.status)
    TextView textViewStatus;

    @BindView(R.id.progress_bar)
    View viewProgress;

    @BindView(R.id.root)
    ViewGroup viewRoot;
    private ToggleScreenshotServiceActivityPresenter presenter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.container_status)
    View viewContainerStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // A missing extra reads as false; the flag is only passed on to BillingChangeObserver.
        boolean start = intent.getBooleanExtra("start", false);
        presenter = new ToggleScreenshotServiceActivityPresenter(
                this,
                AnalyticsFactory.create(this)
        );
        // Injection must come before the ViewModelProviders call because viewModelFactory is read
        // there; attach injects the presenter and registers it as the manager's listener with this
        // activity.
        AppComponent component = AppComponentFactory.create(this);
        component.inject(this);
        presenter.attach(component, this);
        ViewModelProviders
                .of(this, viewModelFactory)
                .get(BillingViewModel.class)
                .getBillingConfig()
                .observe(this, new BillingChangeObserver(this, presenter, start));
        // LiveData delivers to the observer above only once the activity has started, so the views
        // bound here are ready before any billing value arrives.
        setContentView(R.layout.activity_widget_handler);
        ButterKnife.bind(this);
        AnimationUtils.enableChangingTransition(viewRoot);
    }


    @Override
    public void onBackPressed() {
        // Back is ignored while the progress bar is visible, so the user cannot leave mid-toggle;
        // hideProgressBar makes back work again.
        if (viewProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onServiceStarted() {
        if (ActivityUtils.isActive(this)) {
            showSuccess(R.string.service_started_successfully);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the locale is read straight from the default shared
        // preferences, and the wrapped context makes resources resolve in that language.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences
                (newBase);
        String localeTag = LanguageSetting.getLocale(newBase, sharedPreferences);
        Locale locale = new Locale(localeTag);
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, locale));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes through the presenter to
        // ScreenshotManager.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper matches the request code and calls toggleService or onPermissionDenied.
        ScreenshotPermissionHelper.onRequestPermissionsResult(
                this,
                requestCode,
                grantResults);
    }

    @Override
    protected void onDestroy() {
        // The presenter owns the ad, so it is released here before the activity goes away.
        presenter.releaseAd();
        super.onDestroy();
    }


    @NeedsPermission(WRITE_EXTERNAL_STORAGE)
    void toggleService(boolean toggle) {
        // true starts capture directly; false lets the presenter decide, which may load an ad
        // first when capture is running.
        if (toggle) {
            presenter.start();
        } else {
            presenter.loadAdOrToggle();
        }
    }

    @OnPermissionDenied(WRITE_EXTERNAL_STORAGE)
    void onPermissionDenied() {
        finish();
    }

    @Override
    public void onServiceStartFailed() {
        if (ActivityUtils.isActive(this)) {
            showFailure();
        }
    }

    @Override
    public void onServiceStopFailed() {
        if (ActivityUtils.isActive(this)) {
            showFailure();
        }
    }

    @Override
    public void onServiceStopped() {
        if (ActivityUtils.isActive(this)) {
            showSuccess(R.string.service_stopped_successfully);
        }
    }

    @Override
    public void hideProgressBar() {
        if (ActivityUtils.isActive(this)) {
            viewProgress.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void display(@NonNull NativeAd nativeAd) {
        if (ActivityUtils.isActive(this)) {
            AsyncLayoutInflater inflater = new AsyncLayoutInflater(this);
            // AsyncLayoutInflater inflates in the background and runs this callback on the main
            // thread, where the ad view is rendered and added.
            inflater.inflate(
                    R.layout.native_ad_widget_activity,
                    null,
                    (view, resId, parent) -> {
                        NativeAdUtils.render(nativeAd, view);
                        // Full width, natural height, placed below the status container.
                        RelativeLayout.LayoutParams params = new RelativeLayout
                                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.BELOW, R.id.container_status);
                        view.setLayoutParams(params);
                        viewRoot.addView(view);
                    });
        }
    }

    @Override
    public void exit() {
        if (ActivityUtils.isActive(this)) {
            // Reached from the presenter's delayed exit message after a result when no ad is
            // loaded.
            finish();
        }
    }

    @Override
    public void onAdClicked() {
        // Once the ad is clicked, its inflated layout is found by native_ad_container and removed
        // from the screen.
        View adContainer = viewRoot.findViewById(R.id.native_ad_container);
        viewRoot.removeView(adContainer);
    }

    /**
     * Both status helpers set the icon and the text and then show the status container; failure
     * uses a close icon and a retry message.
     */
    private void showFailure() {
        imageViewIcon.setImageResource(R.drawable.ic_close_white_24dp);
        textViewStatus.setText(R.string.plz_try_again);
        viewContainerStatus.setVisibility(View.VISIBLE);
    }

    private void showSuccess(@StringRes int status) {
        imageViewIcon.setImageResource(R.drawable.ic_done_white_24dp);
        textViewStatus.setText(status);
        viewContainerStatus.setVisibility(View.VISIBLE);
    }


}
