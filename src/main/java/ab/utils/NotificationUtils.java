/*
 * Builds notifications from a NotificationCompat.Builder and posts them through the given
 * NotificationManager, dropping any notification whose build fails.
 */
package ab.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import timber.log.Timber;

public final class NotificationUtils {

    private final NotificationManager notificationManager;

    public NotificationUtils(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Nullable
    public Notification buildNullableNotification(NotificationCompat.Builder builder) {
        Notification notification;

        // Any exception from build is logged and turned into null, so show posts nothing instead
        // of throwing.
        try {
            notification = builder.build();
        } catch (Exception e) {
            Timber.e(e);
            notification = null;
        }

        return notification;
    }

    public void show(int notificationId, NotificationCompat.Builder builder) {
        Notification notification = buildNullableNotification(builder);
        if (notification != null) {
            // Posting with an id already shown replaces that notification.
            notificationManager.notify(notificationId, notification);
        }
    }

}
