/*
 * A Butter Knife binding for StickersFragment. The constructor finds the sticker view, the image
 * view and the color button in the inflated layout, and fails if any is missing or of the wrong
 * type. It wires the color and add buttons to chooseColor and enterText through debouncing click
 * listeners. unbind clears those fields and listeners, and may be called only once.
 */
package com.tools.screenshot.editing.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.screenshot.R;
import com.xiaopo.flying.sticker.StickerView;

public class StickersFragment_ViewBinding implements Unbinder {
  private StickersFragment target;

  private View colorView;

  private View addView;

  @UiThread
  public StickersFragment_ViewBinding(final StickersFragment target, View source) {
    this.target = target;

    View view;
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bitmap, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.color, "field 'color' and method 'chooseColor'");
    target.color = Utils.castView(view, R.id.color, "field 'color'", ImageView.class);
    colorView = view;
    // Debouncing ignores repeated clicks that arrive in quick succession, so a double tap does not
    // open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'enterText'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickersFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickerView = null;
    target.imageView = null;
    target.color = null;

    colorView.setOnClickListener(null);
    colorView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
