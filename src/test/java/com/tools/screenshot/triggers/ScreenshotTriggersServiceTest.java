/*
 * Runs ScreenshotTriggersService under Robolectric with native graphics and follows each capture
 * trigger (notification tap, overlay menu, shake, hardware buttons combo) to a saved image in
 * Pictures/ScreenshotCapture that the media store holds a row for. It also covers a save folder
 * that cannot be written and a start with a null intent. setUp marks the device able to capture
 * and record, mounts external storage and gathers each created media player's shadow into players,
 * so tests can count capture sounds. Tests start the service with startService and then poll with
 * awaitStartedActivity or awaitNotification. These alternate advancing the main looper's clock
 * with real sleeps, because the capture finishes on another thread.
 */
package com.tools.screenshot.triggers;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.screenshot.screenshoter.ResetSaveLocationActivity;
import com.tools.screenshot.viewer.image.ImageSliderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A capture from each trigger of the running service reaches a saved, scanned image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTriggersServiceTest {

    /**
     * File name pattern without extension: the prefix, an underscore and four digits, five groups
     * of underscore and two digits, an underscore and three digits, and a literal dot; tests
     * append "jpg" or "png".
     */
    private static final String NAME = "ScreenshotCapture_\\d{4}(_\\d\\d){5}_\\d{3}\\.";

    private Application app;
    private SharedPreferences prefs;
    private File folder;
    /**
     * Filled by the create listener installed in setUp; JUnit builds a new test instance per test,
     * so each test starts with an empty list.
     */
    private final List<ShadowMediaPlayer> players = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("can.device.capture", true).putBoolean("can.device.record", true).commit();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ScreenshotCapture");
        // Gives every data source a shadow media info (a duration of 600000 ms and no preparation
        // delay), so a player the service creates can be prepared without a real sound file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private ScreenshotTriggersService startService() {
        // An empty Intent stands as projection data, with RESULT_OK as the consent result.
        Intent start = ScreenshotTriggersService.intentStartProjection(app, new Intent(), Activity.RESULT_OK);
        ScreenshotTriggersService service = Robolectric.buildService(ScreenshotTriggersService.class, start)
                .create().startCommand(0, 1).get();
        // Advances the main looper 300 ms of fake time, so the work the service posts while
        // starting has run before a test triggers it.
        idle(300);
        return service;
    }

    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the capture run on the reader's thread and the main looper until an activity starts. */
    private Intent awaitStartedActivity() throws InterruptedException {
        // Waits up to 60 s of real time; each round advances fake looper time by 100 ms and then
        // sleeps 50 ms, so the capture thread can post its result. It returns null on timeout.
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end; ) {
            idle(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private Notification awaitNotification(int id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end; ) {
            idle(100);
            // Same polling as awaitStartedActivity, looking for a posted notification with the
            // given id instead of a started activity.
            Notification notification = shadowOf(manager).getNotification(id);
            if (notification != null) {
                return notification;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void assertScanned(Context context, File file) {
        // Looks up the media store row whose DATA column equals the file's absolute path; exactly
        // one row is required.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void notificationTapSavesJpegAfterDelayAndOpensSlider() throws Exception {
        ScreenshotTriggersService service = startService();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        // The foreground notification's content intent carries the capture action, so tapping the
        // notification is the same as the onStartCommand call below.
        assertEquals(app.getString(R.string.click_to_capture), foreground.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ScreenshotTriggersService.intentCapture(app).getAction(),
                shadowOf(foreground.contentIntent).getSavedIntent().getAction());

        service.onStartCommand(ScreenshotTriggersService.intentCapture(app), 0, 2);
        // 400 ms of looper time is short of the capture delay, so no file may exist yet; the
        // folder may not exist at all, so a null list counts as zero files.
        idle(400);
        assertEquals(0, folder.list() == null ? 0 : folder.list().length);   // delay 0.5 s not over yet
        Intent slider = awaitStartedActivity();

        assertEquals(ImageSliderActivity.class.getName(), slider.getComponent().getClassName());
        File saved = new File(slider.getStringExtra("image.path"));
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().matches(NAME + "jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outMimeType, outWidth and outHeight without decoding the
        // pixels.
        options.inJustDecodeBounds = true;
        byte[] bytes = java.nio.file.Files.readAllBytes(saved.toPath());
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        // the reader's rows are padded; the saved image has the screen's size
        android.graphics.Point screen = new android.graphics.Point();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(screen);
        assertEquals(screen.x, options.outWidth);
        assertEquals(screen.y, options.outHeight);
        assertScanned(app, saved);
        assertEquals(app.getString(R.string.screenshot_saved), ShadowToast.getTextOfLatestToast());
        // The capture also vibrates for 100 ms.
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void overlayMenuCapturesPngSilentlyIntoSavedImageNotification() throws Exception {
        // With format "0" the saved name must end in png; the silent-save preference replaces the
        // slider with a notification, which is why no activity may start at the end.
        prefs.edit().putString("screenshot_image_format", "0")
                .putBoolean(app.getString(R.string.pref_save_screenshot_silently), true).commit();
        ScreenshotTriggersService service = startService();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        for (int i = 0; i < 50 && windows.getViews().isEmpty(); i++) {   // the overlay inflates on its own thread
            Thread.sleep(50);
            idle(50);
        }
        List<View> views = windows.getViews();
        assertEquals(1, views.size());
        View overlay = views.get(0);
        View menu = overlay.findViewById(R.id.menu);
        // The menu stays hidden until the overlay is tapped.
        assertEquals(View.GONE, menu.getVisibility());
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, menu.getVisibility());   // ASK: the tap opens the menu

        overlay.findViewById(R.id.screenshot).performClick();
        // Waits for the saved-image notification under id 102.
        Notification saved = awaitNotification(102);

        assertNotNull(saved);
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches(NAME + "png"));
        // The notification's text is the file name without its ".png".
        assertEquals(files[0].getName().replace(".png", ""), saved.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, saved.actions.length);
        // The second action is a delete whose intent carries the file's path and the same
        // notification id, 102.
        Intent delete = shadowOf(saved.actions[1].actionIntent).getSavedIntent();
        assertEquals("delete", delete.getAction());
        assertEquals(files[0].getAbsolutePath(), delete.getStringExtra("image.path"));
        assertEquals(102, delete.getIntExtra("notification.id", 0));
        assertScanned(app, files[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shakeCapturesWithClickUntilTheScreenGoesOff() throws Exception {
        // With the sound preference on, a shake capture must create and start exactly one media
        // player.
        prefs.edit().putBoolean("play_sound_after_capture", true).commit();
        ScreenshotTriggersService service = startService();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Timestamps run from 0 in 50 ms steps; 20 on each axis gives a magnitude of about 34.6
        // m/s².
        for (int i = 0; i < 12; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(i * 50_000_000L).setValues(new float[]{20, 20, 20}).build());
        }
        Intent slider = awaitStartedActivity();
        assertTrue(new File(slider.getStringExtra("image.path")).getName().matches(NAME + "jpg"));
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Without stop_service_on_phone_lock, screen off only unregisters the sensor listener; the
        // service keeps running, and screen on registers the listener again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertNull(shadowOf(app).getNextStoppedService());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(100);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());

        // stop_service_on_phone_lock: the lock stops the service and records it as off
        prefs.edit().putBoolean("stop_service_on_phone_lock", true).putBoolean("is_service_running_preference", true).commit();
        // With both preferences set, screen off must stop the service and write
        // is_service_running_preference as false.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("is_service_running_preference", true));
    }

    @Test
    public void buttonsComboMovesSystemScreenshotIntoSaveFolder() throws Exception {
        prefs.edit().putBoolean("play_sound_after_capture", true).commit();
        startService();
        // A system-style screenshot, a 20×30 PNG, written under Pictures/Screenshots.
        File system = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots/Screenshot_1.png");
        system.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(system)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A whole-second time two seconds ahead of now, so the file time in milliseconds and
        // DATE_ADDED in seconds agree; for now = 1000400 ms, taken is 1002000 and DATE_ADDED is
        // 1002.
        long taken = (System.currentTimeMillis() / 1000 + 2) * 1000;
        system.setLastModified(taken);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, system.getAbsolutePath());
        row.put(MediaStore.Images.Media.DATE_ADDED, taken / 1000);
        // Inserting the media store row is the only step taken; the slider that follows must point
        // at a moved copy, not at the original path.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        Intent slider = awaitStartedActivity();

        File moved = new File(slider.getStringExtra("image.path"));
        assertEquals(folder, moved.getParentFile());
        // The moved file gets a jpg name even though the system file was a PNG, and the original
        // must be gone.
        assertTrue(moved.getName(), moved.getName().matches(NAME + "jpg"));
        assertTrue(moved.exists());
        assertFalse(system.exists());
        assertTrue(players.isEmpty());   // the system already clicked
    }

    @Test
    public void failedSaveInCustomFolderOffersToResetTheSaveLocation() throws Exception {
        prefs.edit().putString("screenshot.output.dir", "/proc").commit();   // a folder no file can be created in
        ScreenshotTriggersService service = startService();
        service.onStartCommand(ScreenshotTriggersService.intentCapture(app), 0, 2);
        Intent reset = awaitStartedActivity();

        // The failed save opens ResetSaveLocationActivity instead of the image slider.
        assertEquals(ResetSaveLocationActivity.class.getName(), reset.getComponent().getClassName());
        // Half a second of real time and of looper time gives further failed frames the chance to
        // open more offers.
        Thread.sleep(500);
        idle(500);
        assertNull(shadowOf(app).getNextStartedActivity());   // one offer, not one per failed frame
        Activity activity = Robolectric.buildActivity(ResetSaveLocationActivity.class, reset).setup().get();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(prefs.contains("screenshot.output.dir"));
        assertEquals(app.getString(R.string.saved_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stickyRestartAsksForCaptureAgainThroughStartServiceActivity() {
        // The stored running flag is set before the restart below.
        prefs.edit().putBoolean("is_service_running_preference", true).commit();
        ScreenshotTriggersService service = startService();
        // A null intent with start id 3 makes the service ask for consent again through
        // StartServiceActivity.
        service.onStartCommand(null, 0, 3);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartServiceActivity.class.getName(), start.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(StartServiceActivity.class, start).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.tools.screenshot.host.ShadowHostMediaProjectionManager.ACTION_CONSENT, consent.intent.getAction());
        // Answering the consent request with RESULT_OK must start the service again with that
        // result code, and the activity must finish.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        idle(100);
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(Activity.RESULT_OK, restarted.getIntExtra("EXTRA_RESULT_CODE", 0));
        assertTrue(activity.isFinishing());
    }
}
