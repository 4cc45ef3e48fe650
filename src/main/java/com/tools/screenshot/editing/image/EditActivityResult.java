/*
 * Carries the paths written and removed by a save between EditActivity and its caller. putResult
 * stores them as intent extras with RESULT_OK, and from reads the same keys back, so both sides
 * must keep the keys in step.
 */
package com.tools.screenshot.editing.image;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class EditActivityResult {

  @Nullable private final String savedPath;
  @Nullable private final String deletedPath;

  EditActivityResult(@Nullable String savedPath, @Nullable String deletedPath) {
    this.savedPath = savedPath;
    this.deletedPath = deletedPath;
  }

  /**
   * False for a null or empty path, so a missing extra counts as not saved.
   */
  public boolean isSaved() {
    return !TextUtils.isEmpty(savedPath);
  }

  public boolean isDeleted() {
    return !TextUtils.isEmpty(deletedPath);
  }

  @Nullable public String getSaved() {
    return savedPath;
  }

  @Nullable public String getDeleted() {
    return deletedPath;
  }

  static void putResult(EditActivity activity, SaveResult result) {
    Intent intent = new Intent().putExtra("image.saved", result.getFilePath())
        .putExtra("image.deleted", result.getDeletedPath());
    activity.setResult(Activity.RESULT_OK, intent);
  }

  /**
   * Returns null when the result intent itself is null.
   */
  @Nullable public static EditActivityResult from(@Nullable Intent intent) {
    return intent == null ? null
        : new EditActivityResult(intent.getStringExtra("image.saved"),
            intent.getStringExtra("image.deleted"));
  }
}
