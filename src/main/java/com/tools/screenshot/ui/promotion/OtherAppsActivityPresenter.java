/*
 * Backs the promotion activity: it builds and orders the slides, picks the icon for the action
 * buttons and, on a press, either launches an installed app or opens its web page, logging the
 * result to analytics. It holds the activity weakly and needs inject to run before
 * openOrDownloadApp, which uses the injected intent factory.
 */
package com.tools.screenshot.ui.promotion;

import ab.utils.DrawableUtils;
import ab.utils.intents.IntentFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.utils.PackageUtils;
import com.tools.screenshot.utils.TimberUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import javax.inject.Inject;

public class OtherAppsActivityPresenter {
    /**
     * Held weakly so the presenter does not keep the activity alive; it is read back to run
     * injection and to show the browser dialog.
     */
    private final WeakReference<OtherAppsActivity> activityRef;
    @Inject
    IntentFactory intentFactory;
    Analytics analytics;

    OtherAppsActivityPresenter(OtherAppsActivity activity) {
        activityRef = new WeakReference<>(activity);
        analytics = AnalyticsFactory.create(activity);
    }

    void inject() {
        AppComponentFactory.create(activityRef.get()).inject(this);
    }

    PromotionFragment[] getFragments(Context context) {
        final Context appContext = context.getApplicationContext();
        final PromotionFragment[] fragments = {
                new TeximageFragment(),
                new DigimageFragment(),
                new BarcodeFragment(),
                new SystemSettingsFragment()
        };
        // Apps that are already installed go to the end
        Arrays.sort(fragments,
                (f1, f2) -> {
                    boolean f1Installed = PackageUtils.isPackageInstalled(appContext,
                            f1.getAppPackage());
                    boolean f2Installed = PackageUtils.isPackageInstalled(appContext,
                            f2.getAppPackage());
                    // Installed apps sort after those not installed, and equal status compares as
                    // 0; Arrays.sort on objects is stable, so the listed order holds within each
                    // group, e.g. with only the Digimage package installed the order becomes
                    // Teximage, Barcode, SystemSettings, Digimage.
                    return f1Installed == f2Installed ? 0 : f1Installed ? 1 : -1;
                });
        return fragments;
    }

    Drawable getActionDrawable(Context context, String appPackage) {
        // Open icon when the package is installed, download icon otherwise, both tinted white.
        return DrawableUtils.getColoredWithActualColor(context, PackageUtils.isPackageInstalled(
                context, appPackage) ? R.drawable.ic_open_black_24dp : R.drawable
                .ic_file_download_white_24dp, Color.WHITE);
    }

    void openOrDownloadApp(Activity context, String appPackage) {
        if (PackageUtils.isPackageInstalled(context, appPackage)) {
            Intent intent = intentFactory.openAppOnDevice(appPackage);
            if (intent == null) {
                TimberUtils.sendStacktrace("Can't open app=" + appPackage);
            } else {
                context.startActivity(intent);
            }
            // Logged even when no launch intent was found.
            analytics.logEventWithItemName("open_app", appPackage);
        } else {
            Intent intent = intentFactory.openAndroidAppWebPage(appPackage);
            // With no web page intent, the browser dialog is shown and nothing is logged.
            if (intent == null) {
                activityRef.get().showBrowserNotFoundDialog();
            } else {
                context.startActivity(intent);
                analytics.logEventWithItemName("download", appPackage);
            }
        }
    }
}
