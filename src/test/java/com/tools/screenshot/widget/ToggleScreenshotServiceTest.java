/*
 * Checks that the quick-settings tile starts the screenshot service and the home-screen widget
 * stops it, using Robolectric for both. First the tile is clicked and the toggle activity is built
 * from the intent it started. The media-projection consent is then granted, and the test expects
 * the triggers service to start, the running preference to be set and the tile to turn active.
 * Next a widget is created in its "on" layout and its icon is clicked. The resulting toggle
 * activity must stop the service, clear the preference and keep an ad on screen. The steps share
 * the application, its default preferences and the main looper, and they only work in this order.
 */
package com.tools.screenshot.widget;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.quicksettings.Tile;
import android.view.View;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.host.ShadowHostMediaProjectionManager;
import com.tools.screenshot.triggers.ScreenshotTriggersService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quick-settings tile and the home-screen widget toggle the service through ToggleScreenshotServiceActivity. */
@RunWith(RobolectricTestRunner.class)
public class ToggleScreenshotServiceTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit() writes synchronously, so both flags are stored before any tile, widget or
        // activity below reads the preferences.
        prefs.edit().putBoolean("can.device.capture", true).putBoolean("can.device.record", true).commit();
    }

    private void idle() {
        // Runs main-looper tasks that fall due within the next 200 ms of Robolectric's fake clock,
        // so posted work between steps gets to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void tileStartsAndWidgetStopsTheService() throws InterruptedException {
        ScreenshotCaptureTileService tile = Robolectric.buildService(ScreenshotCaptureTileService.class).create().get();
        // The service is not running yet, so the freshly listening tile should show the inactive
        // state and the "start" label.
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertEquals(app.getString(R.string.start_service), tile.getQsTile().getLabel().toString());
        tile.onClick();
        // getNextStartedActivity removes the intent it returns from the application's queue of
        // started activities, so each call sees a newer start.
        Intent toggle = shadowOf(app).getNextStartedActivity();
        assertEquals(ToggleScreenshotServiceActivity.class.getName(), toggle.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(ToggleScreenshotServiceActivity.class, toggle).setup().get();
        idle();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShadowHostMediaProjectionManager.ACTION_CONSENT, consent.intent.getAction());
        assertEquals(21231, consent.requestCode);
        // Delivers RESULT_OK for the consent request, as if the user allowed screen capture, so
        // the activity can go on to start the service.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean("is_service_running_preference", false));
        // The tile state is read again only here, so the tile reflects the now-running service.
        tile.onStartListening();
        idle();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());

        // the widget shows the "on" layout; its tap opens the toggle screen, which stops the service
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ScreenshotCaptureAppWidgetProvider.class,
                R.layout.appwidget_capture_screenshot_on);
        idle();
        // Empties the queue of earlier activity starts, so the next intent taken from it can only
        // come from the widget tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier starts
        }
        toggle = null;
        // Each pass waits 50 ms of real time, idles the looper and clicks the icon again. That
        // allows up to 40 tries, about two seconds. The view is fetched anew on every pass because
        // the background build may replace it.
        for (int i = 0; i < 40 && toggle == null; i++) {   // onUpdate builds the views in the background
            Thread.sleep(50);
            idle();
            View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
            view.findViewById(R.id.icon).performClick();
            toggle = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ToggleScreenshotServiceActivity.class.getName(), toggle.getComponent().getClassName());
        activity = Robolectric.buildActivity(ToggleScreenshotServiceActivity.class, toggle).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));   // the stop waits for the ad
        // getNextStoppedService takes the stop that the toggle activity issued during the longer
        // idle above.
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("is_service_running_preference", true));
        // Polls the same way as the widget loop: at most 40 passes of 50 ms each, stopping as soon
        // as the container appears.
        for (int i = 0; i < 40 && activity.findViewById(R.id.native_ad_container) == null; i++) {
            Thread.sleep(50);   // the ad's layout inflates on its own thread
            idle();
        }
        assertNotNull(activity.findViewById(R.id.native_ad_container));   // the unpaid user's ad keeps the screen open
        // isFinishing stays false only if the activity has not called finish after stopping the
        // service.
        assertFalse(activity.isFinishing());
    }
}
