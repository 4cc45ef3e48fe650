/*
 * Draws a list of bitmaps back to back, stacked vertically in portrait mode or side by side
 * otherwise, and can render the whole stack into one new ARGB_8888 bitmap. The content size is the
 * sum along the stacking axis and the maximum across it. When measurement limits the cross axis,
 * oversized bitmaps are swapped for scaled copies and the size is computed again. Orientation
 * should be set before add, because add sizes the content with the current flag and changing the
 * flag later does not recompute it.
 */
package com.tools.screenshot.editing.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class MergedBitmapsView extends View {
  /**
   * Entries can be replaced in place by scaled copies in scaleBitmaps.
   */
  private final List<Bitmap> bitmaps = new ArrayList<>();

  private boolean orientationPortrait = true;
  /**
   * Holds the content size from recalculateSize, later clamped by onMeasure. getBitmap also uses
   * it as the output size.
   */
  private int measuredWidth = 0;
  private int measuredHeight = 0;

  public MergedBitmapsView(Context context) {
    super(context);
  }

  public MergedBitmapsView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MergedBitmapsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void add(Bitmap[] bitmaps) {
    if (bitmaps == null || bitmaps.length == 0) {
      Timber.e("must provide some bitmaps");
      return;
    }
    // Bitmaps are appended, so calling add twice concatenates both sets rather than replacing the
    // first.
    this.bitmaps.addAll(Arrays.asList(bitmaps));
    recalculateSize();
    requestLayout();
  }

  @Nullable
  public Bitmap getBitmap() {
    final Bitmap bitmap;
    if (measuredWidth > 0 && measuredHeight > 0) {
      // Example: in portrait, bitmaps of 100x200 and 80x300 give a 100x500 result. A zero size on
      // either axis returns null.
      bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
      if (bitmap != null) {
        Canvas canvas = new Canvas(bitmap);
        // Laying the view out at exactly the bitmap's size before drawing keeps the drawing from
        // depending on how the view is placed on screen.
        int oldLeft = getLeft(), oldTop = getTop(), oldRight = getRight(), oldBottom = getBottom();
        layout(0, 0, measuredWidth, measuredHeight);
        draw(canvas);
        layout(oldLeft, oldTop, oldRight, oldBottom);
      }
    } else {
      bitmap = null;
    }
    return bitmap;
  }

  public void setOrientationPortrait(boolean portrait) {
    this.orientationPortrait = portrait;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // horizontal
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);

    // EXACTLY forces the given size and AT_MOST only shrinks a larger content size. UNSPECIFIED
    // keeps the content size unchanged.
    if (widthMode == MeasureSpec.EXACTLY) {
      measuredWidth = widthSize;
    } else if (widthMode == MeasureSpec.AT_MOST) {
      if (measuredWidth > widthSize) {
        measuredWidth = widthSize;
      }
    }

    // vertical
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    if (heightMode == MeasureSpec.EXACTLY) {
      measuredHeight = heightSize;
    } else if (heightMode == MeasureSpec.AT_MOST) {
      if (measuredHeight > heightSize) {
        measuredHeight = heightSize;
      }
    }

    // possible calculation from above can mess up ratio so, make sure it doesn't.
    scaleBitmaps();

    // These may no longer be the clamped values, because scaleBitmaps recomputes the size.
    // Example: in portrait, a 200x400 bitmap under AT_MOST width 100 is clamped to 100, scaled to
    // 100x200, and measured as 100x200. The stacking axis is not clamped again after that.
    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int top = 0;
    int start = 0;
    for (Bitmap bitmap : bitmaps) {
      canvas.drawBitmap(bitmap, start, top, null);
      // Only the offset on the stacking axis advances, so bitmaps narrower or shorter than the
      // widest one are aligned to the left or top edge.
      if (orientationPortrait) {
        top += bitmap.getHeight();
      } else {
        start += bitmap.getWidth();
      }
    }
  }

  private void recalculateSize() {
    // Starts from zero each time, so the result always reflects the current list and orientation.
    measuredWidth = 0;
    measuredHeight = 0;
    for (Bitmap bitmap : bitmaps) {
      if (orientationPortrait) {
        if (bitmap.getWidth() > measuredWidth) {
          measuredWidth = bitmap.getWidth();
        }
        measuredHeight += bitmap.getHeight();
      } else {
        if (bitmap.getHeight() > measuredHeight) {
          measuredHeight = bitmap.getHeight();
        }
        measuredWidth += bitmap.getWidth();
      }
    }
    requestLayout();
  }

  private void scaleBitmaps() {
    boolean changed = false;
    final int size = bitmaps.size();
    for (int i = 0; i < size; i++) {
      Bitmap bitmap = bitmaps.get(i);
      // Three states: true fits the width, false fits the height, and null leaves the bitmap
      // unchanged.
      Boolean fitWidth;
      if (orientationPortrait) {
        if (bitmap.getWidth() > measuredWidth) {
          fitWidth = true;
        } else {
          fitWidth = null;
        }
      } else {
        if (bitmap.getHeight() > measuredHeight) {
          fitWidth = false;
        } else {
          fitWidth = null;
        }
      }

      if (fitWidth != null) {
        Matrix matrix = new Matrix();
        RectF rectSrc = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (fitWidth) {
          // ScaleToFit.CENTER keeps the aspect ratio, and since the target keeps the other side
          // unchanged, the fitted side sets the scale. For example, 200x400 into 100x400 gives
          // 0.5, which yields 100x200.
          matrix.setRectToRect(rectSrc, new RectF(0, 0, measuredWidth, bitmap.getHeight()), Matrix.ScaleToFit.CENTER);
        } else {
          matrix.setRectToRect(rectSrc, new RectF(0, 0, bitmap.getWidth(), measuredHeight), Matrix.ScaleToFit.CENTER);
        }
        // The filtered, scaled copy takes the original's place in the list.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmaps.set(i, bitmap);
        changed = true;
      }
    }

    // The size is recomputed only when at least one bitmap was replaced.
    if (changed) {
      recalculateSize();
    }
  }
}
