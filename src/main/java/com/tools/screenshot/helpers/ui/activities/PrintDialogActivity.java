/*
 * Shows a hosted cloud print dialog page in a WebView and passes it the document described by the
 * launch intent. When that page finishes loading, the web client injects script that asks the
 * JavaScript bridge for the type, title, Base64 content and encoding. The same script registers a
 * message listener that closes the activity on a close message. Links to the QR scanner site are
 * routed to an external barcode scanner app for a result, and an http or https scan result is
 * loaded back into the WebView. attachBaseContext applies the app's language setting before
 * resources are used.
 */
package com.tools.screenshot.helpers.ui.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.ui.common.LanguageContextWrapper;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import timber.log.Timber;

public class PrintDialogActivity extends AppCompatActivity {

    private WebView webView;
    /**
     * Set in onCreate before the page loads. The bridge methods read it whenever the page's script
     * calls them.
     */
    Intent launchIntent;

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.dialog_print);
        webView = (WebView) findViewById(R.id.webview);

        launchIntent = getIntent();

        WebSettings settings = webView.getSettings();
        // A failure to enable JavaScript is only logged. In that case the injected script and the
        // bridge cannot run.
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Throwable e) {
            Timber.e(e);
        }

        webView.setWebViewClient(new PrintDialogWebViewClient());
        // The bridge is exposed to the page as window.AndroidPrintDialog, which is the name the
        // injected script calls.
        webView.addJavascriptInterface(new PrintJavascriptBridge(), "AndroidPrintDialog");
        webView.loadUrl("https://www.google.com/cloudprint/dialog.html");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Matches the request code used when launching the scanner in
            // shouldOverrideUrlLoading.
            case 207:
                if (resultCode == RESULT_OK) {
                    String scanResult = intent.getStringExtra("SCAN_RESULT");
                    // Only http and https results are loaded; any other scan result, or a missing
                    // one, is logged.
                    if (isWebUrl(scanResult)) {
                        webView.loadUrl(scanResult);
                    } else {
                        Timber.e("unsupported scan result");
                    }
                }
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    private final class PrintDialogWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://zxing.appspot.com")) {
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                try {
                    startActivityForResult(intent, 207);
                } catch (ActivityNotFoundException e) {
                    // With no app to handle the scan intent, the scanner link is loaded in the
                    // WebView instead.
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the dialog page itself receives the injected script; other pages get nothing.
            if ("https://www.google.com/cloudprint/dialog.html".equals(url)) {
                view.loadUrl("javascript:printDialog.setPrintDocument(printDialog.createPrintDocument("
                        + "window.AndroidPrintDialog.getType(),"
                        + "window.AndroidPrintDialog.getTitle(),"
                        + "window.AndroidPrintDialog.getContent(),"
                        + "window.AndroidPrintDialog.getEncoding()"
                        + "))");
                // Forwards the data of every posted message to onPostMessage, which decides
                // whether to close.
                view.loadUrl("javascript:window.addEventListener('message',function(evt){"
                        + "window.AndroidPrintDialog.onPostMessage(evt.data)"
                        + "}, false)");
            }
        }
    }

    private final class PrintJavascriptBridge {

        @JavascriptInterface
        public String getType() {
            return launchIntent.getType();
        }

        @JavascriptInterface
        public String getTitle() {
            return launchIntent.getStringExtra("title");
        }

        @JavascriptInterface
        public String getContent() {
            // Reads the whole stream behind the intent's data Uri into memory and then
            // Base64-encodes it. An IOException yields an empty string.
            try (InputStream in = getContentResolver().openInputStream(launchIntent.getData())) {
                return Base64.encodeToString(IOUtils.toByteArray(in), Base64.DEFAULT);
            } catch (IOException e) {
                Timber.e(e);
                return "";
            }
        }

        @JavascriptInterface
        public String getEncoding() {
            // Tells the page how getContent's string is encoded.
            return "base64";
        }

        @JavascriptInterface
        public void onPostMessage(String message) {
            // This is a prefix test, so close messages that carry extra data also finish the
            // activity.
            if (message.startsWith("cp-dialog-on-close")) {
                finish();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied by wrapping the context before super, so every resource
        // this activity loads uses that locale.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
        String locale = LanguageSetting.getLocale(newBase, prefs);
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, new Locale(locale)));
    }
}
