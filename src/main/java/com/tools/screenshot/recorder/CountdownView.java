/*
 * A square text view, shown as a centred window, that counts down from a given number and then
 * notifies a listener. create builds the view and attaches the listener, and createLayoutParams
 * sizes the window at 80dp square. startCountdown shows the start value and starts an inner timer.
 * The timer reposts itself on the view's queue once a second, writing and decrementing the
 * remaining count; when the count reaches zero it calls onCountdownFinished. onMeasure forces
 * equal sides, and draw shifts the content so the text stays centred.
 */
package com.tools.screenshot.recorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;

import com.tools.screenshot.R;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

@SuppressLint("ViewConstructor")
class CountdownView extends AppCompatTextView {

  @NonNull
  static CountdownView create(Context context, CountdownListener countdownListener, int countdownSeconds) {
    CountdownView countdownView = new CountdownView(context, countdownSeconds);
    countdownView.setListener(countdownListener);
    return countdownView;
  }

  static WindowManager.LayoutParams createLayoutParams(Context context) {
    // Converts 80dp to pixels for the current density; for example, density 2.0 gives 160 px.
    final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
    final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        size,
        size,
        WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    );
    params.gravity = Gravity.CENTER;
    return params;
  }

  @Nullable
  private CountdownListener listener;

  private final int startCount;

  private int offsetY;
  private int offsetX;

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private CountdownView(Context context, int startCount) {
    super(context);
    this.startCount = startCount;

    final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    // Converts 16sp to pixels first, so the size set in pixels still follows the user's font
    // scale.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, displayMetrics));
    //noinspection ResourceType
    setGravity(Gravity.CENTER);

    final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
    setPadding(padding, padding, padding, padding);

    setTextColor(ContextCompat.getColor(context, R.color.md_dark_primary_text));

    setBackground(ContextCompat.getDrawable(context, R.drawable.background_countdown));
  }

  void setListener(@Nullable CountdownListener listener) {
    this.listener = listener;
  }

  void startCountdown() {
    // The first tick writes the start value again, so with startCount 3 the text shows 3, then 2
    // and 1 one second apart. The listener fires on the next tick, about three seconds after
    // start.
    setText(String.valueOf(startCount));
    new CountdownTimer(startCount, 1, listener).start();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();
    // The larger measured side becomes both sides, and the difference is kept as an offset. For
    // example, a 60x40 measure gives size 60, offsetY 20 and offsetX 0, and draw then shifts the
    // content down by 10.
    final int size = Math.max(width, height);

    if (width > height) {
      offsetY = (width - height);
      offsetX = 0;
    } else {
      offsetY = 0;
      offsetX = (height - width);
    }

    setMeasuredDimension(size, size);
  }

  @Override public void draw(Canvas canvas) {
    // Translating by half the offset centres the originally measured content inside the enlarged
    // square.
    canvas.translate(offsetX / 2, offsetY / 2);
    super.draw(canvas);
  }

  /** Internal use only */
  private class CountdownTimer {
    private final long initialValue, intervalSeconds;
    @Nullable
    private CountdownListener callback;
    private long remaining;

    CountdownTimer(long initialValue, long intervalSeconds, @Nullable CountdownListener callable) {
      this.initialValue = initialValue;
      this.intervalSeconds = intervalSeconds;
      this.callback = callable;
      // initialValue only seeds this counter; remaining is the value that ticks down.
      remaining = this.initialValue;
    }

    void start() {
      post(tickRunnable);
    }

    private final Runnable tickRunnable = new Runnable() {
      @Override public void run() {
        Timber.d("update text left=%d", remaining);
        // A start count of zero or less skips every text update and calls the listener on the
        // first tick.
        if (remaining > 0) {
          setText(String.valueOf(remaining--));
          postDelayed(this, TimeUnit.SECONDS.toMillis(intervalSeconds));
        } else {
          if (callback != null) {
            callback.onCountdownFinished();
          }
        }
      }
    };
  }

  interface CountdownListener {

    void onCountdownFinished();
  }
}
