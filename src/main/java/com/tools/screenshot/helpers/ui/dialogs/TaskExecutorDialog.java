/*
 * Runs a caller's Callable as a retained, non-cancelable dialog fragment. execute creates the
 * dialog and hands it the callable. onActivityCreated starts the callable once on a background
 * thread and queues a UI-thread continuation that calls showResult. Because the instance is
 * retained, a recreated activity reuses the same task and, if it has already finished, shows its
 * result again. On success the preview and share views are tagged with the File or Video, and
 * onClick reads that tag back. Dismissing after a successful result finishes the host activity.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import ab.utils.ActivityUtils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.doodle.common.bolts.TaskUtils;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.utils.ImageUtils;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Dialog that executes the given {@link Callable} in background and displays
 * the result along with an image/video preview when the task completes successfully.
 */

public class TaskExecutorDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The result counts as successful exactly when video is non-null.
     */
    public static OperationResult createVideoResult(Video video) {
        return new VideoResult(video);
    }

    public static OperationResult createImageResult(File image) {
        return new FileResult(image);
    }

    /**
     * Shown with a null tag. It stays non-cancelable until showResult runs.
     */
    public static void execute(Activity activity, Callable<OperationResult> callable) {
        TaskExecutorDialog dialog = new TaskExecutorDialog();
        dialog.setCancelable(false);
        dialog.setCallable(callable);
        dialog.show(activity.getFragmentManager(), null);
    }

    /**
     * Runs on the UI thread, because onActivityCreated registers it with Task.UI_THREAD_EXECUTOR.
     * showResult treats a null result from TaskUtils.getResult as failure.
     */
    private final Continuation<OperationResult, Void> continuation = task -> {
        showResult(TaskUtils.getResult(task));
        return null;
    };

    @Inject VideoActionHandler videoActionHandler;
    @Inject Navigator           navigator;

    @BindView(R.id.view_progress) View       viewProgress;
    @BindView(R.id.view_success)  ViewGroup  viewGroupSuccess;
    @BindView(R.id.view_failed)   ViewGroup  viewGroupFailed;
    @BindView(R.id.image_view)    ImageView  image;
    @BindView(R.id.container_image) View     containerImage;
    @BindView(R.id.icon_result)    ImageView iconResult;
    @BindView(R.id.play_arrow)     View     viewPlayArrow;

    @BindView(R.id.share) Button share;

    private Callable<OperationResult> callable;

    @Nullable
    private Task<OperationResult> operationTask;

    /**
     * Finishes the owner only after a successful result. A failed or still-running task leaves the
     * activity open.
     */
    @Nullable
    private DialogInterface.OnDismissListener dismissListener = di -> {
        if (isTaskSuccessful()) {
            finishIfInactive();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance keeps callable and operationTask across configuration changes, and
        // that is what lets onActivityCreated reuse a running task instead of starting it again.
        setRetainInstance(true);

        AppComponentFactory.create(getActivity())
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_task_executor, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setCallable(Callable<OperationResult> callable) {
        this.callable = callable;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message before super runs is a common pattern for retained dialog
        // fragments: it keeps teardown during a configuration change from being handled as a real
        // dismissal, so the activity-finishing listener does not fire on rotation.
        final Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First attachment: the work starts exactly once and its continuation is registered.
        if (operationTask == null) {
            operationTask = Task.callInBackground(callable);
            operationTask.continueWith(continuation, Task.UI_THREAD_EXECUTOR);
        }
        else if (operationTask.isCompleted()) {
            showResult(TaskUtils.getResult(operationTask));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the callable and whatever it captures. With a retained instance, this runs only
        // on final destruction.
        callable = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The tag comes from setResultTags. Any tag that is not a Video is cast to File, including
        // a null tag.
        final Object tag = v.getTag();

        Video video = null;
        File file = null;

        if (tag instanceof Video) {
            video = (Video) tag;
        }
        else {
            file = (File) tag;
        }

        switch (v.getId()) {
            case R.id.share:
                // A video is shared through VideoActionHandler; a file is shared through
                // ImageUtils with false as the third argument.
                if (video != null) {
                    videoActionHandler.share(getActivity(), video);
                }
                else if (file != null) {
                    ImageUtils.share(getActivity(), file, false);
                }
                break;
            case R.id.container_image:
                //Only videos can be played!!
                if (video != null) {
                    navigator.play(getActivity(), video);
                }
                break;
        }
    }

    private void showResult(OperationResult result) {
        // Back or an outside touch can dismiss the dialog only once the task has finished.
        setCancelable(true);
        viewProgress.setVisibility(View.GONE);

        // A null result counts as failure.
        if (result != null && result.isSuccess()) {
            viewGroupSuccess.setVisibility(View.VISIBLE);
            showPreview(result);
        }
        else {
            viewGroupFailed.setVisibility(View.VISIBLE);
        }
    }

    private void setResultTags(Object result) {
        containerImage.setTag(result);
        share.setTag(result);
    }

    /**
     * A file result hides the play arrow, while a video result leaves it as the layout sets it.
     * Any other result type leaves the preview and share views hidden.
     */
    private void showPreview(OperationResult result) {
        File imageFile = null;

        if (result instanceof FileResult) {
            setResultTags(((FileResult) result).file);
            imageFile = ((FileResult) result).file;
            viewPlayArrow.setVisibility(View.GONE);
        }
        else if (result instanceof VideoResult) {
            setResultTags(((VideoResult) result).video);
            imageFile = ((VideoResult) result).video.getFile();
        }

        if (imageFile == null) {
            Timber.d("result is not of image or video type");
            return;
        }

        // Glide is tied to this fragment's lifecycle and loads the file center-cropped. For a
        // video, the video's own file is the source of the preview.
        Glide.with(this)
                .load(imageFile)
                .centerCrop()
                .into(image);

        containerImage.setVisibility(View.VISIBLE);
        containerImage.setOnClickListener(this);

        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(this);
    }

    private void finishIfInactive() {
        final Activity owner = getActivity();

        // The activity is finished only when ActivityUtils reports the owner active.
        if (ActivityUtils.isActive(owner)) {
            owner.finish();
        }
    }

    /**
     * The checks short-circuit in order, so getResult is read only after the task exists and has
     * completed.
     */
    private boolean isTaskSuccessful() {
        return (operationTask != null)
                && operationTask.isCompleted()
                && operationTask.getResult() != null
                && operationTask.getResult().isSuccess();
    }

    /**
     * Implemented by VideoResult and FileResult. A caller may also supply its own implementation,
     * which showPreview will not recognise.
     */
    public interface OperationResult {

        boolean isSuccess();
    }

    private static class VideoResult implements OperationResult {

        final Video video;

        VideoResult(Video video) {
            this.video = video;
        }

        @Override
        public boolean isSuccess() {
            return video != null;
        }
    }

    /**
     * The result counts as successful exactly when file is non-null.
     */
    private static class FileResult implements OperationResult {

        final File file;

        FileResult(File file) {
            this.file = file;
        }

        @Override
        public boolean isSuccess() {
            return file != null;
        }
    }
}
