/*
 * Exercises TelecineService end to end under Robolectric. Each test starts it through start() with
 * a consent intent and uses awaitTrue to advance the main looper until a condition holds. It then
 * inflates the foreground notification's remote view with actionBar and clicks its buttons;
 * click() feeds the service intent each button sends back into the same controller. Results are
 * read from shadows of the media recorder, the codecs, the window manager and the notification
 * manager, and from row counts in the media store. setUp gives every test the same application,
 * save folder and recording settings.
 */
package com.tools.screenshot.recorder;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.notification.DeleteVideoActionReceiver;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import com.tools.screenshot.host.ShadowHostMediaCodec;
import com.tools.screenshot.triggers.RecordTriggersTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tools.screenshot.triggers.RecordTriggersTest.overlayView;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recording service as the app starts it: the consent result in, the recorder configured from
 * the settings, the action notification's buttons, the stop and the saved-recording notification.
 */
@RunWith(RobolectricTestRunner.class)
public class TelecineServiceTest {

    /**
     * Id under which the saved-recording notification is looked up by savedNotification.
     */
    static final int SAVED_ID = 23423;
    /**
     * Taken from the service itself, so the lookups follow whatever id it posts errors under.
     */
    static final int RECORD_ERROR_ID = TelecineService.RECORD_ERROR_ID;

