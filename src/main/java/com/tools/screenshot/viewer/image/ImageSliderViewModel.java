/*
 * Holds the state behind the image slider: the list of images in the opened image's folder, the
 * opened file itself, and the paths reported as saved or deleted by the crop and edit screens.
 * Images are loaded either from a Uri, which is first resolved to a file off the main thread, or
 * directly from a File. Either way the parent folder is listed and sorted with
 * Constants.SORT_FILE_BY_TIME_DESC before the list is posted. The list LiveData is created only
 * once, so a screen that comes back after a configuration change gets the same data without
 * loading it again.
 */
package com.tools.screenshot.viewer.image;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import app.doodle.common.bolts.TaskUtils;
import app.doodle.image.cropper.CropRequest;
import app.doodle.image.cropper.CropResult;
import app.doodle.image.cropper.Cropper;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.editing.image.EditActivityResult;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import ab.utils.Constants;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

public class ImageSliderViewModel extends ViewModel {

  /**
   * Stays null until the first load call, which creates it and starts exactly one load.
   */
  private MutableLiveData<List<File>> images;

  private final MutableLiveData<String> savedPath = new MutableLiveData<>();

  private final MutableLiveData<String> deletedPath = new MutableLiveData<>();

  private final Cropper cropper;

  private final DomainModel domainModel;

  private final FileGenerator fileGenerator;

  private final ScreenshotSettings screenshotSettings;

  /**
   * Set either on the caller's thread by loadImagesFromFile or from a background continuation once
   * a Uri has been resolved.
   */
  @Nullable
  private File opened;

  @Inject
  ImageSliderViewModel(Cropper cropper,
      DomainModel domainModel,
      FileGenerator fileGenerator,
      ScreenshotSettings screenshotSettings) {
    this.cropper = cropper;
    this.domainModel = domainModel;
    this.fileGenerator = fileGenerator;
    this.screenshotSettings = screenshotSettings;
  }

  LiveData<String> getSavedPath() {
    return savedPath;
  }

  LiveData<String> getDeletedPath() {
    return deletedPath;
  }

  @Nullable
  public File getOpened() {
    return opened;
  }

  /**
   * Only the first call starts a fetch. Later calls return the same LiveData even if they pass a
   * different Uri.
   */
  LiveData<List<File>> loadImagesFromUri(Uri uri) {
    if (images == null) {
      images = new MutableLiveData<>();
      fetchImageFromUri(uri);
    }

    return images;
  }

  private void fetchImageFromUri(Uri uri) {
    // postValue is used because these continuations may run off the main thread.
    final Continuation<List<File>, Void> updateAdapter = task -> {
      images.postValue(TaskUtils.getResult(task));
      return null;
    };

    final Continuation<File, List<File>> loadDirImages = task -> {
      opened = TaskUtils.getResult(task);
      // If the Uri does not resolve to a file, the folder is never listed and null is posted as
      // the image list.
      return opened != null ? createImageListTask(opened.getParent()).call() : null;
    };

    Task.callInBackground(() -> domainModel.getImage(uri))
        .continueWith(loadDirImages)
        .continueWith(updateAdapter);
  }

  LiveData<List<File>> loadImagesFromFile(File opened) {
    // opened is updated on every call, even when the images were already loaded by an earlier
    // call.
    this.opened = opened;

    if (images == null) {
      images = new MutableLiveData<>();
      loadFolderImages(opened.getParent());
    }

    return images;
  }

  private void loadFolderImages(String imageDir) {
    final Continuation<List<File>, Void> updateAdapter = task -> {
      images.postValue(TaskUtils.getResult(task));
      return null;
    };

    Task.callInBackground(createImageListTask(imageDir)).continueWith(updateAdapter);
  }

  private Callable<List<File>> createImageListTask(String dirPath) {
    return () -> {
      final List<File> files = domainModel.getImages(dirPath);

      try {
        // Sorting errors are only logged, and the list is returned unsorted. A null list from
        // getImages also ends up here and is returned as null.
        Collections.sort(files, Constants.SORT_FILE_BY_TIME_DESC);
      } catch (Exception ex) {
        Timber.d(ex);
      }
      return files;
    };
  }

  void cropImage(Activity activity, File input) {
    // The cropped output is written to a new file in the same folder as the input.
    Uri outputUri = Uri.fromFile(fileGenerator.generateImageFile(input.getParent()));
    CropRequest request = new CropRequest.Builder()
        .withInputUri(Uri.fromFile(input))
        .withOutputUri(outputUri)
        .withOutputCompressFormat(screenshotSettings.compressFormat())
        .build();
    cropper.crop(activity, request);
  }

  /**
   * Returns whether the request code was one this view model handles, so the caller can deal with
   * the others itself.
   */
  boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    boolean handled;
    switch (requestCode) {
      // result of the cropper
      case 203:
        handled = true;
        handleCropResult(requestCode, resultCode, data);
        break;
      // results of the edit screens
      case 1004:
      case 1005:
        handled = true;
        handleEditResult(resultCode, data);
        break;
      default:
        handled = false;
    }
    return handled;
  }

  private void handleEditResult(int resultCode, Intent data) {
    // setValue is called directly here because this method does not switch threads. Only a result
    // coming back with RESULT_OK and parseable data updates the saved or deleted path.
    if (resultCode == Activity.RESULT_OK) {
      EditActivityResult result = EditActivityResult.from(data);
      if (result != null) {
        if (result.isSaved()) {
          savedPath.setValue(result.getSaved());
        }

        if (result.isDeleted()) {
          deletedPath.setValue(result.getDeleted());
        }
      }
    }
  }

  /**
   * The crop result is read and resolved in the background. When nothing was cropped, or the
   * cropped output does not resolve to a file, null is posted to savedPath.
   */
  private void handleCropResult(int requestCode, int resultCode, @Nullable Intent data) {
    final Callable<String> passThrough = () -> {
      CropResult result = cropper.handleActivityResult(requestCode, resultCode, data);
      File output = null;
      if (result.cropped()) {
        output = domainModel.getImage(result.getCropped());
      } else {
        Timber.d("Image was not cropped!");
      }

      return output != null ? output.getAbsolutePath() : null;
    };

    final Continuation<String, Void> savePath = task -> {
      savedPath.postValue(TaskUtils.getResult(task));
      return null;
    };

    Task.callInBackground(passThrough).continueWith(savePath);
  }
}
