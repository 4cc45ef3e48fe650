/*
 * Checks that each record trigger of ScreenshotTriggersService starts TelecineService with the
 * projection consent the service was started with, and that the service then stops itself. The
 * triggers are an overlay tap, an intentRecord start command and an accelerometer shake. setUp
 * marks the device able to capture and record, and maps both the overlay and the shake to RECORD.
 * Each trigger case builds a fresh service with startWithConsent and ends in
 * assertRecorderStarted, which searches the started services for the recorder and destroys the
 * controller. overlayView and shake are static helpers that need only an overlay manager or a
 * context.
 */
package com.tools.screenshot.triggers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.tools.screenshot.host.Host;
import com.tools.screenshot.recorder.TelecineService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Record from the screenshot service: its notification's Record action, the overlay button set to
 * record and a shake set to record each hand the consent result to TelecineService.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTriggersTest {

    Application app;
    /**
     * One shared instance used as projection data; assertRecorderStarted compares it with
     * assertSame, so the recorder must receive this very object, not an equal one.
     */
    final Intent consent = new Intent("consent");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        // the capability probe of the first start has found a device that captures and records
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("can.device.capture", true)
                .putBoolean("can.device.record", true)
                .putBoolean("overlay_button_preference", true)
                .putInt("overlay.trigger.action.pref", OnOverlayClickAction.RECORD.ordinal())
                .putBoolean("shake_preference", true)
                .putInt("shake.trigger.action.pref", OnShakeAction.RECORD.ordinal())
                .commit();
    }

    @Test
    public void recordActionOverlayAndShakeStartRecorderWithConsent() throws Exception {
        // Each of the three cases builds its own service, because assertRecorderStarted requires
        // the service to have stopped itself and then destroys it.
        ServiceController<ScreenshotTriggersService> service = startWithConsent();
        View overlay = overlayView(service.get().overlayManager);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, form a tap; with the overlay action set
        // to RECORD in setUp, the tap starts recording.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertRecorderStarted(service);

        service = startWithConsent();
        // Start id 2 follows the start id 1 already used by startWithConsent.
        service.withIntent(ScreenshotTriggersService.intentRecord(app)).startCommand(0, 2);
        assertRecorderStarted(service);

        service = startWithConsent();
        shake(app);
        assertRecorderStarted(service);
    }

    /** The view an overlay manager has added to the window manager, once its inflation ended. */
    public static View overlayView(AbstractOverlayManager overlay) throws InterruptedException {
        // Polls at most 500 rounds of 20 ms (about 10 s of real time), idling the main looper each
        // round so work posted there by the inflation can run.
        for (int i = 0; i < 500 && ReflectionHelpers.getField(overlay, "overlayView") == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        View view = ReflectionHelpers.getField(overlay, "overlayView");
        // The shadow window manager lists the views actually added to the window, so the check
        // proves the view was attached and not merely created.
        ShadowWindowManagerImpl windows = Shadow.extract(view.getContext().getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(view));
        return view;
    }

    /** Shakes the device hard for half a second through the accelerometer's listeners. */
    public static void shake(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        long start = System.nanoTime();
        // Twelve readings whose timestamps are 50_000_000 ns (50 ms) apart; 30 on each axis gives
        // a magnitude of about 52 m/s², far above gravity's 9.8.
        for (int i = 0; i < 12; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setTimestamp(start + i * 50_000_000L)
                    .setValues(new float[]{30, 30, 30}).build());
        }
        // Runs whatever the shake listener posted to the main looper before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    ServiceController<ScreenshotTriggersService> startWithConsent() {
        // The start intent carries the shared consent with RESULT_OK; the controller then runs
        // onCreate and onStartCommand with start id 1.
        Intent projection = ScreenshotTriggersService.intentStartProjection(app, consent, Activity.RESULT_OK);
        ServiceController<ScreenshotTriggersService> service =
                Robolectric.buildService(ScreenshotTriggersService.class, projection).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        return service;
    }

    void assertRecorderStarted(ServiceController<ScreenshotTriggersService> service) {
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Skips services started by other code until one targets TelecineService; if none does,
        // started ends up null and assertNotNull fails.
        while (started != null && !TelecineService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        // The recorder must get the result code under "result-code" and the consent under "data".
        assertEquals(Activity.RESULT_OK, started.getIntExtra("result-code", 0));
        assertSame(consent, started.getParcelableExtra("data"));
        // After handing off to the recorder the service must stop itself; destroying it then
        // leaves the next case with a fresh service.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }
}
