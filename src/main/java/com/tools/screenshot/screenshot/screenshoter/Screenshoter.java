/*
 * Contract for screenshot takers. A caller sets a listener, starts captures by trigger or with an
 * Intent and result code, and calls destroy when done. Results arrive as Screenshot values that
 * pair the image file with the trigger.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Intent;
import android.support.annotation.NonNull;

import ab.utils.ObjectUtils;

import java.io.File;

public interface Screenshoter {

  void setListener(@NonNull ScreenshotListener screenshotListener);

  void takeScreenshot(String trigger);

  void takeScreenshot(@NonNull String trigger, @NonNull Intent data, int resultCode);

  void destroy();

  /**
   * image is null when the capture failed, and trigger is the string passed to the call that
   * started it.
   */
  class Screenshot {

    public final File image;
    public final String trigger;

    public Screenshot(File image, String trigger) {
      this.image = image;
      this.trigger = trigger;
    }

    @Override public String toString() {
      return String.format("image=%s trigger=%s", ObjectUtils.getString(image), ObjectUtils.getString(trigger));
    }
  }

  interface ScreenshotListener {

    void onScreenshotTaken(Screenshot screenshot);
  }
}
