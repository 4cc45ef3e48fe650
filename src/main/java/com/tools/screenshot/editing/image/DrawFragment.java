/*
 * Lets the user draw over a screenshot on a CanvasView and keeps the brush settings between
 * sessions. DrawSettings reads and writes the drawer, color, size and opacity in shared
 * preferences. Each click handler stores a new value there and then calls the matching update
 * method, which reads it back and applies it to the canvas. onCreate must build the settings
 * before onViewCreated pushes all four values onto a freshly cleared canvas. EditActivity reads
 * the result through getBitmap and hasContent.
 */
package com.tools.screenshot.editing.image;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.graphics.CanvasView;
import com.pavelsikun.vintagechroma.ChromaDialog;
import com.pavelsikun.vintagechroma.IndicatorMode;
import com.pavelsikun.vintagechroma.OnColorSelectedListener;
import com.pavelsikun.vintagechroma.colormode.ColorMode;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.utils.TimberUtils;

import timber.log.Timber;

public class DrawFragment extends EditFragment implements OnColorSelectedListener {

  @BindView(R.id.canvas_view) CanvasView canvasView;
  @BindView(R.id.canvas_container) View canvasContainer;
  @BindView(R.id.root) ViewGroup root;
  @BindView(R.id.drawer) ImageView drawer;
  @BindView(R.id.color) AppCompatImageView color;
  /**
   * Created in onCreate; every update method reads from it, so it must exist before the view is
   * created.
   */
  private DrawSettings settings;
  private Analytics analytics;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Two Analytics instances are made: this one for UI events logged by the fragment, and the one
    // handed to DrawSettings for setting-change events.
    analytics = AnalyticsFactory.create(getActivity());
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    settings = new DrawSettings(preferences, AnalyticsFactory.create(getContext()));
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.draw_fragment, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Clears the canvas, then applies the saved drawer, color, stroke width and opacity so a new
    // view starts from the stored brush.
    canvasView.clear();
    updateDrawerIcon();
    updateColor();
    updateStrokeWidth();
    updateOpacity();
  }

  /**
   * Returns null instead of throwing when the canvas fails to produce a bitmap; any Throwable,
   * including an out-of-memory error, is only logged.
   */
  @Override @Nullable Bitmap getBitmap() {
    Bitmap bitmap = null;
    try {
      bitmap = canvasView.getBitmap();
    } catch (Throwable throwable) {
      Timber.e(throwable);
    }
    return bitmap;
  }

  /**
   * Sizes the canvas to the bitmap's pixel width and height before drawing it, so a 1080x1920
   * image gives a 1080x1920 canvas.
   */
  @Override void showBitmap(@NonNull Bitmap bitmap) {
    ViewGroup.LayoutParams params = canvasView.getLayoutParams();
    params.width = bitmap.getWidth();
    params.height = bitmap.getHeight();
    canvasView.setLayoutParams(params);
    canvasView.drawBitmap(bitmap);
  }

  /**
   * Stores the picked color first, because updateColor reads it back from preferences rather than
   * taking the argument.
   */
  @Override public void onColorSelected(int newColor) {
    settings.setColor(newColor);
    updateColor();
  }

  @Override @NonNull View getContentView() {
    return canvasContainer;
  }

  /**
   * Opens an RGB picker seeded with the canvas fill color, which updateColor keeps equal to the
   * stroke color; the pick arrives in onColorSelected.
   */
  @OnClick(R.id.color) void chooseColor() {
    FragmentManager supportFragmentManager = getFragmentManager();
    // With no fragment manager, for example when the fragment is not attached, no dialog is shown
    // and only a stack trace is reported.
    if (supportFragmentManager == null) {
      TimberUtils.sendStacktrace("Fragment manager is null. Could not show choose color option.");
    } else {
      new ChromaDialog.Builder().colorMode(ColorMode.RGB)
          .indicatorMode(IndicatorMode.DECIMAL)
          .initialColor(canvasView.getPaintFillColor())
          .onColorSelected(this)
          .create()
          .show(supportFragmentManager, null);
      analytics.logEvent("choose_color", "draw_brush");
    }
  }

  @OnClick(R.id.undo) void undo() {
    canvasView.undo();
    analytics.logEvent("undo", "last_draw");
  }

  @OnClick(R.id.redo) void redo() {
    canvasView.redo();
    analytics.logEvent("redo", "last_draw");
  }

  /**
   * The float stroke width is rounded to the seek bar's int progress, so 20.4 shows as 20; the
   * chosen value is saved and then applied.
   */
  @OnClick(R.id.size) void chooseSize() {
    showSeekBarDialog(getString(R.string.size), Math.round(canvasView.getPaintStrokeWidth()),
        newSize -> {
          settings.setSize(newSize);
          updateStrokeWidth();
        });
    analytics.logEvent("choose_size", "draw_brush");
  }

  @OnClick(R.id.opacity) void chooseOpacity() {
    // The canvas keeps opacity as an alpha from 0 to 255 while the dialog works in percent: alpha
    // 128 gives 128 / 255 * 100 = 50.2, shown as 50.
    int percentageOpacity = Math.round(canvasView.getOpacity() / 255f * 100);
    showSeekBarDialog(getString(R.string.opacity), percentageOpacity, percent -> {
      // Converts back to alpha: 50 percent gives 255 * 0.5 = 127.5, rounded to 128, so a round
      // trip keeps the value.
      int newOpacity = Math.round(255 * (float) percent / 100);
      settings.setOpacity(newOpacity);
      updateOpacity();
    });
    analytics.logEvent("choose_opacity", "draw_brush");
  }

  @OnClick(R.id.drawer) void chooseDrawer(View anchor) {
    PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
    popupMenu.inflate(R.menu.drawers);
    // Checks the menu item of the drawer currently on the canvas; QUBIC_BEZIER is shown as the arc
    // item.
    switch (canvasView.getDrawer()) {
      case PEN:
        popupMenu.getMenu().findItem(R.id.pen).setChecked(true);
        break;
      case LINE:
        popupMenu.getMenu().findItem(R.id.line).setChecked(true);
        break;
      case RECTANGLE:
        popupMenu.getMenu().findItem(R.id.rectangle).setChecked(true);
        break;
      case CIRCLE:
        popupMenu.getMenu().findItem(R.id.circle).setChecked(true);
        break;
      case ELLIPSE:
        popupMenu.getMenu().findItem(R.id.ellipse).setChecked(true);
        break;
      case QUBIC_BEZIER:
        popupMenu.getMenu().findItem(R.id.arc).setChecked(true);
        break;
      default:
        // Do nothing
    }
    // Saves the picked drawer; an unrecognised item id leaves the stored drawer unchanged.
    popupMenu.setOnMenuItemClickListener(item -> {
      item.setChecked(true);
      int itemId = item.getItemId();
      if (itemId == R.id.pen) {
        settings.setDrawer(CanvasView.Drawer.PEN);
      } else if (itemId == R.id.line) {
        settings.setDrawer(CanvasView.Drawer.LINE);
      } else if (itemId == R.id.rectangle) {
        settings.setDrawer(CanvasView.Drawer.RECTANGLE);
      } else if (itemId == R.id.circle) {
        settings.setDrawer(CanvasView.Drawer.CIRCLE);
      } else if (itemId == R.id.ellipse) {
        settings.setDrawer(CanvasView.Drawer.ELLIPSE);
      } else if (itemId == R.id.arc) {
        settings.setDrawer(CanvasView.Drawer.QUBIC_BEZIER);
      }
      // Reads the drawer back from preferences, whose in-memory copy apply() has already updated,
      // and sets both the canvas and the icon from it.
      updateDrawerIcon();
      return true;
    });
    popupMenu.show();
    analytics.logEvent("choose_drawer");
  }

  /**
   * EditActivity uses this to decide whether to warn about unsaved changes before leaving.
   */
  @Override boolean hasContent() {
    return canvasView.hasUnsavedChanges();
  }

  private void updateDrawerIcon() {
    CanvasView.Drawer settingsDrawer = settings.getDrawer();
    // The settings value is the single source: the canvas drawer and the toolbar icon are both set
    // from it.
    canvasView.setDrawer(settingsDrawer);
    switch (settingsDrawer) {
      case PEN:
        drawer.setImageResource(R.drawable.ic_pen_white_24dp);
        break;
      case LINE:
        drawer.setImageResource(R.drawable.ic_line_white_24dp);
        break;
      case RECTANGLE:
        drawer.setImageResource(R.drawable.ic_rectangle_white_24dp);
        break;
      case CIRCLE:
        drawer.setImageResource(R.drawable.ic_circle_white_24dp);
        break;
      case ELLIPSE:
        drawer.setImageResource(R.drawable.ic_ellipse_white_24dp);
        break;
      case QUBIC_BEZIER:
        drawer.setImageResource(R.drawable.ic_arc_white_24dp);
        break;
      default:
        // Do nothing
    }
  }

  /**
   * Stroke and fill share one color, and the color button is tinted with it so it previews the
   * brush.
   */
  private void updateColor() {
    int color = settings.getColor();
    canvasView.setPaintStrokeColor(color);
    canvasView.setPaintFillColor(color);
    this.color.setColorFilter(color);
  }

  /**
   * Shows a seek bar starting at initialValue and calls the listener with the final progress only
   * on OK; cancel changes nothing.
   */
  private void showSeekBarDialog(String title, int initialValue, ValueListener listener) {
    View view = null;
    try {
      view = View.inflate(getActivity(), R.layout.dialog_seek_bar, null);
    } catch (Throwable e) {
      Timber.e(e);
    }
    // If inflating the layout failed, the error has already been logged and no dialog appears.
    if (view == null) {
      return;
    }
    SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar);
    seekBar.setProgress(initialValue);
    new AlertDialog.Builder(getActivity()).setTitle(title)
        .setView(view)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          listener.onValueSet(seekBar.getProgress());
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create()
        .show();
  }

  private void updateStrokeWidth() {
    int size = settings.getSize();
    canvasView.setPaintStrokeWidth(size);
  }

  private void updateOpacity() {
    int opacity = settings.getOpacity();
    canvasView.setOpacity(opacity);
  }

  private interface ValueListener {
    void onValueSet(int newValue);
  }

  /**
   * Brush settings kept in the default shared preferences under draw_over_bitmap_* keys; every
   * setter writes with apply() and logs the change to analytics.
   */
  private static class DrawSettings {

    /**
     * The drawer is stored as its enum ordinal, so reordering CanvasView.Drawer changes what a
     * stored value means.
     */
    private static final int DEFAULT_DRAWER = CanvasView.Drawer.PEN.ordinal();

    private final SharedPreferences preferences;
    private final Analytics analytics;

    private DrawSettings(SharedPreferences preferences, Analytics analytics) {
      this.preferences = preferences;
      this.analytics = analytics;
    }

    /**
     * Maps the stored ordinal back to a drawer; a value outside the enum's range falls back to
     * PEN.
     */
    private CanvasView.Drawer getDrawer() {
      int drawerOrdinal = preferences.getInt("draw_over_bitmap_drawer", DEFAULT_DRAWER);
      CanvasView.Drawer[] drawers = CanvasView.Drawer.values();
      for (CanvasView.Drawer drawer : drawers) {
        if (drawer.ordinal() == drawerOrdinal) {
          return drawer;
        }
      }
      return CanvasView.Drawer.PEN;
    }

    /**
     * Defaults when nothing is stored: black color, size 20 and full opacity 255.
     */
    private int getColor() {
      return preferences.getInt("draw_over_bitmap_color", Color.BLACK);
    }

    private int getSize() {
      return preferences.getInt("draw_over_bitmap_size", 20);
    }

    private int getOpacity() {
      return preferences.getInt("draw_over_bitmap_opacity", 255);
    }

    private void setDrawer(CanvasView.Drawer drawer) {
      preferences.edit().putInt("draw_over_bitmap_drawer", drawer.ordinal()).apply();
      analytics.logSettingChanged("drawer", drawer.toString());
    }

    private void setSize(int size) {
      preferences.edit().putInt("draw_over_bitmap_size", size).apply();
      analytics.logSettingChanged("brush_size", String.valueOf(size));
    }

    private void setOpacity(int opacity) {
      preferences.edit().putInt("draw_over_bitmap_opacity", opacity).apply();
      analytics.logSettingChanged("brush_opacity", String.valueOf(opacity));
    }

    private void setColor(int color) {
      preferences.edit().putInt("draw_over_bitmap_color", color).apply();
      analytics.logSettingChanged("brush_color", String.valueOf(color));
    }
  }
}
