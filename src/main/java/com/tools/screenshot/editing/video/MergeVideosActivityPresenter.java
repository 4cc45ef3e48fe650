/*
 * Runs the video-merge screen. It fills a FastItemAdapter with MergeableVideoItem rows, keeps them
 * across instance-state saves, and builds the background task that appends the chosen files into
 * one video. A new row starts from the launching intent's data URI or from the injected video
 * picker. The picker's result comes back through handleActivityResult and onMediaPicked and is
 * then passed to the view's loadItem. The presenter's own loadItem reads the Video off the UI
 * thread and hands a row to the view on the UI thread. init must run before anything that touches
 * videoPicker, videoActionHandler or domainModel, because those fields are empty until it injects
 * them.
 */
package com.tools.screenshot.editing.video;

import ab.utils.CollectionUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;

import bolts.Continuation;
import bolts.Task;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.picker.media.MediaPicker;
import ab.utils.DrawableUtils;
import com.tools.screenshot.viewer.views.EmptyListView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class MergeVideosActivityPresenter extends AbstractMergePresenter implements MediaPicker.PickListener {
  @Inject
  @Named("VIDEO")
  MediaPicker videoPicker;
  @Inject
  VideoActionHandler videoActionHandler;
  @Inject
  DomainModel domainModel;

  MergeVideosActivityPresenter(MergeView view, Analytics analytics) {
    super(view, analytics);
  }

  @Override
  public void onMediaPicked(@Nullable Uri uri) {
    // view.get() is checked because the view may already be gone, and a null uri is simply
    // ignored.
    if (uri != null && view.get() != null) {
      view.get().loadItem(uri);
    }
  }

  @Override
  public void saveInstanceState(@Nullable Bundle outState, FastItemAdapter<MergeableItem> fastItemAdapter) {
    // Without a bundle there is nowhere to write, so nothing is saved.
    if (outState == null) {
      Timber.e("outState or adapter is null");
      return;
    }
    final List<MergeableItem> adapterItems = fastItemAdapter.getAdapterItems();
    // Only MergeableVideoItem rows are kept, so the saved array can be shorter than the adapter's
    // item list if other MergeableItem kinds are present.
    final List<Video> videos = CollectionUtils.filterAndConvert(adapterItems,
        mergeableItem -> mergeableItem instanceof MergeableVideoItem,
        mergeableItem -> ((MergeableVideoItem) mergeableItem).getVideo());

    // When nothing is written here, a later restore sees a bundle without EXTRA_VIDEOS and logs an
    // error instead of rebuilding rows.
    if (CollectionUtils.isEmpty(videos)) {
      Timber.d("nothing to put in save instance state");
      return;
    }

    // parseSavedVideos reads this array back. The adapter's own state, such as the selection, goes
    // into the same bundle next to it.
    outState.putParcelableArray("EXTRA_VIDEOS", videos.toArray(new Video[videos.size()]));
    fastItemAdapter.saveInstanceState(outState);
  }

  @Override
  public void restore(MergeItemsActivity activity,
                      @Nullable Bundle savedInstanceState,
                      FastItemAdapter<MergeableItem> adapter,
                      EmptyListView emptyListView) {
    // A non-null bundle means a recreation, so rows are rebuilt from the saved array. Otherwise
    // this is a fresh start and the first video comes from the intent's data URI.
    if (savedInstanceState != null) {
      final Video[] videos = parseSavedVideos(savedInstanceState);
      if (videos == null || videos.length <= 0) {
        Timber.e("saved bundle is non null but could not find videos'");
      } else {
        for (int i = 0; i < videos.length; i++) {
          // Rows are added in saved order so that the selection indexes restored below point at
          // the same videos. The activity is passed as the ItemActionProvider that handles each
          // row's remove button.
          adapter.add(new MergeableVideoItem(activity, videos[i]));
        }
        //we don't use the return value from above function but call it anyway so that fastadapter can restores
        // the selection indexes
        adapter.withSavedInstanceState(savedInstanceState);
        // The empty-state view is refreshed only after all rows are in, so it reflects the final
        // count.
        emptyListView.update();
      }
    } else {
      final Intent startIntent = activity.getIntent();
      final Uri firstVideo = startIntent != null ? startIntent.getData() : null;
      if (firstVideo != null) {
        // Loading is asynchronous, so the first row appears later, through the view's addNewItem.
        loadItem(activity, firstVideo);
      } else {
        Timber.e("uri should not be null");
      }
    }
  }

  @Override
  public void addNewItem(Activity activity, CoordinatorLayout coordinatorLayout) {
    try {
      // ActivityNotFoundException means no installed app can serve the pick request, and the user
      // gets a short snackbar instead of a crash.
      videoPicker.pick(activity);
    } catch (ActivityNotFoundException ex) {
      Timber.e(ex);
      Snackbar.make(coordinatorLayout, R.string.no_suitable_app_found, Snackbar.LENGTH_SHORT).show();
    }
  }

  @Override
  public void setupMenu(MergeItemsActivity activity, Menu menu, FastItemAdapter<MergeableItem> adapter) {
    final MenuItem mergeVideos = menu.findItem(R.id.merge_videos);
    mergeVideos.setIcon(DrawableUtils.getColoredDrawable(activity, R.drawable.nnf_ic_save_black_24dp, Color.WHITE));
    // Merging needs at least two rows. For example, 1 row hides the action and 2 rows show it. The
    // check runs only when the menu is set up, so it depends on the menu being rebuilt after the
    // count changes.
    mergeVideos.setVisible(adapter.getItemCount() >= 2);
  }

  @Override
  public boolean onClick(Activity activity, MergeableItem mergeableItem) {
    // Assumes every clicked row is a MergeableVideoItem. Returning true tells the caller the click
    // was consumed.
    MergeableVideoItem videoItem = (MergeableVideoItem) mergeableItem;
    videoActionHandler.play(activity, videoItem.getVideo());
    analytics.logEvent("play", "video");
    return true;
  }

  @Override
  public boolean handleActivityResult(MergeItemsActivity activity, int requestCode, int resultCode, @Nullable Intent data) {
    // Returns the picker's answer on whether it handled this request. A picked URI reaches
    // onMediaPicked through the listener registered in init.
    return videoPicker.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void init(AppComponent appComponent) {
    // Injection must come first, because videoPicker is null until this call fills it.
    appComponent.inject(this);
    videoPicker.setPickListener(this);
  }

  @Override
  public void loadItem(MergeItemsActivity activity, Uri uri) {
    // The weak reference keeps the background task from holding the activity alive after it is
    // destroyed.
    final WeakReference<MergeItemsActivity> weakReference = new WeakReference<>(activity);
    Callable<Video> task = () -> {
      MergeItemsActivity context = weakReference.get();
      // Runs on a background thread. A collected activity yields null, and the continuation then
      // finds no context and shows nothing.
      return context != null ? domainModel.getVideo(context, uri) : null;
    };
    Continuation<Video, Void> next = task1 -> {
      // Any outcome without a Video leads to the failure message instead of a new row, provided
      // the view and activity still exist.
      Video video = task1.isCompleted() ? task1.getResult() : null;
      final MergeView view = this.view.get();
      if (view != null) {
        MergeItemsActivity context = weakReference.get();
        if (context != null) {
          if (video != null) {
            view.addNewItem(new MergeableVideoItem(context, video));
          } else {
            view.showLoadingItemFailedMessage(context.getString(R.string.video_load_failed));
          }
        } else {
          Timber.d("activity got GC'ed");
        }
      }
      return null;
    };
    // The lookup runs in the background and the continuation runs on UI_THREAD_EXECUTOR, so the
    // view methods above are always called on the main thread.
    Task.callInBackground(task).continueWith(next, Task.UI_THREAD_EXECUTOR);
  }

  @Override
  @Nullable
  Callable<TaskExecutorDialog.OperationResult> createMergeTask(Activity activity, List<MergeableItem> adapterItems) {
    // A null return tells the caller there is nothing to run.
    if (CollectionUtils.isEmpty(adapterItems)) {
      Timber.d("nothing to merge");
      return null;
    }
    // Paths are collected now, on the calling thread, in adapter order, and that order is the
    // order the videos are appended.
    final List<String> videos = new ArrayList<>();
    for (MergeableItem mergeableItem : adapterItems) {
      final File file = mergeableItem.getFile();
      videos.add(file.getAbsolutePath());
    }
    // Only the application context is captured, so the returned callable does not keep the
    // activity alive while it runs.
    final Context context = activity.getApplicationContext();
    return () -> {
      // appendCallable only builds the work, and call() runs it right here, so the merge happens
      // on whichever thread executes the returned callable.
      final Video video = videoActionHandler.appendCallable(context, videos).call();
      return TaskExecutorDialog.createVideoResult(video);
    };
  }

  @Nullable
  private Video[] parseSavedVideos(@Nullable Bundle bundle) {
    final Video[] videos;
    if (bundle != null) {
      // Each element is cast to Video, which matches what saveInstanceState writes. An empty or
      // missing array returns null, just like a null bundle.
      Parcelable[] tempVideos = bundle.getParcelableArray("EXTRA_VIDEOS");
      if (tempVideos != null && tempVideos.length > 0) {
        videos = new Video[tempVideos.length];
        for (int i = 0; i < tempVideos.length; i++) {
          Video video = (Video) tempVideos[i];
          videos[i] = video;
        }
      } else {
        videos = null;
      }
    } else {
      videos = null;
    }
    return videos;
  }
}
