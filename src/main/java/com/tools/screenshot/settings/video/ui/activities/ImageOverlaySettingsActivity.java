/*
 * Shows the image overlay settings fragment under a toolbar and a header holding an image preview.
 * getImageView exposes that preview. onImageViewChanged plays a 300 ms circular reveal over the
 * header in the accent color, hiding the image while it runs. restoreViews shows the image again
 * and clears the colour when the animation ends or is cancelled. The fragment is added only on
 * first creation; after recreation the fragment manager restores it.
 */
package com.tools.screenshot.settings.video.ui.activities;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragment;
import com.tools.screenshot.ui.common.ThemedActivity;

public class ImageOverlaySettingsActivity extends ThemedActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.header) View header;
  @BindView(R.id.image_view) ImageView imageView;

  public ImageView getImageView() {
    return imageView;
  }

  /**
   * Needs API 21 for ViewAnimationUtils.createCircularReveal.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void onImageViewChanged() {
    boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

    // In portrait the reveal starts at the middle of the header's bottom edge; in landscape it
    // starts at the middle of its right edge. For a 1080x400 header at left 0 in portrait, cx=540
    // and cy=400.
    int cx = portrait ? (header.getLeft() + header.getRight()) / 2 : header.getWidth();
    int cy = portrait ? header.getHeight() : (header.getTop() + header.getBottom()) / 2;
    // The radius is the larger side. For a 1080x400 header, 1080 exceeds the farthest corner
    // distance from (540,400), about 672, so the reveal covers the whole header.
    int finalRadius = Math.max(header.getWidth(), header.getHeight());

    // createCircularReveal throws on a detached view, so no animation plays until the header is
    // attached.
    if (header.isAttachedToWindow()) {
      Animator anim = ViewAnimationUtils.createCircularReveal(header, cx, cy, 0, finalRadius);
      anim.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
          imageView.setVisibility(View.INVISIBLE);
          header.setBackgroundColor(ContextCompat.getColor(ImageOverlaySettingsActivity.this, R.color.colorAccent));
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          restoreViews();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          restoreViews();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      anim.setDuration(300).start();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;

    // The up arrow finishes this activity instead of navigating to a parent.
    if (item.getItemId() == android.R.id.home) {
      finish();
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_settings_image);

    ButterKnife.bind(this);

    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // An empty title keeps the toolbar free of text above the header.
    setTitle("");

    // Adding the fragment again after a configuration change would stack a duplicate over the
    // restored one.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction()
          .replace(R.id.fragment, new ImageOverlaySettingsFragment())
          .commit();
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private void restoreViews() {
    // The animation can end after the activity starts finishing, and the views must not be touched
    // then; isDestroyed needs API 17.
    if (!isFinishing() && !isDestroyed()) {
      header.setBackgroundColor(Color.TRANSPARENT);
      imageView.setVisibility(View.VISIBLE);
    }
  }
}
