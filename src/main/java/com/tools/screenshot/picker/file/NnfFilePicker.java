/*
 * Implements FilePicker with the nononsense file picker activity: pickDirectory starts it in
 * directory mode under request code 1003, and handleActivityResult recognizes that code and
 * converts the returned URI into a File. The request code is the only link between the two calls,
 * so both must keep the same value. Problems on the result path are logged through TimberUtils or
 * Timber instead of thrown, leaving the picked file null.
 */
package com.tools.screenshot.picker.file;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.doodle.common.utils.ActivityIntentStarter;

import com.tools.screenshot.utils.TimberUtils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class NnfFilePicker implements FilePicker {
  @Inject NnfFilePicker() {
  }

  @Override
  public void pickDirectory(Fragment fragment, String startFrom) {

    // mode 1 picks directories
    Intent intent = new Intent(fragment.getActivity(), CustomFragmentFilePickerActivity.class)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        .putExtra("nononsense.intent.ALLOW_CREATE_DIR", true)
        .putExtra("nononsense.intent.MODE", 1);

    // An empty or null start path leaves the extra off, so the picker opens at its own default
    // location.
    if (!TextUtils.isEmpty(startFrom)) {
      intent.putExtra("nononsense.intent.START_PATH", startFrom);
    }

    // 1003 must match the check in handleActivityResult, or the result would be reported as not
    // handled.
    ActivityIntentStarter.fromFragment(fragment)
        .startForResult(intent, 1003);
  }

  @NonNull @Override
  public FilePickerResult handleActivityResult(int reqCode, int resultCode,
      @Nullable Intent pickerIntent) {
    FilePickerResult result = new FilePickerResult();

    // Results for other request codes come back with handled false and picked null, so callers can
    // pass every result here.
    if (reqCode == 1003) {
      result.setHandled(true);
      processResult(resultCode, pickerIntent, result);
    }

    return result;
  }

  private void processResult(int resultCode, Intent intent, FilePickerResult result) {
    // Picked starts null, so a cancel, missing intent, missing URI or empty path all yield a
    // handled result with no file.
    result.setPicked(null);

    if (resultCode == Activity.RESULT_OK) {
      if (intent == null) {
        TimberUtils.sendStacktrace("Intent is null for OK result");
      } else {
        Uri uri = intent.getData();
        if (uri != null) {
          // Only the URI's path part becomes the File; the scheme and authority are dropped.
          String path = uri.getPath();
          if (TextUtils.isEmpty(path)) {
            TimberUtils.sendStacktrace("With ok result path is empty for uri=" + uri);
          } else {
            try {
              File userFolder = new File(path);
              result.setPicked(userFolder);
            } catch (Exception exc) {
              Timber.e(exc);
            }
          }
        } else {
          TimberUtils.sendStacktrace("Uri is null for ok result");
        }
      }
    }
  }
}
