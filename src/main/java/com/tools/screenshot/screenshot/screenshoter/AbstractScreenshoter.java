/*
 * Base for screenshot takers. takeScreenshot(trigger) stores the trigger, asks the FileGenerator
 * for a target file and passes it to the subclass's takeScreenshot(File). Subclasses report back
 * through onScreenshotTaken, which pairs the file with the stored trigger in a Screenshot for the
 * listener. A failure before the hand-off reports a null image.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.support.annotation.NonNull;

import com.tools.screenshot.ui.settings.FileGenerator;

import hugo.weaving.DebugLog;

import java.io.File;

import timber.log.Timber;

abstract class AbstractScreenshoter implements Screenshoter {

  final FileGenerator fileGenerator;

  private String trigger;
  private ScreenshotListener listener;

  AbstractScreenshoter(@NonNull FileGenerator fileGenerator) {
    this.fileGenerator = fileGenerator;
  }

  @Override public void setListener(@NonNull ScreenshotListener listener) {
    this.listener = listener;
  }

  @Override
  @DebugLog
  public void takeScreenshot(String trigger) {
    // The trigger is kept in a field because the result may arrive later on another thread. A
    // second call before then replaces it.
    this.trigger = trigger;
    File saveLocation = null;
    try {
      saveLocation = fileGenerator.generateImageFile();
      takeScreenshot(saveLocation);
    } catch (Exception e) {
      Timber.e(e, "Failed to take screenshot for save location=%s", saveLocation);
      onScreenshotTaken(null);
    }
  }

  protected void onScreenshotTaken(File screenshot) {
    // setListener must have run first, because a null listener makes this call throw
    // NullPointerException.
    listener.onScreenshotTaken(new Screenshot(screenshot, trigger));
  }

  protected abstract void takeScreenshot(File saveLocation);
}
