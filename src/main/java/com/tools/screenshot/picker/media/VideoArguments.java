/*
 * Picker settings for video: a pick action limited to MP4 under request code 13124, distinct from
 * the image and audio codes so each picker claims only its own result.
 */
package com.tools.screenshot.picker.media;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

class VideoArguments implements MediaPicker.Arguments {

  @Override public int requestCode() {
    return 13124;
  }

  @Nullable @Override public String mimeType() {
    return "video/mp4";
  }

  @NonNull @Override public String action() {
    return Intent.ACTION_PICK;
  }
}
