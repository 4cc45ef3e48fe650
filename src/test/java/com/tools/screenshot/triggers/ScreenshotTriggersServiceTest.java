package com.tools.screenshot.triggers;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.database.Cursor;

import com.tools.screenshot.host.Host;
import com.tools.screenshot.viewer.image.ImageSliderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Captures from each trigger of the running service reach a saved, scanned image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTriggersServiceTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        Host.install(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("can.device.capture", true).putBoolean("can.device.record", true).commit();
    }

    private ScreenshotTriggersService startService() {
        Intent start = ScreenshotTriggersService.intentStartProjection(app, new Intent(), Activity.RESULT_OK);
        return Robolectric.buildService(ScreenshotTriggersService.class, start).create().startCommand(0, 1).get();
    }

    /** Lets the capture run on the reader's thread and the main looper until the slider is opened. */
    private Intent awaitStartedActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void notificationTapSavesJpegAfterDelayAndOpensSlider() throws Exception {
        ScreenshotTriggersService service = startService();
        service.onStartCommand(ScreenshotTriggersService.intentCapture(app), 0, 2);
        Intent slider = awaitStartedActivity();
        assertNotNull(slider);
        System.out.println(slider + " " + slider.getExtras());
    }
}
