/*
 * Opens a screen that previews several images merged into one, loads them off the main thread and
 * saves the merged result. Callers build the launch intent with createIntent or
 * createHorizontalIntent; onCreate then injects dependencies, restores the path array from saved
 * state or the intent, picks the vertical or horizontal layout and starts loadBitmaps. Decoded
 * bitmaps reach the BitmapCollector on the UI thread, and saveMergedImage writes the view's
 * combined bitmap through DomainModel. The paths field is shared by loading and state saving, so
 * onCreate must run before either.
 */
package com.tools.screenshot.editing.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import bolts.Task;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import ab.utils.ArrayUtils;
import com.tools.screenshot.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

public class MergedImagesPreviewActivityPresenter {
    @Inject
    DomainModel domainModel;

    /**
     * Held weakly so the background load does not keep a destroyed screen alive; every get() may
     * return null.
     */
    private final WeakReference<BitmapCollector> view;
    private String[] paths;

    @Nullable
    static Intent createIntent(Context context, String[] paths) {
        // A null or empty path array yields no intent, so callers must handle null instead of
        // starting an empty preview.
        if (context == null || paths == null || paths.length == 0) {
            Timber.d("must provide context=%s and paths=%s", context, paths);
            return null;
        }

        return new Intent(context, MergedImagesPreviewActivity.class)
                .putExtra("EXTRA_PATHS", paths);
    }

    @Nullable
    static Intent createHorizontalIntent(Context context, String[] paths) {
        final Intent intent = createIntent(context, paths);

        // onCreate reads this flag with false as the default, so an intent from createIntent alone
        // always gives the vertical layout.
        return intent != null
                ? intent.putExtra("EXTRA_ORIENTATION_HORIZONTAL", true)
                : null;
    }

    MergedImagesPreviewActivityPresenter(BitmapCollector view) {
        this.view = new WeakReference<>(view);
    }

    void onCreate(Activity activity, @Nullable Bundle savedInstanceState) {
        final AppComponent component = AppComponentFactory.create(activity);
        // Injection must come first because saveMergedImage uses domainModel.
        component.inject(this);

        final Intent intent = activity.getIntent();
        paths = restorePaths(savedInstanceState, intent);

        // With no paths the screen closes before any layout is set, so no views are bound and no
        // load starts.
        if (ArrayUtils.isEmpty(paths)) {
            Timber.e("merge preview called with no images");
            ToastUtils.showShortToast(activity, R.string.no_images_found);
            activity.finish();
        } else {
            // The orientation always comes from the intent, even on recreation, since only the
            // paths are written to saved state.
            final boolean horizontal = intent.getBooleanExtra("EXTRA_ORIENTATION_HORIZONTAL", false);
            activity.setContentView(horizontal
                    ? R.layout.activity_merge_images_preview_horizontal
                    : R.layout.activity_merge_images_preview_vertical);

            // Binding must follow setContentView because it looks the views up in the inflated
            // layout.
            ButterKnife.bind(activity);

            loadBitmaps(activity, horizontal);
        }
    }

    void onSaveInstanceState(Bundle outState) {
        if (outState != null && !ArrayUtils.isEmpty(paths)) {
            // Written under the same key restorePaths reads first, so a recreated screen shows the
            // same images.
            outState.putStringArray("EXTRA_PATHS", paths);
        } else {
            Timber.d("did not save paths=%s into outState=%s", paths, outState);
        }
    }

    void saveMergedImage(Activity activity, MergedBitmapsView mergedBitmapsView) {
        final Bitmap mergedBitmap = mergedBitmapsView.getBitmap();

        if (mergedBitmap != null) {
            // Only a weak reference is captured, so the save task does not keep the screen alive
            // while it runs.
            WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
            TaskExecutorDialog.execute(activity,
                    () -> {
                        File file = domainModel.save(mergedBitmap);
                        final boolean saved = file != null;

                        // The result intent carrying the new file's absolute path is set only when
                        // a file was written and the screen still exists; a null file is still
                        // passed to createImageResult.
                        if (saved) {
                            final Activity currentActivity = activityWeakReference.get();
                            if (currentActivity != null) {
                                currentActivity.setResult(Activity.RESULT_OK,
                                        new Intent().putExtra("EXTRA_IMAGES_ADDED", file.getAbsolutePath())
                                );
                            } else {
                                Timber.d("activity got GC'ed");
                            }
                        }

                        return TaskExecutorDialog.createImageResult(file);
                    });
        } else {
            ToastUtils.showShortToast(activity, R.string.failed_to_save_image);
        }
    }

    private void loadBitmaps(Activity activity, final boolean horizontal) {
        // Screen size is read on the calling thread and reused as the target size for every
        // decode.
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;

        Task.callInBackground(() -> {
            final List<Bitmap> bitmaps = new ArrayList<>(paths.length);

            for (String path : paths) {

                // get() blocks until the image is decoded to fit width by height, which is why the
                // loop runs inside the background task.
                Bitmap bitmap;
                try {
                    bitmap = Glide.with(activityWeakReference.get()).load(path).asBitmap().
                            into(width, height).get();
                } catch (ExecutionException e) {
                    Timber.e(e, "could not decode path=%s", path);
                    bitmap = null;
                }

                // Paths that give no bitmap are skipped, so the array can be shorter than paths,
                // e.g. three paths with one failure deliver two bitmaps.
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                } else {
                    Timber.e("bitmap is null for path=%s", path);
                }
            }

            return bitmaps.toArray(new Bitmap[bitmaps.size()]);
        }).continueWith(task -> {
            // If the task gives no array, nothing reaches the view; this continuation runs on the
            // UI thread so the collector can touch views.
            final Bitmap[] bitmaps = task.isCompleted() ? task.getResult() : null;

            if (bitmaps != null) {
                // If the view was collected meanwhile, the loaded bitmaps are dropped.
                if (view.get() != null) {
                    view.get().add(bitmaps, horizontal);
                }
            } else {
                Timber.e("could not load bitmaps for paths=%s", Arrays.toString(paths));
            }

            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    // saved state takes precedence, the intent extras are the fallback
    private String[] restorePaths(@Nullable Bundle bundle, @Nullable Intent intent) {
        String[] paths = bundle != null
                ? bundle.getStringArray("EXTRA_PATHS")
                : null;

        // An empty saved array counts as missing, so the intent extra is used; on a first launch
        // with no bundle this returns the launch paths.
        return ArrayUtils.isEmpty(paths) && intent != null
                ? intent.getStringArrayExtra("EXTRA_PATHS")
                : paths;
    }
}