    Application app;
    File folder;
    NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        ShadowHostMediaCodec.install();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Recordings are expected directly inside this folder; tests compare an output file's
        // parent with it.
        folder = new File(app.getExternalFilesDir(null), "videos");
        // Countdown is off so recording begins at once. Size percentage 50 halves each screen side
        // with integer division, e.g. 1081 wide gives 540. The numbers are stored as strings, and
        // commit() makes them visible before the service reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_save_location", folder.getAbsolutePath())
                .putBoolean("pref_enable_countdown", false)
                .putString("pref_video_bit_rate", "4000000")
                .putString("pref_video_frame_rate", "24")
                .putString("pref_video_size_percentage", "50")
                .putBoolean("record_audio", true)
                .commit();
    }

    @Test
    public void recordsIntoVideoFolderFromSettingsAndStopPostsSavedNotification() throws Exception {
        ServiceController<TelecineService> controller = start();
        TelecineService service = controller.get();
        // Until the foreground notification carries a content view there is no action bar to
        // inflate or click.
        awaitTrue(() -> shadowOf(service).getLastForegroundNotification().contentView != null);

        // Reads the recorder's private MediaRecorder and takes its shadow, which records the
        // configuration the service applied.
        ShadowMediaRecorder media = Shadow.extract(ReflectionHelpers.<MediaRecorder>getField(service.recorder, "mediaRecorder"));
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, media.getState());
        String output = media.getOutputPath();
        assertEquals(folder.getAbsolutePath(), new File(output).getParent());
        assertTrue(output.endsWith(".mp4"));
        assertEquals(metrics.widthPixels / 2, media.getVideoWidth());
        assertEquals(metrics.heightPixels / 2, media.getVideoHeight());
        assertEquals(24, media.getVideoFrameRate());
        assertEquals(4000000, media.getVideoEncodingBitRate());
        assertEquals(MediaRecorder.AudioSource.DEFAULT, media.getAudioSource());
        assertEquals(MediaRecorder.VideoSource.SURFACE, media.getVideoSource());

        // the action bar is the foreground notification; its stop button sends the stop action
        assertEquals(app.getString(R.string.recording), status(service));
        click(controller, actionBar(service), R.id.stop);

        // Waits for the actions as well, because the saved notification is checked below for
        // exactly two buttons.
        awaitTrue(() -> savedNotification() != null && savedNotification().actions != null);
        assertTrue(new File(output).length() > 0);
        Notification saved = savedNotification();
        assertEquals(app.getString(R.string.notification_captured_title), saved.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, saved.actions.length);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Share sends the scanned video, Delete removes it and takes the notification off
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build();
        Intent share = shadowOf(saved.actions[0].actionIntent).getSavedIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(video, share.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent delete = shadowOf(saved.actions[1].actionIntent).getSavedIntent();
        // Delete is a broadcast PendingIntent, so the test hands its intent straight to the
        // receiver as delivery would.
        assertTrue(shadowOf(saved.actions[1].actionIntent).isBroadcastIntent());
        new DeleteVideoActionReceiver().onReceive(app, delete);
        awaitTrue(() -> rows(video) == 0);
        assertFalse(new File(output).exists());
        assertNull(savedNotification());
    }

    @Test
    public void pauseRecorderEncodesScreenAndAudioThroughMuxerAndPausesFromNotification() throws Exception {
        // pause_recording selects the muxer-based recorder asserted below; pref_show_camera makes
        // the camera button usable.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pause_recording", true)
                .putBoolean("pref_show_camera", true).commit();
        ServiceController<TelecineService> controller = start();
        TelecineService service = controller.get();
        awaitTrue(() -> shadowOf(service).getLastForegroundNotification().contentView != null);
        assertTrue(service.recorder instanceof MediaMuxerScreenRecorder);

        // Reaches into the recorder's muxer for its encoder list; the first entry is checked as
        // the screen's video encoder.
        List<?> encoders = ReflectionHelpers.getField(ReflectionHelpers.getField(service.recorder, "muxer"), "encoders");
        assertEquals(2, encoders.size());
        MediaFormat video = ReflectionHelpers.<MediaCodec>getField(encoders.get(0), "mediaCodec").getInputFormat();
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, video.getString(MediaFormat.KEY_MIME));
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        assertEquals(metrics.widthPixels / 2, video.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(metrics.heightPixels / 2, video.getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(24, video.getInteger(MediaFormat.KEY_FRAME_RATE));
        assertEquals(4000000, video.getInteger(MediaFormat.KEY_BIT_RATE));
        // The muxer recorder has no MediaRecorder shadow, so the output path comes from its
        // configuration.
        String output = service.recorder.getConfiguration().getOutputFile();
        assertEquals(folder.getAbsolutePath(), new File(output).getParent());

        // the camera, shown and hidden again, stays hidden through a pause and resume
        click(controller, actionBar(service), R.id.camera);
        // The camera overlay's view is taken after the first click, once the overlay has been
        // shown.
        View camera = overlayView(ReflectionHelpers.getField(service, "cameraOverlay"));
        click(controller, actionBar(service), R.id.camera);
        click(controller, actionBar(service), R.id.play_pause);
        awaitTrue(() -> status(service).equals(app.getString(R.string.paused)));
        assertFalse(service.recorder.isRunning());
        click(controller, actionBar(service), R.id.play_pause);
        awaitTrue(() -> status(service).equals(app.getString(R.string.recording)));
        assertTrue(service.recorder.isRunning());
        // the screen goes on into the resumed recording before it stops
        ShadowHostMediaCodec screen = Shadow.extract(ReflectionHelpers.<MediaCodec>getField(encoders.get(0), "mediaCodec"));
        // The shadow codec counts frames fed in; a count that keeps rising after resume shows the
        // screen still reaches the encoder.
        int framesBeforeResume = screen.getFrames();
        awaitTrue(() -> screen.getFrames() > framesBeforeResume);
        assertFalse(windowViews().contains(camera));

        click(controller, actionBar(service), R.id.stop);
        awaitTrue(() -> savedNotification() != null && savedNotification().actions != null);
        // ISO-8859-1 maps every byte to one char, so the binary file can be searched as text
        // without decoding errors.
        String written = new String(Files.readAllBytes(new File(output).toPath()), "ISO-8859-1");
        assertTrue(written.contains("frame"));
        // A successful stop must leave no error notification behind.
        assertNull(shadowOf(notifications).getNotification(RECORD_ERROR_ID));
    }

    @Test
    public void failedRecordingPostsErrorWhoseScreenClearsItAndTurnsPauseOff() throws Exception {
        // a consent answer the projection manager refuses: no projection, so prepare fails
        Intent refused = TelecineService.newIntent(app, Activity.RESULT_FIRST_USER, new Intent());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pause_recording", true).commit();
        // Flags 0 and start id 1, as a first start of the service would have.
        Robolectric.buildService(TelecineService.class, refused).create().startCommand(0, 1);
        awaitTrue(() -> shadowOf(notifications).getNotification(RECORD_ERROR_ID) != null);
        Notification error = shadowOf(notifications).getNotification(RECORD_ERROR_ID);
        assertEquals(app.getString(R.string.recorder_failed), error.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(error.contentIntent).getSavedIntent();
        assertEquals(PauseableRecoderErrorHandlerActivity.class.getName(), open.getComponent().getClassName());

        PauseableRecoderErrorHandlerActivity screen =
                Robolectric.buildActivity(PauseableRecoderErrorHandlerActivity.class, open).setup().get();
        // Opening the error screen is expected to take the error notification off.
        assertNull(shadowOf(notifications).getNotification(RECORD_ERROR_ID));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pause_recording", true));
        assertEquals(app.getString(R.string.disabled_pause_rec), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // without pause the error opens the main screen
        Robolectric.buildService(TelecineService.class, refused).create().startCommand(0, 1);
        awaitTrue(() -> shadowOf(notifications).getNotification(RECORD_ERROR_ID) != null);
        open = shadowOf(shadowOf(notifications).getNotification(RECORD_ERROR_ID).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void failedRecordingEndsTheServiceSoTheNextRecordSavesOne() throws Exception {
        // A plain file stands where the save folder's parent should be, so no folder can be made
        // under it and the recording fails.
        File file = new File(app.getExternalFilesDir(null), "file");
        assertTrue(file.createNewFile());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pause_recording", true)
                .putString("pref_save_location", new File(file, "videos").getAbsolutePath()).commit();
        ServiceController<TelecineService> controller = start();
        awaitTrue(() -> shadowOf(notifications).getNotification(RECORD_ERROR_ID) != null);
        Intent open = shadowOf(shadowOf(notifications).getNotification(RECORD_ERROR_ID).contentIntent).getSavedIntent();
        Robolectric.buildActivity(PauseableRecoderErrorHandlerActivity.class, open).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Restores a writable folder before the next start, so only the retry can save a
        // recording.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_save_location", folder.getAbsolutePath()).commit();

        // the failed service stopped itself, so the system ends it and the next Record starts anew
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        controller = start();
        TelecineService service = controller.get();
        awaitTrue(() -> shadowOf(service).getLastForegroundNotification().contentView != null);
        click(controller, actionBar(service), R.id.stop);
        awaitTrue(() -> savedNotification() != null && savedNotification().actions != null);
        // Exactly one row: the failed attempt must not have added anything to the media store.
        assertEquals(1, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void countdownOverlaysMagicButtonAndDurationFollowSettingsAndNotificationButtons() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_enable_countdown", true).putInt("pref_countdown_secs", 1)
                .putBoolean("show_recording_duration", true).putBoolean("magic_button", true)
                .putBoolean("pref_show_camera", true).commit();
        ServiceController<TelecineService> controller = start();
        TelecineService service = controller.get();
        // Right after start the countdown overlay shows the 1 configured second, and the
        // notification text reads running, not recording.
        TextView countdown = ReflectionHelpers.getField(service, "countdownView");
        assertTrue(windowViews().contains(countdown));
        assertEquals("1", countdown.getText().toString());
        assertEquals(app.getString(R.string.running), shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));

        // Two seconds of looper time pass the one-second countdown, so recording has begun.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(windowViews().contains(countdown));
        assertEquals(app.getString(R.string.recording), status(service));
        View magicButton = ReflectionHelpers.getField(service, "magicButton");
        assertTrue(windowViews().contains(magicButton));
        TextView duration = (TextView) overlayView(ReflectionHelpers.getField(service, "durationOverlay"));
        awaitTrue(duration::isAttachedToWindow);
        // it ticks once a second (each tick a frame late): from one tick, 2 s on it reads 2 s more
        String shown = duration.getText().toString();
        // Waits up to 300 steps of 10 ms for the shown text to change, aligning the test to a
        // tick. The next 2100 ms then spans exactly two ticks: a reading of 5 becomes 7. The extra
        // 100 ms covers the frame-late tick.
        for (int i = 0; i < 300 && duration.getText().toString().equals(shown); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        int seconds = seconds(duration);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(duration.getText().toString(), seconds + 2, seconds(duration));

        // camera, text, image and drawing come and go with their buttons
        for (String[] overlay : new String[][]{{"camera", "cameraOverlay"}, {"text", "textOverlay"},
                {"image", "imageOverlay"}, {"paint", "drawMenuOverlay"}}) {
            // Resolves each button id by name, so "paint" gives R.id.paint; each click shows that
            // overlay.
            int button = app.getResources().getIdentifier(overlay[0], "id", app.getPackageName());
            click(controller, actionBar(service), button);
            View view = overlayView(ReflectionHelpers.getField(service, overlay[1]));
            assertTrue(overlay[0], windowViews().contains(view));
        }
        // The drawing button also adds a canvas overlay besides its menu.
        View canvas = overlayView(ReflectionHelpers.getField(service, "canvasOverlay"));
        assertTrue(windowViews().contains(canvas));
        View drawMenu = overlayView(ReflectionHelpers.getField(service, "drawMenuOverlay"));
        drawMenu.findViewById(R.id.change_color).performClick();
        View picker = overlayView(ReflectionHelpers.getField(service, "colorPickerOverlay"));
        // The picker's select button, pressed without choosing, stores white as the colour.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("selected_color"));
        picker.findViewById(R.id.select).performClick();
        assertFalse(windowViews().contains(picker));
        assertEquals(Color.WHITE, PreferenceManager.getDefaultSharedPreferences(app).getInt("selected_color", 0));
        View text = overlayView(ReflectionHelpers.getField(service, "textOverlay"));
        // Clicking text and paint again removes the text overlay, the canvas and the drawing menu;
        // the camera stays.
        click(controller, actionBar(service), R.id.text);
        click(controller, actionBar(service), R.id.paint);
        assertFalse(windowViews().contains(text));
        assertFalse(windowViews().contains(canvas));
        assertFalse(windowViews().contains(drawMenu));

        // a double tap on the magic button stops the recording
        View stop = magicButton.findViewById(R.id.record_overlay_stop);
        // Each pair is (downTime, eventTime); equal values make a DOWN, others an UP. This gives a
        // tap at t to t+50 and another at t+150 to t+200, a double tap 150 ms apart.
        long t = SystemClock.uptimeMillis();
        for (long[] tap : new long[][]{{t, t}, {t, t + 50}, {t + 150, t + 150}, {t + 150, t + 200}}) {
            int action = tap[1] == tap[0] ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
            stop.dispatchTouchEvent(MotionEvent.obtain(tap[0], tap[1], action, 5, 5, 0));
        }
        awaitTrue(() -> savedNotification() != null && savedNotification().actions != null);
    }

    /**
     * Parses the digits after the last colon: "00:07" gives 7. Without a colon the whole text is
     * parsed; non-digits throw NumberFormatException.
     */
    static int seconds(TextView duration) {
        String text = duration.getText().toString();
        return Integer.parseInt(text.substring(text.lastIndexOf(':') + 1));
    }

    /**
     * Views currently added through the window manager; overlays count as shown when they are in
     * this list.
     */
    List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void stopTimerShakeAndScreenOffEachStopTheRecordingOnce() throws Exception {
        // A zero-minute timer stops the recording right after it starts, so the timer case needs
        // no action of its own.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("stop_by_timer_value_mins", 0).commit();
        // settings, stops and armed are parallel arrays: pass i turns on settings[i], waits for
        // armed[i] and then runs stops[i].
        String[] settings = {"pref_stop_by_time", "pref_stop_by_shake", "stop_on_screen_off"};
        Runnable[] stops = {() -> { }, () -> RecordTriggersTest.shake(app),
                () -> app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF))};
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        BooleanSupplier[] armed = {() -> true, () -> !shadowOf(sensors).getListeners().isEmpty(),
                () -> shadowOf(app).getRegisteredReceivers().stream()
                        .anyMatch(r -> r.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF))};
        for (int i = 0; i < stops.length; i++) {
            // Clears the previous pass's saved notification, so the await below only passes for
            // this pass's recording.
            notifications.cancelAll();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean(settings[i], true).putBoolean(settings[(i + 2) % 3], false).commit();
            ServiceController<TelecineService> controller = start();
            TelecineService service = controller.get();
            // With the zero timer the recording may already be saved before the action bar
            // appears, hence the alternative.
            awaitTrue(() -> shadowOf(service).getLastForegroundNotification().contentView != null
                    || savedNotification() != null);
            awaitTrue(armed[i]);   // onStarted goes on to arm the stop triggers
            stops[i].run();
            awaitTrue(() -> savedNotification() != null && savedNotification().actions != null);
            // the screenshot service coming back asks to stop recording, and the system ends the
            // service that stopped itself: neither adds anything more
            TelecineService.stopRecording();
            controller.destroy();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The count grows by exactly one per pass, so a second save from the extra stop or the
            // destroy would fail here.
            assertEquals(i + 1, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        }
    }

    /**
     * Consent answered OK with an empty data intent; the service is created and sent its first
     * command with start id 1.
     */
    ServiceController<TelecineService> start() {
        Intent intent = TelecineService.newIntent(app, Activity.RESULT_OK, new Intent());
        return Robolectric.buildService(TelecineService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Counts every row at the uri; the cursor is closed by try-with-resources, and a null cursor
     * would throw here.
     */
    int rows(Uri uri) {
        try (Cursor rows = app.getContentResolver().query(uri, null, null, null, null)) {
            return rows.getCount();
        }
    }

    Notification savedNotification() {
        return shadowOf(notifications).getNotification(SAVED_ID);
    }

    /**
     * Each call inflates the remote view afresh into a throwaway parent, so clicks act only
     * through the PendingIntents the view holds.
     */
    View actionBar(TelecineService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification.contentView);
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    String status(TelecineService service) {
        return ((TextView) actionBar(service).findViewById(R.id.status)).getText().toString();
    }

    /** Clicks a button of the action bar and hands the service intent it sends to the service. */
    void click(ServiceController<TelecineService> controller, View bar, int id) {
        bar.findViewById(id).performClick();
        // Pops the service intent the button's PendingIntent started; the assertion fails if the
        // button sent nothing.
        Intent sent = shadowOf(app).getNextStartedService();
        assertNotNull(sent);
        // The same controller gets the intent as a second command, start id 2, as a running
        // service would.
        controller.withIntent(sent).startCommand(0, 2);
    }

    /**
     * Up to 60 s of wall-clock time. Each round advances the looper 50 ms and sleeps 20 ms so
     * other threads can progress. The final assertion reports a condition that never became true.
     */
    static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
