/*
 * A small floating button overlay that turns touches into tap commands for a listener.
 * createLayoutParams takes the width from a dimension resource and sets the height to 24dp at the
 * real display density. It places the window at the top edge and lets touches outside it pass to
 * windows below without taking focus. The constructor inflates the button, optionally sets a
 * drawable background, and routes every touch on the button through a GestureDetector. A double
 * tap always reaches the listener; a confirmed single tap does so only when singleTapTwoCommands
 * is true.
 */
package com.tools.screenshot.recorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tools.screenshot.R;

import java.util.Locale;

@SuppressLint("ViewConstructor")
final class MagicButtonView extends FrameLayout {

  static MagicButtonView create(@NonNull Context context,
                                @NonNull MagicButtonListener buttonListener,
                                boolean drawableBg,
                                boolean singleTapTwoCommands) {
    return new MagicButtonView(context, buttonListener, drawableBg, singleTapTwoCommands);
  }

  static WindowManager.LayoutParams createLayoutParams(@NonNull Context context) {
    final int width = context.getResources().getDimensionPixelSize(R.dimen.overlay_width);
    final int height = computeHeight(context);
    final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        width,
        height,
        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL  |
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    );
    // Horizontal gravity follows the default locale: right for left-to-right locales and left for
    // right-to-left ones.
    params.gravity = Gravity.TOP | getLayoutGravity();

    return params;
  }

  @SuppressLint("RtlHardcoded") @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private static int getLayoutGravity() {
    return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        ? Gravity.LEFT : Gravity.RIGHT;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private static int computeHeight(Context context) {
    final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    final DisplayMetrics metrics = new DisplayMetrics();
    assert wm != null;
    // Only density is read from the real metrics; for example, density 3.0 gives a height of 72
    // px.
    wm.getDefaultDisplay().getRealMetrics(metrics);
    return (int) (24f * metrics.density);
  }

  @SuppressLint("ClickableViewAccessibility")
  private MagicButtonView(Context context,
                          MagicButtonListener listener,
                          boolean drawableBg,
                          final boolean singleTapTwoCommands) {
    super(context);

    inflate(context, R.layout.view_overlay_magic_button, this);

    final View button = findViewById(R.id.record_overlay_stop);
    if (drawableBg) {
      button.setBackgroundResource(R.drawable.background_magic_button);
    }

    final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
      }

      // onSingleTapConfirmed fires only once the detector has ruled out a double tap, so the first
      // tap of a double tap never triggers onSingleTap.
      @Override public boolean onSingleTapConfirmed(MotionEvent e) {
        if (singleTapTwoCommands) {
          listener.onSingleTap();
        }
        return true;
      }
    });

    // Returning true consumes every event, including the down event, so the detector sees the full
    // gesture it needs to recognise taps.
    button.setOnTouchListener((v, event) -> {
      detector.onTouchEvent(event);
      return true;
    });
  }

  interface MagicButtonListener {
    void onSingleTap();

    void onDoubleTap();
  }
}
