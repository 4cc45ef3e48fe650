/*
 * Drives BrowserActivity against a local HTTP server started for each test on a free loopback
 * port. The server records every requested path and answers with a small HTML page that contains
 * that path. One test opens the browser from a shared text URL and follows it through loading,
 * automatic capture, saving and a share intent whose image is read back. The other starts with no
 * URL, submits a typed one and then steps through the toolbar menu. Both call idle() after each
 * step so that loads and saves finish before the assertions run.
 */
package com.tools.screenshot.browser;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.host.ShadowHostWebView;
import com.tools.screenshot.monetization.StoreStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browser as another app or the drawer opens it, on pages served from this machine: loading,
 * capturing the page into a saved image that is shared, and the page actions of its menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserActivityTest {

    /**
     * Paths in arrival order. The list is copy-on-write because the server's thread adds to it
     * while the test thread reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Application app;
    private HttpServer server;
    /**
     * Scheme, host and port of the running server, which is prefixed to every page path.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        // Port 0 lets the system pick a free port, which is read back after start; a backlog of 0
        // takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = ("<html><head><title>t</title></head><body>PAGE "
                    + exchange.getRequestURI().getPath() + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // The exact body length is sent, so the client knows where the page ends.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Resets the premium flag that one test sets, because a static field would otherwise keep
        // the value for later tests.
        ReflectionHelpers.setStaticField(StoreStandIn.class, "premiumOwned", false);
    }

    @Test
    public void sharedUrlIsLoadedCapturedSavedAndShared() throws Exception {
        // The URL arrives as the EXTRA_TEXT of a plain-text send, the way a link shared from
        // another app is delivered.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, base + "/one.html")
                .setClass(app, BrowserActivity.class);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, send).setup().visible().get();
        idle();

        // A single request shows that the shared URL was loaded exactly once.
        assertEquals(List.of("/one.html"), requests);
        assertEquals(base + "/one.html", ((EditText) activity.findViewById(R.id.url)).getText().toString());
        // The loaded URL is also stored under the pref_url preference.
        assertEquals(base + "/one.html", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_url", null));
        WebView webView = activity.findViewById(R.id.webview);
        // The share follows with no further user action, so opening from a shared URL both
        // captures the page and shares it.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The read grant lets the receiving app open the content URI of the image.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT)); // unpaid: promotional text
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap saved;
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The capture is sized to the WebView as visible() laid it out on screen.
        assertEquals(webView.getWidth(), saved.getWidth());
        assertEquals(webView.getHeight(), saved.getHeight());
        assertTrue(hasDarkPixel(saved)); // the page's text
    }

    @Test
    public void typedUrlAndPageActions() throws Exception {
        // Marks premium as owned, which the paid-user branch below depends on.
        ReflectionHelpers.setStaticField(StoreStandIn.class, "premiumOwned", true);
        Intent drawer = new Intent(app, BrowserActivity.class);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, drawer).setup().visible().get();
        idle();
        EditText url = activity.findViewById(R.id.url);
        WebView webView = activity.findViewById(R.id.webview);
        ShadowHostWebView page = Shadow.extract(webView);
        // When opened with no URL, the field starts at the bare scheme prefix.
        assertEquals("http://", url.getText().toString());

        // Typed and submitted from the keyboard's action key.
        url.setText(base + "/one.html");
        // Masking the IME options yields the action id the keyboard would send, so this triggers
        // the field's configured action.
        url.onEditorAction(url.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        idle();
        assertEquals(List.of("/one.html"), requests);
        assertEquals(base + "/one.html", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_url", null));

        // Capture for a paid user, first into a save folder that cannot be made: the failure
        // offers a retry, which shares without promotional text.
        File folder = new File(OutputDirectorySetting.getDefaultValue());
        // A plain file is placed where the default save folder should be, so creating the folder
        // fails and the save is reported as failed.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_capture, 0);
        idle();
        // No share is started after the failed save.
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView message = activity.findViewById(R.id.snackbar_text);
        assertEquals(app.getString(R.string.failed_to_save_image), message.getText().toString());
        // Removing the blocking file lets the retry create the folder and save.
        assertTrue(folder.delete());
        activity.findViewById(R.id.snackbar_action).performClick();
        idle();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals("image/*", share.getType());
        // A premium user gets no text extra, unlike the promotional text in the shared-URL test.
        assertNull(share.getStringExtra(Intent.EXTRA_TEXT));

        // A link stays inside; back and forward walk the history.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, new android.webkit.WebResourceRequest() {
            // Builds the request a tapped link in the main frame would produce, a GET for
            // two.html, and hands it to the page's client directly.
            public Uri getUrl() { return Uri.parse(base + "/two.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        });
        idle();
        // While history exists, back returns to the previous page instead of closing the screen.
        activity.onBackPressed();
        idle();
        assertEquals(base + "/one.html", webView.getUrl());
        assertFalse(activity.isFinishing());
        menu.performIdentifierAction(R.id.action_forward, 0);
        idle();
        assertEquals(base + "/two.html", webView.getUrl());
        // Back and forward reload each page from the server, so the log reads one, two, back to
        // one, forward to two.
        assertEquals(List.of("/one.html", "/two.html", "/one.html", "/two.html"), requests);

        // Refresh loads the field's text; stop stops the page.
        menu.performIdentifierAction(R.id.action_refresh, 0);
        menu.performIdentifierAction(R.id.action_stop, 0);
        // The shadow counts stopLoading calls, and one call shows that the stop item reached the
        // WebView once.
        assertEquals(1, page.getStopLoadingCount());
        // The WebView now reports one.html, the field's text, even though two.html was showing
        // before the refresh.
        assertEquals(base + "/one.html", webView.getUrl());

        menu.performIdentifierAction(R.id.action_copy, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the current page URL on the clipboard as the first clip item.
        assertEquals(base + "/one.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu.performIdentifierAction(R.id.action_share, 0);
        Intent text = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // The page share sends plain text, unlike the image share that follows a capture.
        assertEquals("text/plain", text.getType());
        assertEquals(base + "/one.html", text.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(R.id.action_browser, 0);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Opening in an outside browser uses a view intent on the page URI.
        assertEquals(Uri.parse(base + "/one.html"), view.getData());
    }

    private static boolean hasDarkPixel(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            // A pixel counts as dark when all three channels are below 80 of 255, and any such
            // pixel is taken as rendered page text.
            if (Color.red(pixel) < 80 && Color.green(pixel) < 80 && Color.blue(pixel) < 80) {
                return true;
            }
        }
        return false;
    }

    private static void idle() throws Exception {
        // Delegates to Host.idleWithBackgroundTasks. It is called after each step that starts a
        // load, a save or a dialog, before that step's results are asserted.
        Host.idleWithBackgroundTasks();
    }
}

