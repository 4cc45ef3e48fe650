/*
 * Picker settings for images: a pick action over any image type under request code 13127, distinct
 * from the audio and video codes so each picker claims only its own result.
 */
package com.tools.screenshot.picker.media;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

class ImageArguments implements MediaPicker.Arguments {
  @Override public int requestCode() {
    return 13127;
  }

  @Nullable @Override public String mimeType() {
    return "image/*";
  }

  @NonNull @Override public String action() {
    return Intent.ACTION_PICK;
  }
}
