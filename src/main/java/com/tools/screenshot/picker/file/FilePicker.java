/*
 * Contract for launching a directory picker from a fragment and later turning the activity result
 * into a FilePickerResult; pickDirectory starts the flow, and handleActivityResult can be given
 * any result and claims only the one it requested.
 */
package com.tools.screenshot.picker.file;

import android.app.Fragment;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public interface FilePicker {
  @RequiresPermission(WRITE_EXTERNAL_STORAGE) void pickDirectory(Fragment fragment,
      @Nullable String startFrom);

  @NonNull FilePickerResult handleActivityResult(int reqCode, int resultCode,
      @Nullable Intent pickerIntent);
}
