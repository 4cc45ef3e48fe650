/*
 * Drives one toggle of screenshot capture for a ToggleScreenshotView, in this order: optional ad
 * load, the start or stop call, result reporting and a delayed exit. attach must run before
 * anything else, because it injects the manager, creates the exit handler and registers this as
 * the manager's listener. When capture is running and an ad is bound, loadAdOrToggle loads the ad
 * first and toggles only after the ad loads or fails. The view is held weakly, so each callback
 * checks it for null.
 */
package com.tools.screenshot.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.monetization.FacebookNativeAdListener;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ToggleScreenshotServiceActivityPresenter implements ScreenshotManager.Listener {

    private final WeakReference<ToggleScreenshotView> viewRef;
    @Inject
    ScreenshotManager screenshotManager;
    @Nullable
    private NativeAd nativeAd;
    private final Analytics analytics;
    private ExitHandler exitHandler;

    ToggleScreenshotServiceActivityPresenter(ToggleScreenshotView view, Analytics analytics) {
        this.viewRef = new WeakReference<>(view);
        this.analytics = analytics;
    }


    @Override
    public void onStart(boolean success) {
        onServiceResult(true, success);
    }

    @Override
    public void onStop(boolean success) {
        onServiceResult(false, success);
    }

    void attach(AppComponent component, Activity activity) {
        component.inject(this);
        exitHandler = new ExitHandler(viewRef);
        screenshotManager.withActivity(activity);
        screenshotManager.setListener(this);
    }

    /**
     * The listener sends both load success and load error to onAdResult, so the toggle happens
     * either way; a click tells the view to remove the ad.
     */
    void bindNativeAd(@NonNull NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        this.nativeAd.setAdListener(new FacebookNativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                ToggleScreenshotServiceActivityPresenter.this.onAdResult(true);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                onAdResult(false);
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                if (viewRef.get() != null) {
                    viewRef.get().onAdClicked();
                }
            }
        });
    }

    void loadAdOrToggle() {
        // An ad is only loaded on the stopping path; with capture off, or with no ad bound, the
        // toggle runs at once.
        if (screenshotManager.isEnabled()) {
            if (nativeAd != null) {
                nativeAd.loadAd();
            } else {
                toggleScreenshotService();
            }
        } else {
            toggleScreenshotService();
        }
    }

    void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        screenshotManager.handleActivityResult(requestCode, resultCode, intent);
    }

    void start() {
        screenshotManager.start();
    }

    void releaseAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Example: started=false and result=true hides progress, shows the stopped message, logs the
     * stop event, and schedules the exit unless an ad is loaded.
     */
    private void onServiceResult(boolean started, boolean result) {
        ToggleScreenshotView view = viewRef.get();
        if (view != null) {
            view.hideProgressBar();
            if (started) {
                if (result) {
                    view.onServiceStarted();
                    analytics.logScreenshotServiceStartedEvent("widget");
                } else {
                    view.onServiceStartFailed();
                    analytics.logEvent("service_start_failed");
                }
            } else {
                if (result) {
                    view.onServiceStopped();
                    analytics.logScreenshotServiceStoppedEvent("widget");
                } else {
                    view.onServiceStopFailed();
                    analytics.logEvent("service_stop_failed");
                }
            }
            // A loaded ad keeps the screen open so the ad stays visible; otherwise the screen
            // closes half a second after the result.
            boolean isAdLoaded = (nativeAd != null && nativeAd.isAdLoaded());
            if (!isAdLoaded) {
                scheduleExitMessage();
            }
        }
    }

    private void scheduleExitMessage() {
        // what=0 is the only message ExitHandler acts on, and 500 is the delay in milliseconds.
        exitHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void toggleScreenshotService() {
        if (screenshotManager.isEnabled()) {
            screenshotManager.stop();
        } else {
            screenshotManager.start();
        }
    }

    private void onAdResult(boolean success) {
        final ToggleScreenshotView view = viewRef.get();
        if (view != null) {
            view.hideProgressBar();
            if (success) {
                // Only the listener installed by bindNativeAd calls this method, and bindNativeAd
                // sets nativeAd first.
                assert nativeAd != null;
                view.display(nativeAd);
            }
            // The toggle runs after the ad result whether it succeeded or not, so a failed ad
            // never blocks the start or stop.
            toggleScreenshotService();
        }
    }

    /**
     * Static, holding only the weak view reference, so a pending delayed message does not keep the
     * activity alive; it uses the looper of the thread that called attach.
     */
    private static class ExitHandler extends Handler {

        private final WeakReference<ToggleScreenshotView> viewRef;

        ExitHandler(WeakReference<ToggleScreenshotView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (viewRef.get() != null) {
                        viewRef.get().exit();
                    }
                    break;
                }
            }
        }
    }


}
