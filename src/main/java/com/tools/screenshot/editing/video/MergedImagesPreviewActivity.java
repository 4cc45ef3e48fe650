/*
 * Screen that previews images merged into one picture and offers a save action. A presenter
 * created with this activity builds the start intents from file paths and handles saving and
 * instance state. The activity forwards the lifecycle, the saved state and the save menu action to
 * it. Bitmaps arrive through add, from the BitmapCollector interface, and go into the
 * MergedBitmapsView.
 */
package com.tools.screenshot.editing.video;

import ab.utils.ActivityUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import ab.utils.DrawableUtils;

public class MergedImagesPreviewActivity extends BackNavigableActivity implements BitmapCollector {
  @BindView(R.id.merged_bitmaps)
  MergedBitmapsView mergedBitmapsView;

  /**
   * Created at field initialization, before onCreate, and tied to this activity instance.
   */
  private final MergedImagesPreviewActivityPresenter presenter = new MergedImagesPreviewActivityPresenter(this);

  @Nullable
  public static Intent intentStart(Context context, String[] paths) {
    return MergedImagesPreviewActivityPresenter.createIntent(context, paths);
  }

  @Nullable
  public static Intent intentStartHorizontally(Context context, String[] paths) {
    return MergedImagesPreviewActivityPresenter.createHorizontalIntent(context, paths);
  }

  @Override
  public void add(@NonNull Bitmap[] bitmaps, boolean horizontal) {
    // Bitmaps that arrive while ActivityUtils.isActive reports false are dropped.
    if (ActivityUtils.isActive(this)) {
      // The orientation must be set before add, because add sizes the view with the current
      // orientation. horizontal set to true places the images side by side.
      mergedBitmapsView.setOrientationPortrait(!horizontal);
      mergedBitmapsView.add(bitmaps);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_merged_images_preview, menu);
    final Drawable drawable = DrawableUtils.getColoredDrawable(this, R.drawable.nnf_ic_save_black_24dp, Color.WHITE);
    menu.findItem(R.id.save).setIcon(drawable);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    if (item.getItemId() == R.id.save) {
      // The presenter gets the view itself so it can render the merged picture from it when
      // saving.
      presenter.saveMergedImage(this, mergedBitmapsView);
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The presenter writes its state before the superclass saves the rest.
    presenter.onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter starts after super.onCreate and gets the saved state so it can restore what it
    // wrote.
    presenter.onCreate(this, savedInstanceState);
  }
}
