/*
 * Mutable holder for one activity result: whether the directory picker claimed the request code,
 * and the picked folder, which stays null when the result was not handled or the pick failed.
 * Setters are package-private, so only this package fills it.
 */
package com.tools.screenshot.picker.file;

import android.support.annotation.Nullable;

import java.io.File;

public class FilePickerResult {

  private boolean handled;

  private File picked;

  FilePickerResult() {

  }

  void setHandled(boolean handled) {
    this.handled = handled;
  }

  public boolean isHandled() {
    return handled;
  }

  @Nullable
  public File getPicked() {
    return picked;
  }

  void setPicked(File picked) {
    this.picked = picked;
  }
}
