/*
 * Presenter for the video list screen, driven by a view that it holds only weakly. injectComponent
 * must run before any method that uses the injected fields or the sort menu, because it both fills
 * those fields and registers this presenter as the sort menu's comparator source. Videos are
 * loaded from the configured save location and wrapped as VideoItem rows. Sort menu clicks become
 * comparators on the adapter, and user actions (share, merge, play, rename, copy) go to helpers
 * and are logged to analytics. Rename and save-location work runs in the background and reports
 * back to the view on the UI thread.
 */
package com.tools.screenshot.viewer.video;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.doodle.common.bolts.TaskUtils;
import app.doodle.common.utils.ClipboardService;

import bolts.Continuation;
import bolts.Task;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.editing.video.TrimVideoActivity;
import com.tools.screenshot.helpers.SortMenuPresenter;
import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import ab.utils.FileUtils;
import com.tools.screenshot.viewer.AdapterItemsLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

public class VideosFragmentPresenter implements SortMenuPresenter.ComparatorProvider<IItem> {

    @Inject
    VideoSettings videoSettings;

    @Inject
    DomainModel domainModel;

    @Inject
    VideoActionHandler videoActionHandler;

    @Inject
    EnterTextDialog enterTextDialog;

    @Inject
    ClipboardService clipboardService;

    @Inject
    Navigator navigator;

    @Inject
    IntentFactory intentFactory;

    /**
     * Weak, so the presenter does not keep the view alive; get() may return null once the view is
     * gone.
     */
    private final WeakReference<VideosView> viewRef;

    /**
     * Owns the sort menu state. Its provider is set in injectComponent and it is released in
     * destroy.
     */
    private final SortMenuPresenter<IItem> sortMenuPresenter;

    private final Analytics analytics;

    VideosFragmentPresenter(VideosView view, Analytics analytics) {
        viewRef = new WeakReference<>(view);
        this.analytics = analytics;
        sortMenuPresenter = new SortMenuPresenter<>(analytics);
    }

    /**
     * These three comparators are what SortMenuPresenter asks for through ComparatorProvider when
     * a sort entry is picked.
     */
    @Override
    public Comparator<IItem> sortByName() {
        return VideoItem.nameOrder;
    }

    @Override
    public Comparator<IItem> sortBySize() {
        return VideoItem.sizeOrder;
    }

    @Override
    public Comparator<IItem> sortByTime() {
        return VideoItem.lastModifiedOrder;
    }

    /**
     * Injection must come first; setProvider then lets the sort menu resolve comparators through
     * this presenter.
     */
    void injectComponent(AppComponent component) {
        component.inject(this);
        sortMenuPresenter.setProvider(this);
    }

    void inflateMenu(Context context, MenuInflater menuInflater, Menu menu) {
        sortMenuPresenter.inflate(context, menuInflater, menu);
    }

    /**
     * Returns true only when an adapter exists and the menu item maps to a comparator. With a null
     * adapter the sort menu is not consulted at all and the result is false, so the caller can
     * pass the click on.
     */
    boolean handleMenuItemClick(@Nullable FastItemAdapter<IItem> adapter, @NonNull MenuItem menuItem) {
        Comparator<IItem> comparator = null;
        if(adapter != null) {
            comparator = sortMenuPresenter.handleMenuItemClick(menuItem);
            if(comparator != null) {
                adapter.getItemAdapter().withComparator(comparator);
            }
        }
        return comparator != null;
    }

    AdapterItemsLoader<Video> createItemsLoader(Fragment fragment) {

        // The application context is captured so that the loader's callbacks do not hold the
        // activity; the fragment must be attached here or getActivity() returns null.
        final Context context = fragment.getActivity().getApplicationContext();
        AdapterItemsLoader.LoadProvider<Video> provider = new AdapterItemsLoader.LoadProvider<Video>() {
            @Override
            public List<Video> load() {
                // The save location is read again on every load, so a changed setting takes effect
                // on the next reload.
                return domainModel.getVideos(context, new File(videoSettings.saveLocation()));
            }

            @Override
            public IItem convert(Video video) {
                return new VideoItem(context, video);
            }
        };
        return new AdapterItemsLoader<>(fragment.getActivity(), provider);
    }

    void shareVideo(Fragment fragment, Video video) {
        fragment.startActivity(intentFactory.share(video));
        analytics.logEvent("share", "video");
    }

    void mergeVideo(Fragment fragment, Video video) {
        navigator.mergeVideo(fragment.getActivity(), video);
        analytics.logEvent("merge", "video");
    }

