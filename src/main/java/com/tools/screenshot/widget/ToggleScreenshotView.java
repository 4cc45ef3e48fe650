/*
 * Callbacks a view implements for the screenshot toggle screen: show a native ad, report service
 * start and stop outcomes, handle ad clicks, exit and hide progress.
 */
package com.tools.screenshot.widget;

import android.support.annotation.NonNull;

import com.facebook.ads.NativeAd;

interface ToggleScreenshotView {
    void display(@NonNull NativeAd ad);

    void onServiceStarted();

    void onServiceStartFailed();

    void onServiceStopped();

    void onServiceStopFailed();

    void onAdClicked();

    void exit();

    void hideProgressBar();
}
