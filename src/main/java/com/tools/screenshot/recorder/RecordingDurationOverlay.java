/*
 * A floating overlay that shows the elapsed recording time and advances it once a second. The tick
 * runnable writes the formatted elapsed seconds and reposts itself a second later while not
 * stopped. The counter is never reset, so after a pause the display continues from where it
 * stopped. Ticking begins when inflation finishes, or on a later attach once the view exists.
 * pauseTimer sets the stopped flag, which makes the next tick end the chain, and resumeTimer
 * clears the flag and restarts the chain.
 */
package com.tools.screenshot.recorder;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.AsyncLayoutInflater;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.triggers.AbstractOverlayManager;
import com.tools.screenshot.utils.TimeUtils;

import java.util.concurrent.TimeUnit;

class RecordingDurationOverlay extends AbstractOverlayManager {

  @Nullable
  private TextView timerText;

  private final Runnable tickRunnable = new Runnable() {
    @Override public void run() {
      if (!stopped && timerText != null) {
        // The value is formatted before it is incremented, so the first tick shows zero elapsed
        // seconds and the next tick shows one.
        timerText.setText(TimeUtils.formatDuration(elapsedSeconds++, TimeUnit.SECONDS));
        timerText.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
      }
    }
  };

  private long elapsedSeconds = 0;
  private boolean stopped = false;

  RecordingDurationOverlay(Service service,
                           WindowViewManager windowViewManager,
                           MiscNotificationFactory notificationFactory) {
    super(service, windowViewManager, notificationFactory);
  }

  @SuppressLint("InflateParams")
  @Override protected void createView(Context context, AsyncLayoutInflater.OnInflateFinishedListener listener) {
    asyncLayoutInflater.inflate(R.layout.view_overlay_recording_duration, null, (view, resid, parent) -> {
      timerText = (TextView) view;
      listener.onInflateFinished(view, resid, parent);
      // The first attach ran before the view existed, so ticking starts here.
      timerText.post(tickRunnable);
    });
  }

  @Override public void attach() {
    super.attach();
    if (timerText != null) {
      // With no inflated view yet, ticking starts once inflation ends (createView).
      timerText.post(tickRunnable);
    }
  }

  @Override public void detach() {
    // Sets stopped and removes pending ticks. A later attach posts a tick that does nothing until
    // resumeTimer clears stopped.
    pauseTimer();
    if (timerText != null) {
      timerText.removeCallbacks(tickRunnable);
    }
    super.detach();
  }

  /** pause rec timer */
  public void pauseTimer() {
    stopped = true;
    if (timerText != null) {
      timerText.postInvalidate();
    }
  }

  @NonNull @Override protected String keyPosX() {
    return "pref_x_pos_rec_duration";
  }

  @NonNull @Override protected String keyPosY() {
    return "pref_y_pos_rec_duration";
  }

  /** resume rec timer */
  void resumeTimer() {
    stopped = false;
    if (timerText != null) {
      // Removing pending ticks first keeps a single chain, so repeated resume calls do not make
      // the count run faster.
      timerText.removeCallbacks(tickRunnable);
      timerText.post(tickRunnable);
    }
  }
}
