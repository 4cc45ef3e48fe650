package com.tools.screenshot.host;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Host stand-in for the system WebView, whose Robolectric shadow neither fetches, lays out nor
 * draws a page. Loading a URL fetches it over HTTP (from this machine only: any other host gives an
 * empty page and no connection), enters it in the history and, a little later, reports the start,
 * progress and finish to the clients on the main looper, as the WebView does; going back or forward
 * loads that entry again, and stopLoading drops a load whose callbacks have not run yet. The view
 * takes the size its parent offers and draws a plain page: white, with the page's text in black.
 */
@Implements(WebView.class)
public class ShadowHostWebView extends ShadowWebView {

    /** The time a page takes to arrive, as over a network: the window is laid out by then. */
    private static final long PAGE_TIME_MILLIS = 100;

    @RealObject private WebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String text = "";
    private Runnable pending;
    private int stops;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        webView.setWillNotDraw(false); // as the WebView provider does
        pushEntryToHistory(url);
        fetch(url);
    }

    @Implementation
    @Override
    protected void goBack() {
        if (canGoBack()) {
            super.goBack();
            fetch(getUrl());
        }
    }

    @Implementation
    @Override
    protected void goForward() {
        if (canGoForward()) {
            super.goForward();
            fetch(getUrl());
        }
    }

    @Implementation
    protected void stopLoading() {
        stops++;
        main.removeCallbacks(pending);
        pending = null;
    }

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReflectionHelpers.callInstanceMethod(View.class, webView, "setMeasuredDimension",
                ClassParameter.from(int.class, View.getDefaultSize(0, widthMeasureSpec)),
                ClassParameter.from(int.class, View.getDefaultSize(0, heightMeasureSpec)));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Shadow.directlyOn(webView, View.class, "setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right),
                ClassParameter.from(int.class, bottom));
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(24 * webView.getResources().getDisplayMetrics().density);
        canvas.drawText(text, 8, paint.getTextSize() * 2, paint);
    }

    /** How many times stopLoading was called. */
    public int getStopLoadingCount() {
        return stops;
    }

    private void fetch(String url) {
        String page = "";
        try {
            String host = Uri.parse(url).getHost();
            if (!"127.0.0.1".equals(host) && !"localhost".equals(host)) {
                throw new IllegalArgumentException("not on this machine: " + url);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream();
                 Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
                page = scanner.hasNext() ? scanner.next() : "";
            }
        } catch (Exception e) {
            page = ""; // a page that cannot be fetched shows empty
        }
        String loaded = page.replaceAll("(?s)<head>.*</head>", "").replaceAll("(?s)<[^>]*>", " ").trim();
        main.removeCallbacks(pending);
        pending = () -> {
            pending = null;
            text = loaded;
            WebViewClient client = getWebViewClient();
            WebChromeClient chrome = getWebChromeClient();
            if (client != null) {
                client.onPageStarted(webView, url, null);
            }
            if (chrome != null) {
                chrome.onProgressChanged(webView, 100);
            }
            webView.invalidate();
            if (client != null) {
                client.onPageFinished(webView, url);
            }
        };
        main.postDelayed(pending, PAGE_TIME_MILLIS);
    }
}
