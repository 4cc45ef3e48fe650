/*
 * Shows the text overlay settings fragment under a header holding a text preview. It looks views
 * up by id rather than through binding. getTextView exposes the preview. onTextViewChanged plays
 * the same 300 ms accent-colored circular reveal over the header as the image variant, hiding the
 * text until the animation ends or is cancelled. The whole class targets API 21.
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
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsFragment;
import com.tools.screenshot.ui.common.BackNavigableActivity;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TextOverlaySettingsActivity extends BackNavigableActivity {

  private View header;
  private TextView textView;

  public TextView getTextView() {
    return textView;
  }

  public void onTextViewChanged() {
    boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

    // Portrait reveals from the middle of the bottom edge; landscape from the middle of the right
    // edge. A 600-wide, 1000-tall header at top 0 in landscape gives cx=600 and cy=500.
    int cx = portrait ? (header.getLeft() + header.getRight()) / 2 : header.getWidth();
    int cy = portrait ? header.getHeight() : (header.getTop() + header.getBottom()) / 2;
    int finalRadius = Math.max(header.getWidth(), header.getHeight());

    // Skipped while the header is detached, because createCircularReveal throws on a detached
    // view.
    if (header.isAttachedToWindow()) {
      Animator anim = ViewAnimationUtils.createCircularReveal(header, cx, cy, 0, finalRadius);
      anim.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
          textView.setVisibility(View.INVISIBLE);
          header.setBackgroundColor(ContextCompat.getColor(TextOverlaySettingsActivity.this, R.color.colorAccent));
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
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_settings_text);

    header = findViewById(R.id.header);
    textView = (TextView) findViewById(R.id.text);

    // On recreation the restored fragment is kept, so a second one is not added.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction()
          .replace(R.id.fragment, new TextOverlaySettingsFragment())
          .commit();
    }
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // The title is cleared after onCreate and the superclass's onPostCreate have both run.
    setTitle("");
  }

  private void restoreViews() {
    // Views are restored only while the activity is alive, since the end or cancel callback can
    // arrive after it starts finishing.
    if (!isFinishing() && !isDestroyed()) {
      header.setBackgroundColor(Color.TRANSPARENT);
      textView.setVisibility(View.VISIBLE);
    }
  }
}