    /**
     * The view must still be present when this is called. Analytics is logged as soon as the
     * rename starts, whatever its outcome.
     */
    void renameVideo(final Video oldVideo, final Video newVideo) {
        viewRef.get().onRenamingStarted(oldVideo);
        Continuation<Void, Void> renameContinueUi = new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // continueWith runs on failure as well as success, so the outcome has to be read
                // from the task's error here.
                Exception error = task.getError();
                boolean isSuccess = false;
                if (error != null) {
                    Timber.e(error);
                } else {
                    isSuccess = true;
                }
                // The old Video takes the new file on the UI thread before the view is told, so
                // the view sees the updated object in onRenameCompleted.
                if (isSuccess) {
                    oldVideo.setFile(newVideo.getFile());
                }
                if(viewRef.get() != null) {
                    viewRef.get().onRenameCompleted(oldVideo, newVideo, isSuccess);
                }
                return null;
            }
        };
        videoActionHandler.renameAsync(oldVideo, newVideo).continueWith(renameContinueUi, Task.UI_THREAD_EXECUTOR);
        analytics.logEvent("rename", "video");
    }

    /**
     * Fire and forget: there is no completion callback to the view and no analytics event.
     */
    void deleteVideo(@NonNull VideoItem videoItem) {
        videoActionHandler.deleteAsync(videoItem.getVideo());
    }

    /**
     * Marks the sort menu entry that matches the comparator, for example one restored for the
     * screen.
     */
    void setSortOrder(Comparator<IItem> comparator) {
        sortMenuPresenter.setChecked(comparator);
    }

    void destroy() {
        sortMenuPresenter.destroy();
    }

    /**
     * The label itself becomes the analytics parameter.
     */
    void copyText(CharSequence label, CharSequence data) {
        clipboardService.copyText(label, data);
        analytics.logEvent("copy", String.valueOf(label));
    }

    void clearClipboard() {
        clipboardService.clear();
        analytics.logEvent("clear", "clipboard");
    }

    void playVideo(Context context, Video video) {
        videoActionHandler.play(context, video);
        analytics.logEvent("play", "video");
    }

    void showRenameDialog(Context context, final Video video) {
        final String oldName = video.getFile().getName();
        // Cuts at the last dot, so "clip.v1.mp4" yields "clip.v1"; a name with no dot is kept
        // whole.
        final int dotIndex = oldName.lastIndexOf('.');
        final String oldNameWithoutExtension = dotIndex < 0 ? oldName : oldName.substring(0, dotIndex);
        EnterTextDialog.TextListener dialogListener = new EnterTextDialog.TextListener() {
            @Override
            public void onEntered(@NonNull String text) {
                // The comparison is exact and case-sensitive, so changing "clip" to "Clip" still
                // goes on to a rename.
                if (text.equals(oldNameWithoutExtension)) {
                    Timber.d("from=%s and to=%s names are same", oldNameWithoutExtension, text);
                } else {
                    File newFile = FileUtils.getNewFile(video.getFile(), text);
                    Video newVideo = new Video(newFile);
                    renameVideo(video, newVideo);
                }
            }

            @Override
            public void onCancelled() {
                analytics.logEvent("cancel_renaming", "video");
            }
        };
        // The dialog is prefilled with the name minus its extension.
        enterTextDialog.show(context, dialogListener, oldNameWithoutExtension);
    }

    /**
     * Unlike the other actions, trimming logs no analytics event.
     */
    void trimVideo(Fragment fragment, Video video) {
        fragment.startActivity(TrimVideoActivity.intentStart(fragment.getActivity(), Uri.fromFile(video.getFile())));
    }

    /**
     * Reads the save location off the main thread and hands it to the view on the UI thread. An
     * empty result is skipped, as is a view that is gone.
     */
    void loadSaveLocation() {
        Callable<String> fetchSaveLocation = new Callable<String>() {
            @Override
            public String call() throws Exception {
                return videoSettings.saveLocation();
            }
        };
        Continuation<String, Void> bindSaveLocation = new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) {
                String location = TaskUtils.getResult(task);
                if(!TextUtils.isEmpty(location) && viewRef.get() != null) {
                    viewRef.get().setSaveLocation(location);
                }
                return null;
            }
        };
        Task.callInBackground(fetchSaveLocation).continueWith(bindSaveLocation, Task.UI_THREAD_EXECUTOR);
    }
}
