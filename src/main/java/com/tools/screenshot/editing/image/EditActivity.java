/*
 * Hosts one editing fragment for an image and saves the result. onCreate injects dependencies,
 * observes the view model's save result and picks DrawFragment or StickersFragment from the
 * intent's edit mode. A successful save sets the activity result and finishes; a null result shows
 * a failure toast. Menu items and the back button ask the current EditFragment for its bitmap or
 * whether it has unsaved content.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import app.doodle.common.fragment.FragmentTransactionManager;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.TimberUtils;
import com.tools.screenshot.utils.ToastUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class EditActivity extends BackNavigableActivity {

  @Inject ViewModelProvider.Factory viewModelFactory;
  @Inject ExtrasGetter extrasGetter;
  @Inject DomainModel domainModel;
  @Inject IntentFactory intentFactory;
  private EditViewModel viewModel;
  private FragmentTransactionManager transactionManager;
  private String imagePath;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before the view model lookup, which needs the injected factory.
    AppComponentFactory.create(this).inject(this);
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(EditViewModel.class);
    // One observer handles every save path, whether started from the menu or from the
    // unsaved-changes dialog.
    viewModel.getSaveResultData().observe(this, saveResult -> {
      if (saveResult == null) {
        ToastUtils.showShortToast(this, R.string.failed_to_save_image);
      } else {
        EditActivityResult.putResult(this, saveResult);
        finish();
      }
    });
    setContentView(R.layout.activity_appbar_fragment);
    imagePath = getIntent().getStringExtra("image.path");
    // -1 marks a missing mode; mode and path both come from EditActivityIntentFactory, and if
    // either is missing the activity ends at once.
    int editMode = getIntent().getIntExtra("edit.mode.param", -1);
    if (editMode == -1 || TextUtils.isEmpty(imagePath)) {
      TimberUtils.sendStacktrace("Edit called with path=" + imagePath + " mode=" + editMode);
      finish();
    } else {
      transactionManager = new FragmentTransactionManager(getSupportFragmentManager());
      transactionManager.replace(R.id.fragment, createFragment(editMode, imagePath));
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed = true;
    int itemId = item.getItemId();
    // Up navigation goes through onBackPressed so the unsaved-changes check also applies here;
    // failures are logged, not thrown.
    if (itemId == android.R.id.home) {
      try {
        onBackPressed();
      } catch (Throwable throwable) {
        Timber.e(throwable);
      }
    } else if (itemId == R.id.save) {
      // Consumed without an action of its own
    } else if (itemId == R.id.save_as_new) {
      // Writes a new file; save_original instead passes imagePath so that file is replaced.
      viewModel.saveBitmap(getEditedBitmap());
    } else if (itemId == R.id.save_original) {
      viewModel.saveBitmapReplacing(getEditedBitmap(), imagePath);
    } else {
      consumed = super.onOptionsItemSelected(item);
    }
    return consumed;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_edit, menu);
    // Tints the save icon white.
    menu.findItem(R.id.save)
        .setIcon(DrawableUtils.getColoredDrawable(this, R.drawable.nnf_ic_save_black_24dp, Color.WHITE));
    return super.onCreateOptionsMenu(menu);
  }

  @Override public void onBackPressed() {
    // Warns only when the fragment reports content; otherwise the activity leaves normally.
    EditFragment fragment = transactionManager.findFragment(R.id.fragment, EditFragment.class);
    if (fragment != null && fragment.hasContent()) {
      showUnsavedChangesDialog();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Null when no EditFragment is shown or when the fragment cannot produce a bitmap.
   */
  @Nullable private Bitmap getEditedBitmap() {
    EditFragment fragment = transactionManager.findFragment(R.id.fragment, EditFragment.class);
    return fragment != null ? fragment.getBitmap() : null;
  }

  /**
   * Mode 1 gives DrawFragment and mode 2 StickersFragment, each given the image path as arguments;
   * any other mode is reported and null is returned.
   */
  @Nullable private EditFragment createFragment(int mode, String imagePath) {
    EditFragment fragment = null;
    switch (mode) {
      case 1:
        fragment = new DrawFragment();
        fragment = EditFragment.putArguments(fragment, imagePath);
        break;
      case 2:
        fragment = new StickersFragment();
        fragment = EditFragment.putArguments(fragment, imagePath);
        break;
      default:
        TimberUtils.sendStacktrace("Unknown edit mode=" + mode);
    }
    return fragment;
  }

  /**
   * Saving keeps the original and writes a new file, and the activity closes only when the save
   * result arrives; discarding finishes without setting a result.
   */
  private void showUnsavedChangesDialog() {
    new AlertDialog.Builder(this).setTitle(android.R.string.dialog_alert_title)
        .setMessage(R.string.unsaved_changes_message)
        .setPositiveButton(R.string.save_changes, (dialog, which) -> {
          viewModel.saveBitmap(getEditedBitmap());
        })
        .setNegativeButton(R.string.discard_changes, (dialog, which) -> finish())
        .create()
        .show();
  }
}
