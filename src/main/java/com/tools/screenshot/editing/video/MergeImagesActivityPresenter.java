/*
 * Runs the image-merge screen. It fills the list with ImageMergeableItem rows from the launching
 * intent (one image as data or several in the extras), from the injected image picker and from
 * saved state. Merging opens MergedImagesPreviewActivity with the paths in list order; when the
 * preview saved the merged image, its result is handed on as this screen's result. init must run
 * first, because the injected fields are empty until then.
 */
package com.tools.screenshot.editing.video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Menu;

import bolts.Task;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.picker.media.MediaPicker;
import com.tools.screenshot.viewer.views.EmptyListView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class MergeImagesActivityPresenter extends AbstractMergePresenter implements MediaPicker.PickListener {
  private static final int REQUEST_PREVIEW = 4231;

  @Inject
  DomainModel domainModel;
  @Inject
  @Named("IMAGE")
  MediaPicker imagePicker;
  @Inject
  ExtrasGetter extrasGetter;

  MergeImagesActivityPresenter(MergeView view, Analytics analytics) {
    super(view, analytics);
  }

  @Override
  public void init(AppComponent component) {
    component.inject(this);
    imagePicker.setPickListener(this);
  }

  @Override
  public void onMediaPicked(@Nullable Uri uri) {
    if (uri != null && view.get() != null) {
      view.get().loadItem(uri);
    }
  }

  @Override
  public void restore(MergeItemsActivity activity, @Nullable Bundle savedInstanceState,
                      FastItemAdapter<MergeableItem> adapter, EmptyListView emptyListView) {
    if (savedInstanceState != null) {
      final String[] paths = savedInstanceState.getStringArray("EXTRA_IMAGES");
      if (paths != null) {
        for (String path : paths) {
          adapter.add(new ImageMergeableItem(activity, new File(path)));
        }
        adapter.withSavedInstanceState(savedInstanceState);
      }
      emptyListView.update();
      return;
    }
    final Intent intent = activity.getIntent();
    final File[] images = extrasGetter.getMergeableImages(intent);
    if (images != null) {
      for (File image : images) {
        adapter.add(new ImageMergeableItem(activity, image));
      }
      emptyListView.update();
    }
    final Task<File> imageTask = extrasGetter.getMergeableImage(intent);
    if (imageTask != null) {
      final WeakReference<MergeItemsActivity> weakReference = new WeakReference<>(activity);
      imageTask.continueWith(task -> {
        showLoaded(weakReference.get(), task.isCompleted() ? task.getResult() : null);
        return null;
      }, Task.UI_THREAD_EXECUTOR);
    }
  }

  @Override
  public void addNewItem(Activity activity, CoordinatorLayout coordinatorLayout) {
    try {
      imagePicker.pick(activity);
    } catch (ActivityNotFoundException ex) {
      Timber.e(ex);
      Snackbar.make(coordinatorLayout, R.string.no_suitable_app_found, Snackbar.LENGTH_SHORT).show();
    }
  }

  @Override
  public void loadItem(MergeItemsActivity activity, Uri uri) {
    final WeakReference<MergeItemsActivity> weakReference = new WeakReference<>(activity);
    Task.callInBackground(() -> domainModel.getImage(uri))
        .continueWith(task -> {
          showLoaded(weakReference.get(), task.isCompleted() ? task.getResult() : null);
          return null;
        }, Task.UI_THREAD_EXECUTOR);
  }

  /**
   * Adds the loaded image as a row, or tells that it could not be loaded.
   */
  private void showLoaded(@Nullable MergeItemsActivity activity, @Nullable File image) {
    final MergeView mergeView = view.get();
    if (mergeView == null || activity == null) {
      Timber.d("activity got GC'ed");
    } else if (image != null) {
      mergeView.addNewItem(new ImageMergeableItem(activity, image));
    } else {
      mergeView.showLoadingItemFailedMessage(activity.getString(R.string.failed_to_load_image));
    }
  }

  @Override
  public void mergeImages(Activity activity, FastItemAdapter<MergeableItem> adapter, boolean horizontally) {
    final String[] paths = getPaths(adapter.getAdapterItems());
    final Intent intent = horizontally
        ? MergedImagesPreviewActivity.intentStartHorizontally(activity, paths)
        : MergedImagesPreviewActivity.intentStart(activity, paths);
    if (intent != null) {
      activity.startActivityForResult(intent, REQUEST_PREVIEW);
    }
    analytics.logEvent("merge_images");
  }

  /**
   * A click on an image row is left unhandled.
   */
  @Override
  public boolean onClick(Activity activity, MergeableItem item) {
    return false;
  }

  @Override
  public void saveInstanceState(@Nullable Bundle outState, FastItemAdapter<MergeableItem> adapter) {
    if (outState == null) {
      Timber.e("outState is null");
      return;
    }
    outState.putStringArray("EXTRA_IMAGES", getPaths(adapter.getAdapterItems()));
    adapter.saveInstanceState(outState);
  }

  @Override
  public boolean handleActivityResult(MergeItemsActivity activity, int requestCode, int resultCode,
                                      @Nullable Intent data) {
    if (requestCode != REQUEST_PREVIEW) {
      return imagePicker.handleActivityResult(requestCode, resultCode, data);
    }
    // The preview's result carries the merged image, which the starter of this screen reads.
    if (resultCode == Activity.RESULT_OK) {
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
    }
    return true;
  }

  @Override
  public void setupMenu(MergeItemsActivity activity, Menu menu, FastItemAdapter<MergeableItem> adapter) {
    // Merging needs at least two rows.
    final boolean visible = adapter.getItemCount() >= 2;
    menu.findItem(R.id.merge_vertically).setVisible(visible);
    menu.findItem(R.id.merge_horizontally).setVisible(visible);
  }

  private static String[] getPaths(List<MergeableItem> items) {
    final String[] paths = new String[items.size()];
    for (int i = 0; i < paths.length; i++) {
      paths[i] = items.get(i).getFile().getAbsolutePath();
    }
    return paths;
  }
}
