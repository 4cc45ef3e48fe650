/*
 * Holds the logic behind the trim screen: it loads the video from the launch uri or the saved
 * state, saves the selected pin indices, picks the range bar tick interval and runs the trim. The
 * view is held weakly and driven through TrimVideoActivityView; injectComponent must be called
 * before onCreate or trim because both use the injected VideoActionHandler and DomainModel.
 */
package com.tools.screenshot.editing.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import bolts.Task;

import com.appyvet.materialrangebar.RangeBar;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class TrimVideoActivityPresenter {
    @Inject
    VideoActionHandler videoActionHandler;
    @Inject
    DomainModel domainModel;

    private final WeakReference<TrimVideoActivityView> view;
    private final Analytics analytics;
    /**
     * Set by loadVideo or by a restore; while it is null saveState writes nothing.
     */
    @Nullable
    private Video video;

    public TrimVideoActivityPresenter(TrimVideoActivityView view, Analytics analytics) {
        this.view = new WeakReference<>(view);
        this.analytics = analytics;
    }

    void injectComponent(AppComponent component) {
        component.inject(this);
    }

    void onCreate(Activity activity, Bundle savedInstanceState) {
        // A fresh start reads the video uri from the intent and loads it asynchronously; a
        // recreated screen uses the video stored in the bundle instead.
        if (savedInstanceState == null) {
            Intent intent = activity.getIntent();
            Uri uri = intent != null ? intent.getData() : null;

            if (uri == null) {
                view.get().showVideoNotFoundMessage();
            } else {
                loadVideo(activity, uri);
            }
        } else {
            video = savedInstanceState.getParcelable("EXTRA_VIDEO");

            int start = 0;
            int stop = 0;

            if (video == null) {
                view.get().showVideoNotFoundMessage();
            } else {
                // Missing indices default to 0, and the view treats a stop of 0 as the last tick.
                start = savedInstanceState.getInt("EXTRA_START", 0);
                stop = savedInstanceState.getInt("EXTRA_STOP", 0);
                view.get().setupView(video, start, stop);
            }
            Timber.d("restored video=%s start=%d stop=%d", video, start, stop);
        }
    }

    void saveState(Bundle outState, RangeBar rangeBar) {
        if (outState == null || video == null) {
            Timber.e("outState or video is null");
            return;
        }

        outState.putParcelable("EXTRA_VIDEO", video);

        int startIndex = rangeBar.getLeftIndex();

        // Only indices strictly between 0 and the tick count are stored; a left index of 0 needs
        // no entry because the restore default is already 0.
        if (startIndex > 0 && startIndex < rangeBar.getTickCount()) {
            outState.putInt("EXTRA_START", startIndex);
        } else {
            Timber.d("did not save start=%d", startIndex);
        }

        int stopIndex = rangeBar.getRightIndex();

        if (stopIndex > 0 && stopIndex < rangeBar.getTickCount()) {
            outState.putInt("EXTRA_STOP", stopIndex);
        } else {
            Timber.d("did not save stop=%d", stopIndex);
        }
    }

    public void trim(Activity activity, Video video, int startMillis, int stopMillis, final boolean saveNew) {
        // Millisecond positions are cut down to whole seconds and raised to at least 1, e.g. 750
        // ms becomes 0 s and then 1 s.
        long start = TimeUnit.MILLISECONDS.toSeconds(startMillis);
        if (start <= 0) {
            start = 1;
        }

        long stop = TimeUnit.MILLISECONDS.toSeconds(stopMillis);
        if (stop <= 0) {
            stop = 1;
        }

        // Equal seconds are rejected as well, e.g. 1200 ms and 1900 ms both become 1 s, so the
        // view shows its message and nothing is trimmed.
        if (stop <= start) {
            view.get().showStartCantBeLessThanStop();
        } else {
            final Context applicationContext = activity.getApplicationContext();
            final long startSeconds = start;
            final long stopSeconds = stop;

            TaskExecutorDialog.execute(activity, () -> {
                Video trimmed = videoActionHandler.trimCallable(applicationContext,
                        video, startSeconds, stopSeconds).call();

                // The original is deleted only when no new copy was requested and the trim
                // returned a video.
                if (!saveNew && trimmed != null) {
                    domainModel.delete(video);
                }

                return TaskExecutorDialog.createVideoResult(trimmed);
            });
            // The event is logged as soon as the task is handed to the dialog, whatever the task's
            // outcome.
            analytics.logEvent("trim", "video");
        }
    }

    // halves one second until the interval is shorter than the duration, never below 1ms
    public long getTickInterval(long durationMillis) {
        if (durationMillis <= 1) {
            return 1L;
        } else {
            // One second is halved only while it is not shorter than the duration: 300 ms goes
            // 1000, 500, 250 and returns 250, while 5000 ms returns 1000 unchanged.
            double interval = 1000;
            double duration = durationMillis;

            if (interval >= duration) {
                do {
                    interval = interval / 2;
                } while (interval >= duration);

                if (interval < 1) {
                    interval = 1;
                }
            }

            return (long) interval;
        }
    }

    private void loadVideo(Activity activity, Uri uri) {
        videoActionHandler.getVideo(activity, uri)
                .continueWith(task -> {
                    if (view.get() != null) {
                        // A view collected in the meantime means the result is ignored and video
                        // stays unset.
                        video = task.isCompleted() ? task.getResult() : null;

                        if (video != null) {
                            view.get().setupView(video, 0, 0);
                        } else {
                            view.get().showVideoNotFoundMessage();
                        }
                    }

                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }
}
