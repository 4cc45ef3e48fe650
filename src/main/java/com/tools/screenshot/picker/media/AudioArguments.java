/*
 * Picker settings for audio: a content request filtered to AAC under request code 13123, distinct
 * from the image and video codes so each picker claims only its own result.
 */
package com.tools.screenshot.picker.media;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

class AudioArguments implements MediaPicker.Arguments {

  @Nullable @Override public String mimeType() {
    return "audio/aac";
  }

  @NonNull @Override public String action() {
    return Intent.ACTION_GET_CONTENT;
  }

  @Override public int requestCode() {
    return 13123;
  }
}
