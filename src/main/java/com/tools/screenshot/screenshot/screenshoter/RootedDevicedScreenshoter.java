/*
 * Takes screenshots on rooted devices by sending the screencap command to su, writing a PNG to a
 * path from FileGenerator. Captures started through the base class are queued on one background
 * thread and run in call order. Each task reports its file, or null on an exception, through
 * onScreenshotTaken. takeScreenshotSynchronously runs the same command on the calling thread and
 * returns the file. The Intent-based overload throws UnsupportedOperationException.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.tools.screenshot.ui.settings.FileGenerator;
import ab.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class RootedDevicedScreenshoter extends AbstractScreenshoter {

  private final ExecutorService executor;

  RootedDevicedScreenshoter(FileGenerator fileGenerator) {
    super(fileGenerator);
    // A single thread, so captures never overlap and run one after another.
    this.executor = Executors.newSingleThreadExecutor();
  }

  @Override
  public void takeScreenshot(File saveLocation) {
    // Each call queues its own task, so every queued capture keeps the path it was given.
    ScreenshotTask task = new ScreenshotTask();
    task.setImagePath(saveLocation.getAbsolutePath());
    executor.execute(task);
  }

  @Override public void takeScreenshot(@NonNull String trigger, @NonNull Intent data, int resultCode) {
    // This implementation only supports the file-path capture path.
    throw new UnsupportedOperationException();
  }

  public File takeScreenshotSynchronously() throws Exception {
    String imagePath = this.fileGenerator.generateImageFile().getAbsolutePath();
    return captureImageFile(imagePath);
  }

  @Override public void destroy() {
    // Tasks already queued still run, but later takeScreenshot calls are rejected. The base class
    // catches that rejection and reports a null image.
    executor.shutdown();
  }

  private File captureImage(String imagePath) throws Exception {
    return captureImageFile(imagePath);
  }

  private File captureImageFile(String imagePath) throws Exception {
    execScreencap(imagePath);
    // The File is built from the path alone; this method does not check whether screencap wrote
    // it.
    return new File(imagePath);
  }

  // Runs screencap through a root shell, feeding the command on su's stdin.
  private void execScreencap(String imagePath) throws Exception {
    if (StringUtils.isEmpty(imagePath)) {
      throw new IllegalArgumentException("captureScreen(): imagePath is null or empty");
    }

    // The path is single-quoted for the shell, so spaces stay part of one argument.
    String command = "/system/bin/screencap -p '" + imagePath.replace("'", "'\\''") + "'";
    Process process = Runtime.getRuntime().exec("su");
    try (InputStream isProcess = process.getInputStream();
        OutputStream osProcess = process.getOutputStream()) {
      osProcess.write(command.getBytes("ASCII"));
      osProcess.flush();
      // Closing stdin gives the root shell end of input, so it can exit and waitFor can return.
      osProcess.close();
      process.waitFor();
    } finally {
      // The process is destroyed even when writing the command fails.
      process.destroy();
    }
  }

  private class ScreenshotTask implements Runnable {

    private String imagePath;

    void setImagePath(String imagePath) {
      this.imagePath = imagePath;
    }

    @Override public void run() {
      File image = null;
      try {
        image = captureImage(imagePath);
      } catch (IOException e) {
        Timber.d(e, "IO exception while taking screenshot via root program");
      } catch (Exception e) {
        Timber.e(e, "Take screenshot task failed");
      } finally {
        // Called in finally, so the listener always hears back, with a null image after any
        // failure.
        onScreenshotTaken(image);
      }
    }
  }
}
