/*
 * Launches an external app through an intent built from its Arguments, then matches the returned
 * result by request code and forwards the picked URI to the listener. The host activity calls pick
 * first and later passes its results to handleActivityResult.
 */
package com.tools.screenshot.picker.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.ToastUtils;

/**
 * Picks media by starting an activity for result.
 */
class IntentMediaPicker implements MediaPicker {

  /**
   * Supplies action, MIME type and request code; the request code ties pick to
   * handleActivityResult.
   */
  private final Arguments arguments;
  @Nullable private PickListener pickListener;

  IntentMediaPicker(Arguments arguments) {
    this.arguments = arguments;
  }

  @Override public void setPickListener(@Nullable PickListener pickListener) {
    this.pickListener = pickListener;
  }

  @Override
  public void pick(@NonNull Activity destination) throws ActivityNotFoundException {
    // When no app can handle the intent, a long toast is shown instead and no result will arrive.
    try {
      destination.startActivityForResult(buildIntent(), arguments.requestCode());
    } catch (ActivityNotFoundException e) {
      ToastUtils.showLongToast(destination, R.string.no_suitable_app_found);
    }
  }

  @Override public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    boolean handled = false;

    // Results with other codes return false untouched, so the host can offer them to other
    // handlers.
    if (arguments.requestCode() == requestCode) {
      handled = true;

      Uri pickedMedia = null;

      // A cancel, or an OK without data, still notifies the listener, with null, so it learns the
      // pick ended with nothing.
      if (resultCode == Activity.RESULT_OK && data != null) {
        pickedMedia = data.getData();
      }

      if (pickListener != null) {
        pickListener.onMediaPicked(pickedMedia);
      }
    }

    return handled;
  }

  private Intent buildIntent() {
    return new Intent(arguments.action(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        .setType(arguments.mimeType());
  }
}
