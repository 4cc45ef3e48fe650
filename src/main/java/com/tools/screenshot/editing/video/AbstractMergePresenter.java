/*
 * Shared base for merge presenters. It connects the empty-list view to the item adapter, runs a
 * subclass-supplied merge task inside a progress dialog, and drops items whose files have
 * disappeared. The view is held weakly, so background callbacks check that it still exists before
 * using it. Subclasses plug in by overriding createMergeTask and mergeImages. Without an override,
 * mergeVideos runs nothing but still logs its analytics event, and mergeImages throws.
 */
package com.tools.screenshot.editing.video;

import ab.utils.CollectionUtils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import bolts.Continuation;
import bolts.Task;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.viewer.views.EmptyListView;
import com.tools.screenshot.viewer.views.EmptyViewDetailsProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

abstract class AbstractMergePresenter implements MergePresenter {
    /**
     * Weak so that a pending background task does not keep the screen alive; get() returns null
     * once the view has been collected.
     */
    final WeakReference<MergeView> view;
    final Analytics analytics;

    AbstractMergePresenter(MergeView view, Analytics analytics) {
        this.view = new WeakReference<MergeView>(view);
        this.analytics = analytics;
    }

    @Override
    public void setup(EmptyListView emptyView, final FastItemAdapter<MergeableItem> adapter) {
        // The application context outlives the view, so the provider's message lookup keeps
        // working after the activity is gone.
        Context context = emptyView.getContext().getApplicationContext();
        emptyView.setProvider(new EmptyViewDetailsProvider() {
            @Override
            public int typeIcon() {
                return R.drawable.ic_add_white_24dp;
            }

            @Nullable
            @Override
            public CharSequence path() {
                return null;
            }

            @Override
            public CharSequence message() {
                return context.getString(R.string.empty_merge_list_message);
            }

            @Override
            public boolean showEmptyListView() {
                // Read on every call, so the empty view follows the adapter's current count rather
                // than the count at setup time.
                return adapter.getItemCount() == 0;
            }
        });
    }

    @Override
    public void mergeVideos(Activity activity, FastItemAdapter<MergeableItem> adapter) {
        // Items are read from the adapter at call time; a null task, which is the default here,
        // skips the dialog entirely.
        Callable<TaskExecutorDialog.OperationResult> mergeTask = createMergeTask(activity, adapter.getAdapterItems());
        if (mergeTask != null) {
            TaskExecutorDialog.execute(activity, mergeTask);
        }
        analytics.logEvent("merge_videos");
    }

    @Override
    public void mergeImages(Activity activity, FastItemAdapter<MergeableItem> adapter, boolean horizontally) {
        throw new UnsupportedOperationException("child class must override it");
    }

    @Nullable
    Callable<TaskExecutorDialog.OperationResult> createMergeTask(Activity activity, List<MergeableItem> items) {
        // Default leaves video merging disabled; subclasses return the work to run in the dialog.
        return null;
    }

    @Override
    public void removeDeletedItems(List<MergeableItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            Timber.d("list is empty");
            return;
        }
        // Snapshot taken on the calling thread, so later changes to the caller's list never reach
        // the background existence check.
        final List<MergeableItem> copy = new ArrayList<>(items);
        Task.callInBackground(new Callable<List<MergeableItem>>() {
            @Override
            public List<MergeableItem> call() throws Exception {
                List<MergeableItem> deleted = new ArrayList<>(copy);
                // keep only the items whose file no longer exists
                CollectionUtils.filter(deleted, mergeableItem -> !mergeableItem.getFile().exists());
                return deleted;
            }
        }).continueWith(new Continuation<List<MergeableItem>, Object>() {
            @Override
            public Object then(Task<List<MergeableItem>> task) throws Exception {
                // A faulted or cancelled task yields a null result, which is treated like an empty
                // list. Example: of three items where one file is missing, only that one item is
                // passed to the view.
                List<MergeableItem> deleted = task.isCompleted() ? task.getResult() : null;
                if (CollectionUtils.isEmpty(deleted)) {
                    Timber.d("nothing got deleted");
                } else if (view.get() != null) {
                    view.get().removeDeletedItems(deleted);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
