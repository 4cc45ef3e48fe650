/*
 * Lists the callbacks through which the presenter drives the browser UI; BrowserActivity
 * implements them.
 */
package com.tools.screenshot.browser;

import android.content.Intent;
import android.support.annotation.NonNull;

interface BrowserView {

    void updateProgress(int percentage);

    void showCaptureFailedMessage();

    void showHideProgressDialog(boolean show);

    void onImageSaved(@NonNull Intent share);

    /**
     * capture reports whether this load is waiting to be captured.
     */
    void onPageLoadStarted(boolean capture);

    void onPageLoadFinished(boolean capture);
}
