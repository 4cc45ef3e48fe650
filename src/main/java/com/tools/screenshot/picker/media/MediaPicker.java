/*
 * Contract for a media picker that an activity starts with pick and feeds back through
 * handleActivityResult, which returns true for the picker's own request code. Arguments configure
 * the launch, and PickListener receives the URI, or null when nothing was picked.
 */
package com.tools.screenshot.picker.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface MediaPicker {

  interface Arguments {
    @NonNull String action();

    @Nullable String mimeType();

    int requestCode();
  }

  interface PickListener {
    void onMediaPicked(@Nullable Uri picked);
  }

  void setPickListener(@Nullable PickListener pickListener);

  void pick(@NonNull Activity destination);

  boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
