/*
 * Counts a given number of seconds down on a background scheduled thread. It shows the remaining
 * time in a notification and calls the listener on the main thread once the count reaches zero.
 * start schedules a tick every second, beginning immediately. Each tick that is not paused posts
 * the notification and then either decrements the count or, at zero, cleans up and hands off to
 * the main looper. stop and the finish path share cleanup, which shuts down the executor, recycles
 * the icon and cancels the notification.
 */
package com.tools.screenshot.recorder;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.TimeUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class StopTimer {
  private static final int NOTIFICATION_ID = 4429324;

  private final Context context;
  private final StopTimerListener listener;
  private final Bitmap icon;

  private ScheduledExecutorService executor;

  private long remainingSeconds;
  /**
   * volatile because pause and resume write this flag from the caller's thread while the executor
   * thread reads it.
   */
  private volatile boolean paused = false;

  StopTimer(long seconds, @NonNull Context context, @NonNull StopTimerListener listener) {
    remainingSeconds = seconds;
    this.context = context.getApplicationContext();
    this.listener = listener;
    this.icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
  }

  void start() {
    scheduleTicks();
  }

  void pause() {
    paused = true;
  }

  void resume() {
    paused = false;
  }

  void stop() {
    cleanup();
  }

  private void scheduleTicks() {
    executor = Executors.newSingleThreadScheduledExecutor();
    // With no initial delay the first tick shows the full count. For example, 2 seconds shows 2, 1
    // and 0, and the finish fires on the third tick, about two seconds after start.
    executor.scheduleAtFixedRate(tickTask, 0, 1, TimeUnit.SECONDS);
  }

  private void cleanup() {
    if (executor != null) {
      // shutdownNow cancels the periodic task; when it is called from inside a tick on finish, no
      // further ticks run after the current one.
      executor.shutdownNow();
      executor = null;
    }
    if (icon != null && !icon.isRecycled()) {
      icon.recycle();
    }
    NotificationManagerCompat.from(context)
        .cancel(NOTIFICATION_ID);
  }

  private void onTimerFinished() {
    cleanup();
    // Posting to the main looper runs the listener on the main thread rather than on the executor
    // thread.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        listener.onStopTimerFinish();
      }
    });
  }

  private final Runnable tickTask = new Runnable() {
    @Override public void run() {
      if (!paused) {
        // Once cleanup has recycled the icon, a tick that is still running skips the notification
        // instead of using the recycled bitmap.
        if (!icon.isRecycled()) {
          final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
          notificationManager.notify(NOTIFICATION_ID, buildNotification());
        }

        if (remainingSeconds <= 0) {
          onTimerFinished();
        } else {
          remainingSeconds--;
        }
      }
    }
  };

  private Notification buildNotification() {
    final String secondsString = TimeUtils.formatDuration(remainingSeconds, TimeUnit.SECONDS);

    final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_timer_value_white_24dp)
        .setLargeIcon(icon)
        .setContentTitle(context.getString(R.string.stop_after))
        .setContentText(secondsString)
        .setAutoCancel(false);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // Sets the countdown notification to the lowest priority on versions that support
      // priorities.
      builder.setPriority(Notification.PRIORITY_MIN);
    }

    return builder.build();
  }

  interface StopTimerListener {
    void onStopTimerFinish();
  }
}
