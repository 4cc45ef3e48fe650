/*
 * Tests, under Robolectric, the activity that handles share and delete for a saved image. setUp
 * mounts external storage, writes a small file at Pictures/ScreenshotCapture/shot.jpg and posts
 * notification 102. handle starts the activity with an action string plus the image path and
 * notification id as extras, then advances the looper one second. Delete must remove the file,
 * cancel the notification, show the deleted toast and finish. Share must start a chooser wrapping
 * a send intent with a file provider URI and download text, then cancel the notification and
 * finish.
 */
package com.tools.screenshot.notification;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved-image notification's Share and Delete actions. */
@RunWith(RobolectricTestRunner.class)
public class ImageActionHandlerActivityTest {

    private Application app;
    private File image;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        // Storage is marked mounted before the public Pictures directory is resolved and the file
        // is written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ScreenshotCapture/shot.jpg");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The content does not matter here; the tests check only the file's existence and its
            // shared URI.
            out.write(new byte[]{1, 2, 3});
        }
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting id 102 first lets each test prove the handler cancels the id passed in
        // notification.id.
        notifications.notify(102, new Notification());
    }

    private Activity handle(String action) {
        Intent intent = new Intent(app, ImageActionHandlerActivity.class).setAction(action)
                .putExtra("image.path", image.getAbsolutePath()).putExtra("notification.id", 102);
        Activity activity = Robolectric.buildActivity(ImageActionHandlerActivity.class, intent).setup().get();
        // Advancing one second of looper time runs delayed work the handler posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void deleteRemovesTheImage() throws Exception {
        Activity activity = handle("delete");
        // Polls up to 600 times at 50 ms, about 30 seconds, until the file is gone, idling so
        // main-thread callbacks run.
        for (int i = 0; i < 600 && image.exists(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(image.exists());
        assertNull(shadowOf(notifications).getNotification(102));
        assertEquals(app.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOffersTheImageWithTheDownloadTextToUnpaidUsers() {
        Activity activity = handle("share");
        // The chooser start is recorded on the application rather than the activity, and its
        // EXTRA_INTENT holds the actual send intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI string is the failure message, so a mismatch shows the real value. The image
        // goes out through the app's file provider authority rather than as a file path.
        assertTrue(stream.toString(), stream.toString().startsWith("content://com.tools.screenshot.fileprovider/") && stream.toString().endsWith("shot.jpg"));
        // The text starts with the download string because the user has not paid.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.download)));
        assertNull(shadowOf(notifications).getNotification(102));
        assertTrue(activity.isFinishing());
    }
}
