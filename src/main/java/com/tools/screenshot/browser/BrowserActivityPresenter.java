/*
 * Holds the browser's logic apart from the activity: loading and storing URLs, deciding when
 * editor input submits, copy, share and open actions, and drawing the WebView into a bitmap that
 * is saved in the background. It reaches the UI only through a WeakReference<BrowserView>, which
 * the two nested WebView clients share to report progress and page start and finish. Its injected
 * fields stay null until AppComponent.inject(presenter) runs. setupWebView must run before
 * restoreState and saveState, since both use webViewClient. The client's waitingForCapture flag
 * carries a "capture once loaded" request across page loads, and across activity recreation
 * through saveState and restoreState.
 */
package com.tools.screenshot.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import app.doodle.common.bolts.TaskUtils;
import app.doodle.common.utils.ClipboardService;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.preferences.StringPreference;
import com.tools.screenshot.utils.IntentUtils;
import ab.utils.StringUtils;

import hugo.weaving.DebugLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class BrowserActivityPresenter {

    @Inject
    @Named("pref_url")
    StringPreference urlPreference;

    @Inject
    DomainModel domainModel;

    @Inject
    IntentFactory intentFactory;

    @Inject
    ClipboardService clipboardService;

    /**
     * A weak reference, so the presenter and WebView callbacks do not keep the activity alive;
     * get() can return null once the activity has been collected.
     */
    private final WeakReference<BrowserView> viewRef;
    private final Analytics analytics;

    /**
     * Created by setupWebView and set to null by release.
     */
    private PageWebViewClient webViewClient;

    BrowserActivityPresenter(@NonNull BrowserView view, Analytics analytics) {
        viewRef = new WeakReference<>(view);
        this.analytics = analytics;
    }

    /**
     * The client objects are installed first. Enabling JavaScript sits inside a Throwable catch,
     * so a settings failure is only logged and the WebView still works.
     */
    @SuppressLint("SetJavaScriptEnabled")
    void setupWebView(@NonNull WebView webView) {
        webView.setWebChromeClient(new ProgressChromeClient(viewRef));
        webViewClient = new PageWebViewClient(viewRef);
        webView.setWebViewClient(webViewClient);

        try {
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    void fillUrlField(@NonNull EditText editText) {
        editText.setText(urlPreference.get());
    }

    /**
     * Loads the stored URL, through loadUrl, so an empty stored value loads nothing.
     */
    void reload(@NonNull WebView webView, CoordinatorLayout coordinatorLayout) {
        loadUrl(urlPreference.get(), webView, coordinatorLayout);
    }

    /**
     * Uses the WebView's current on-screen size, which is zero before layout; in that case only
     * the failure message is shown. ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 view needs
     * about 8.3 MB, and createBitmap may fall back to 2-byte RGB_565.
     */
    @DebugLog
    void captureScreenshot(@NonNull WebView webView, boolean premiumUser) {
        final int width = webView.getWidth();
        final int height = webView.getHeight();
        if (width <= 0 || height <= 0) {
            Timber.d("width=%d and height=%d must be greater than zero", width, height);
            viewRef.get().showCaptureFailedMessage();
        } else {
            final Bitmap bitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                final Canvas canvas = new Canvas(bitmap);
                // The WebView is laid out at the origin with its own size before it draws into the
                // canvas, so the bitmap lines up with the view's content.
                webView.layout(0, 0, width, height);
                webView.draw(canvas);
                saveBitmap(bitmap, premiumUser);
            } else {
                Timber.e("bitmap could not be created");
                viewRef.get().showCaptureFailedMessage();
            }
        }

        // The analytics event is logged on every attempt, whether the capture succeeded or failed.
        analytics.logEvent("screenshot", "web_page");
    }

    boolean handleEditorAction(@NonNull WebView webView,
                               @Nullable String url,
                               int actionId,
                               @Nullable KeyEvent keyEvent,
                               CoordinatorLayout coordinatorLayout) {
        final boolean handled;
        // The URL is loaded only for a non-empty URL with a submit key; otherwise false is
        // returned so the field handles the key itself.
        if (!StringUtils.isEmpty(url) && isSubmitKey(actionId, keyEvent)) {
            loadUrl(url, webView, coordinatorLayout);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Reloads whatever text is in the field; because it goes through loadUrl, that text also
     * becomes the stored URL.
     */
    void refresh(@NonNull String url, WebView webView, CoordinatorLayout coordinatorLayout) {
        loadUrl(url, webView, coordinatorLayout);
        analytics.logEvent("refresh", "web_page");
    }

    boolean restoreState(
            @Nullable Bundle savedInstanceState,
            @Nullable Intent intent,
            EditText editText,
            WebView webView,
            CoordinatorLayout coordinatorLayout) {
        boolean restored;
        String url = null;
        if (intent != null) {
            final Uri uri = intent.getData();
            if (uri != null) {
                url = uri.toString();
            } else {
                url = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
            if (!URLUtil.isNetworkUrl(url)) {
                url = null;
            }
        }

        if (!StringUtils.isEmpty(url)) {
            loadUrl(url, webView, coordinatorLayout);
            editText.setText(url);
            restored = true;
        } else {
            restored = false;
        }

        // Pages shared into the app, or pending before recreation, are captured once loaded
        boolean capture = intent != null && Intent.ACTION_SEND.equals(intent.getAction());
        capture |= savedInstanceState != null && savedInstanceState.getBoolean("EXTRA_WAIT");
        // The flag is always overwritten, so a false here cancels any earlier pending capture.
        webViewClient.waitingForCapture = capture;

        return restored;
    }

    /**
     * Copies only a non-empty URL and confirms with a snackbar; the analytics event is logged in
     * either case.
     */
    void copyUrl(@NonNull CoordinatorLayout view, @NonNull String url) {
        if (!StringUtils.isEmpty(url)) {
            clipboardService.copyText(url, url);
            Snackbar.make(view, R.string.copied, Snackbar.LENGTH_SHORT)
                    .show();
        }
        analytics.logEvent("copy", "web_url");
    }

    void shareUrl(@NonNull Context context, @NonNull String url) {
        IntentUtils.shareText(context, url);
        analytics.logEvent("share", "web_url");
    }

    /**
     * Does nothing when there is no forward history, but still logs the event.
     */
    void goForward(@NonNull WebView webView) {
        if (webView.canGoForward()) {
            webView.goForward();
        }

        analytics.logEvent("go_forward", "web_page_history");
    }

    void stopPageLoad(@NonNull WebView webView) {
        webView.stopLoading();
        analytics.logEvent("stop_loading", "web_page");
    }

    /**
     * An empty URL opens nothing, yet the event is still logged.
     */
    void openInOtherApp(@NonNull Context context, @NonNull String url) {
        if (!StringUtils.isEmpty(url)) {
            IntentUtils.viewWebPage(context, url);
        }
        analytics.logEvent("open_with_other_apps", "web_page");
    }

    /**
     * Saves the pending-capture flag under "EXTRA_WAIT", the key that restoreState reads back.
     */
    void saveState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("EXTRA_WAIT", webViewClient.waitingForCapture);
    }

    void release() {
        webViewClient = null;
    }

    /**
     * Shows progress, then saves on a background thread and handles the result on the UI thread.
     * If the view has been collected by then, nothing is shown. A null file from
     * TaskUtils.getResult shows the failure message; otherwise the view receives a share intent
     * for the file.
     */
    @DebugLog
    private void saveBitmap(Bitmap bitmap, boolean premiumUser) {
        viewRef.get().showHideProgressDialog(true);

        final Callable<File> callable = () -> {
            final File file = domainModel.save(bitmap);
            // The bitmap is recycled on the background thread right after saving and must not be
            // used again; each capture creates a new one.
            bitmap.recycle();
            return file;
        };

        final Continuation<File, Void> continuation = task -> {
            final BrowserView view = viewRef.get();
            if (view != null) {
                view.showHideProgressDialog(false);
                final File image = TaskUtils.getResult(task);
                if (image != null) {
                    view.onImageSaved(intentFactory.share(image, premiumUser));
                } else {
                    view.showCaptureFailedMessage();
                }
            }
            return null;
        };

        Task.callInBackground(callable).continueWith(continuation, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Any Exception from Bitmap.createBitmap yields null. An OutOfMemoryError with ARGB_8888
     * retries once with RGB_565, which needs half the memory. An OutOfMemoryError with RGB_565
     * yields null, because the retry only starts from ARGB_8888.
     */
    @Nullable
    private Bitmap createBitmap(final int width, final int height, final Bitmap.Config config) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (Exception e) {
            Timber.e(e);
        } catch (OutOfMemoryError oom) {
            Timber.e(oom);
            if (config == Bitmap.Config.ARGB_8888) {
                bitmap = createBitmap(width, height, Bitmap.Config.RGB_565);
            }
        }
        return bitmap;
    }

    /**
     * Ignores an empty URL. If webView.loadUrl throws, a snackbar offers a retry that calls
     * loadUrl again with the same arguments. The URL is stored only when the call did not throw;
     * that does not mean the page itself loaded, since loading continues asynchronously.
     */
    private void loadUrl(String url, WebView webView, CoordinatorLayout coordinatorLayout) {
        if (!StringUtils.isEmpty(url)) {
            boolean loaded = true;
            try {
                webView.loadUrl(url);
            } catch (final Throwable e) {
                loaded = false;
                Timber.e(e);

                final String errorMessage = webView.getContext().getString(R.string.web_page_loading_failed);
                Snackbar.make(coordinatorLayout, errorMessage, Snackbar.LENGTH_SHORT)
                        .setAction(R.string.try_once_more,
                                v -> loadUrl(url, webView, coordinatorLayout))
                        .show();
            }

            if (loaded) {
                urlPreference.set(url);
            }
        }
    }

    /**
     * The IME actions SEARCH, NEXT and DONE submit directly. Any other action id falls back to the
     * key event, if there is one: it submits only when shift is not held and the event's action
     * matches the cases below.
     */
    private boolean isSubmitKey(int actionId, @Nullable KeyEvent keyEvent) {
        boolean result;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: case EditorInfo.IME_ACTION_NEXT: case EditorInfo.IME_ACTION_DONE:
                result = true;
                break;
            default:
                result = false;
                break;
        }

        if (!result && keyEvent != null) {
            final boolean shiftPressed = keyEvent.isShiftPressed();
            if (!shiftPressed) {
                switch (keyEvent.getAction()) {
                    case KeyEvent.ACTION_DOWN: case KeyEvent.KEYCODE_ENTER:
                        result = true;
                        break;
                    default:
                        result = false;
                }
            }
        }

        return result;
    }

    /**
     * Reports page start and finish to the view and keeps the one-shot waitingForCapture flag.
     */
    private static class PageWebViewClient extends WebViewClient {

        private final WeakReference<BrowserView> viewRef;

        /**
         * Set by restoreState and saved by saveState; onPageFinished reads it and clears it.
         */
        private boolean waitingForCapture = false;

        PageWebViewClient(@NonNull WeakReference<BrowserView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            final BrowserView browserView = viewRef.get();
            if (browserView != null) {
                browserView.onPageLoadStarted(waitingForCapture);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The flag is read and cleared before notifying the view, so one request causes at
            // most one capture, even if the view is gone.
            final boolean waitingForCapture = this.waitingForCapture;
            this.waitingForCapture = false;

            final BrowserView browserView = viewRef.get();
            if (browserView != null) {
                browserView.onPageLoadFinished(waitingForCapture);
            }
        }

        /**
         * Both overloads load the link in this same WebView and return true, so navigation stays
         * inside the app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final boolean handled;
            // Only from Lollipop on is the request's URL loaded here; on older levels false is
            // returned and the WebView handles the link itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
                handled = true;
            } else {
                handled = false;
            }
            return handled;
        }
    }

    private static class ProgressChromeClient extends WebChromeClient {

        private final WeakReference<BrowserView> viewRef;

        ProgressChromeClient(@NonNull WeakReference<BrowserView> viewRef) {
            this.viewRef = viewRef;
        }

        /**
         * Passes each progress value, 0 to 100, to the view while the view is still reachable.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            final BrowserView browserView = viewRef.get();
            if (browserView != null) {
                browserView.updateProgress(newProgress);
            }
        }
    }
}
