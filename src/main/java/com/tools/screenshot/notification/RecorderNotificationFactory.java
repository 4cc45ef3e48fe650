/*
 * Builds every notification of the screen recorder: status notifications for the record service,
 * two error notifications, the custom action bar shown while recording, and the notification for a
 * saved recording. The first three return a possibly null Notification for the caller to post. The
 * action bar reads the recorder settings each time it is built. The saved-recording path posts a
 * notification at once, then loads a thumbnail through the shared bitmap command and posts again
 * under the same id. A listener set beforehand is told once the final post is done.
 */
package com.tools.screenshot.notification;

import ab.commands.Command;
import ab.commands.CommandListener;
import ab.utils.NotificationUtils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import ab.utils.BitmapUtils;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RecorderNotificationFactory {

    private final Context context;
    private final NotificationPendingIntents pendingIntentProvider;
    /**
     * Loads the thumbnail of a saved recording; this one instance gets a new model and listener on
     * every showWithBigPicture call.
     */
    private final Command<Uri, Void, Bitmap> getBitmapCommand;
    private final RecorderSettings recorderSettings;
    private final NotificationUtils notificationUtils;
    /**
     * Told once the saved-recording notification has its final form; when null, nobody is told.
     */
    @Nullable
    private Listener listener;

    RecorderNotificationFactory(Context context, NotificationPendingIntents intentProvider,
                                Command<Uri, Void, Bitmap> imageLoader,
                                RecorderSettings recorderSettings,
                                NotificationUtils notificationUtils) {
        // Keeps the application context so the factory does not hold on to a caller's activity;
        // createRecorderActionsNotification uses this field, while the other builders use the
        // context passed to them.
        this.context = context.getApplicationContext();
        this.pendingIntentProvider = intentProvider;
        this.getBitmapCommand = imageLoader;
        this.recorderSettings = recorderSettings;
        this.notificationUtils = notificationUtils;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Same icons and text as createRecorderErrorNotification; only the tap target differs, opening
     * the error-handler activity instead of the main screen. Returns null whenever
     * buildNullableNotification does, so callers must check.
     */
    @Nullable
    public Notification createUnstablePauseRecorderNotification(@NonNull Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_warning_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.recorder_failed))
                .setContentText(context.getString(R.string.unexpected_error_occurred))
                .setContentIntent(pendingIntentProvider.recorderErrorIntent());
        return notificationUtils.buildNullableNotification(builder);
    }

    @Nullable
    public Notification createRecorderErrorNotification(@NonNull Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_warning_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.recorder_failed))
                .setContentText(context.getString(R.string.unexpected_error_occurred))
                .setContentIntent(pendingIntentProvider.openMainIntent());
        return notificationUtils.buildNullableNotification(builder);
    }


    /**
     * The three service notifications come from buildServiceNotification and differ only in their
     * status text.
     */
    @Nullable
    public Notification createRecordServiceRunningNotification(@NonNull Context context) {
        return buildServiceNotification(context, context.getString(R.string.running));
    }

    @Nullable
    public Notification createRecordServiceStoppingNotification(@NonNull Context context) {
        return buildServiceNotification(context, context.getString(R.string.stopping_rec));
    }

    @Nullable
    public Notification createRecordServiceAddingToGalleryNotification(@NonNull Context context) {
        return buildServiceNotification(context, context.getString(R.string.adding_to_gallery));
    }

    /**
     * Builds the custom action bar shown during recording. running picks the status label and
     * whether the play/pause button pauses or resumes: running=true with pausing enabled shows the
     * pause icon wired to pauseRecorderIntent, and running=false shows the play icon wired to
     * resumeRecorderIntent.
     */
    public Notification createRecorderActionsNotification(boolean running) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_recoder_actions);
        int title = running ? R.string.recording : R.string.paused;
        remoteViews.setTextViewText(R.id.status, context.getString(title));
        boolean visibility = recorderSettings.videoSettings().pauseRecording();
        // INVISIBLE keeps the button's space in the layout when pausing is turned off, whereas the
        // camera button below uses GONE and gives its space up.
        remoteViews.setViewVisibility(R.id.play_pause, visibility ? View.VISIBLE : View.INVISIBLE);
        if (visibility) {
            remoteViews.setImageViewResource(R.id.play_pause, running ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);
            remoteViews.setOnClickPendingIntent(R.id.play_pause,
                    running ? pendingIntentProvider.pauseRecorderIntent() : pendingIntentProvider.resumeRecorderIntent());
        }
        boolean showCamera = recorderSettings.showCamera();
        remoteViews.setViewVisibility(R.id.camera, showCamera ? View.VISIBLE : View.GONE);
        if (showCamera) {
            remoteViews.setOnClickPendingIntent(R.id.camera, pendingIntentProvider.cameraToggleIntent());
        }
        // The text, image, stop and paint buttons are always wired, whatever the settings say.
        remoteViews.setOnClickPendingIntent(R.id.text, pendingIntentProvider.textToggleIntent());
        remoteViews.setOnClickPendingIntent(R.id.image, pendingIntentProvider.imageToggleIntent());
        remoteViews.setOnClickPendingIntent(R.id.stop, pendingIntentProvider.stopRecorderIntent());
        remoteViews.setOnClickPendingIntent(R.id.paint, pendingIntentProvider.drawToggleIntent());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_camera_white_24dp)
                .setCustomContentView(remoteViews);
        return notificationUtils.buildNullableNotification(builder);
    }

    /**
     * Posts a plain notification at once. For a non-null uri it then adds share and delete actions
     * and posts again with a thumbnail once loading ends. The listener fires after the last post:
     * straight away when uri is null, otherwise from the load callback.
     */
    public void showRecordingSavedNotification(@NonNull Context context, @Nullable final Uri savedImageUri) {
        String title = context.getString(R.string.notification_captured_title);
        String subtitle = context.getString(R.string.notification_captured_subtitle);

        // The same id goes to the delete intent and to the second post in showWithBigPicture, so
        // all three refer to one notification.
        final int noId = 23423;
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setContentIntent(pendingIntentProvider.homeIntent())
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSmallIcon(R.drawable.ic_video_cam_black_24dp)
                .setColor(ContextCompat.getColor(context, R.color.primary))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[0])
                .setAutoCancel(true);
        // Posted before the actions are added, so a notification shows even while the thumbnail is
        // still loading.
        notificationUtils.show(noId, builder);

        if (savedImageUri != null) {
            String shareText = context.getString(R.string.share);
            PendingIntent shareIntent = pendingIntentProvider.shareVideoIntent(savedImageUri);
            builder.addAction(new NotificationCompat.Action(R.drawable.ic_share_white_24dp, shareText, shareIntent));
            String deleteText = context.getString(R.string.delete);
            PendingIntent deleteIntent = pendingIntentProvider.deleteVideoIntent(savedImageUri, noId);
            builder.addAction(new NotificationCompat.Action(R.drawable.ic_delete_white_24dp, deleteText, deleteIntent));

            showWithBigPicture(builder, title, subtitle, savedImageUri);

        } else {
            if (listener != null) {
                listener.onNotificationPosted();
            }
        }
    }

    /**
     * Shared by the running, stopping and adding-to-gallery notifications: video-cam small icon,
     * launcher large icon, app name as title, and the given status text.
     */
    @Nullable
    private Notification buildServiceNotification(Context context, String contentText) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_video_cam_black_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(contentText);
        return notificationUtils.buildNullableNotification(builder);
    }

    /**
     * Loads the image at uri asynchronously, then posts builder again under the same id. The model
     * and listener must be set before executeAsync. Because the command is a single field, a call
     * made before an earlier load finishes overwrites that earlier setup.
     */
    private void showWithBigPicture(final NotificationCompat.Builder builder, final String title,
                                    final String subtitle, Uri uri) {
        getBitmapCommand.setModel(uri);
        getBitmapCommand.setListener(new CommandListener() {
            @Override
            public void onEnd(Object result) {
                onBitmapLoaded((Bitmap) result);
            }

            public void onBitmapLoaded(Bitmap bitmap) {
                super.onEnd(bitmap);
                // A null bitmap still leads to the second post, keeping the share and delete
                // actions but showing no picture.
                if (bitmap != null) {
                    // The squared bitmap serves as both the large icon and the expanded picture.
                    Bitmap largeIcon = BitmapUtils.createSquareBitmap(bitmap);
                    builder.setLargeIcon(largeIcon);
                    builder.setStyle(new NotificationCompat.BigPictureStyle()
                            .setBigContentTitle(title)
                            .setSummaryText(subtitle)
                            .bigPicture(largeIcon));
                }
                notificationUtils.show(23423, builder);
                if (listener != null) {
                    listener.onNotificationPosted();
                }
            }
        });
        getBitmapCommand.executeAsync();
    }

    /**
     * Callback for when showRecordingSavedNotification has posted its final notification.
     */
    public interface Listener {
        void onNotificationPosted();
    }
}
