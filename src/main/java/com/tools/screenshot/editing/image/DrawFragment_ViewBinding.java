/*
 * Connects DrawFragment's annotated fields and click handlers to the views of its inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id, assigns the fields and
 * installs click listeners that call the fragment's methods. It also keeps a reference to every
 * clicked view so unbind can remove the listeners. unbind may run only once: it clears the target
 * first, so a second call throws.
 */
package com.tools.screenshot.editing.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.graphics.CanvasView;
import com.tools.screenshot.R;

public class DrawFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as the marker that the bindings are
   * already cleared.
   */
  private DrawFragment target;

  private View drawerView;

  private View colorView;

  private View undoView;

  private View redoView;

  private View sizeView;

  private View opacityView;

  @UiThread
  public DrawFragment_ViewBinding(final DrawFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method in the description string if the
    // view is missing or of the wrong type.
    target.canvasView = Utils.findRequiredViewAsType(source, R.id.canvas_view, "field 'canvasView'", CanvasView.class);
    target.canvasContainer = Utils.findRequiredView(source, R.id.canvas_container, "field 'canvasContainer'");
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'chooseDrawer'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
    // Debouncing listeners ignore a rapid second tap, so a double tap on the drawer button opens
    // the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDrawer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color, "field 'color' and method 'chooseColor'");
    target.color = Utils.castView(view, R.id.color, "field 'color'", AppCompatImageView.class);
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseColor();
      }
    });
    // Undo, redo, size and opacity have no fields; only their views are kept so the listeners can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.undo, "method 'undo'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.undo();
      }
    });
    view = Utils.findRequiredView(source, R.id.redo, "method 'redo'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redo();
      }
    });
    view = Utils.findRequiredView(source, R.id.size, "method 'chooseSize'");
    sizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.opacity, "method 'chooseOpacity'");
    opacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseOpacity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding or using views after unbind.
    target.canvasView = null;
    target.canvasContainer = null;
    target.root = null;
    target.drawer = null;
    target.color = null;

    drawerView.setOnClickListener(null);
    drawerView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    sizeView.setOnClickListener(null);
    sizeView = null;
    opacityView.setOnClickListener(null);
    opacityView = null;
  }
}
