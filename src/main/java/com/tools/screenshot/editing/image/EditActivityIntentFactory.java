/*
 * Starts EditActivity for a result with the image path and an edit mode: 1 for drawing and 2 for
 * adding text, which EditActivity maps to DrawFragment and StickersFragment.
 */
package com.tools.screenshot.editing.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

public class EditActivityIntentFactory {

  @Inject EditActivityIntentFactory() {
  }

  /**
   * The caller receives the outcome in onActivityResult under requestCode, and
   * EditActivityResult.from reads it.
   */
  public void draw(Activity from, int requestCode, String imagePath) {
    from.startActivityForResult(createIntent(from, imagePath).putExtra("edit.mode.param", 1),
        requestCode);
  }

  public void addText(Activity from, int requestCode, String imagePath) {
    from.startActivityForResult(createIntent(from, imagePath).putExtra("edit.mode.param", 2),
        requestCode);
  }

  private Intent createIntent(Context context, String imagePath) {
    return new Intent(context, EditActivity.class).putExtra("image.path", imagePath);
  }
}
