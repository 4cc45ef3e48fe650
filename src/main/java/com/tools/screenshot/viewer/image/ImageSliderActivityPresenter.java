/*
 * Carries out the image actions chosen in the slider screen and reports results back through
 * ImageSliderActivityView, which it holds only through a weak reference. init must run before any
 * action, because it injects the commands, handlers and factories and attaches the shared
 * FetchUriListener to the URI command. Share, set-as and open-with each store a UriAction on that
 * listener and run the command; when the URI arrives, the stored action builds an intent and
 * passes it to the view. Rename moves the file in a background task and reports on the UI thread,
 * and results of launched screens arrive through handleActivityResult.
 */
package com.tools.screenshot.viewer.image;

import ab.commands.Command;
import ab.commands.CommandListener;
import ab.dialogs.TextChangeListener;
import ab.dialogs.TextEnteredListener;
import ab.dialogs.TextInputDialogBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.doodle.common.bolts.TaskUtils;
import app.doodle.common.utils.ClipboardService;

import bolts.Continuation;
import bolts.Task;

import com.mikepenz.materialize.holder.StringHolder;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.utils.ImageUtils;
import ab.utils.StringUtils;
import com.tools.screenshot.views.ImageSliderActivityView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class ImageSliderActivityPresenter {
    /**
     * Weak so that a pending command or task does not keep a finished activity alive. The
     * callbacks in loadImage, rename and FetchUriListener check it for null before using it.
     */
    private final WeakReference<ImageSliderActivityView> viewRef;
    @Inject
    DomainModel domainModel;
    @Inject
    ImageActionHandler imageActionHandler;
    @Inject
    SettingsApplier settingsApplier;
    @Inject
    IntentFactory intentFactory;
    @Inject
    Navigator navigator;
    @Inject
    ClipboardService clipboardService;
    /**
     * Both commands run with executeAsync; their listeners receive the model on start and the
     * result on end.
     */
    @Inject
    @Named("LOAD_URI")
    Command<Uri, Void, File> loadUriCommand;
    @Inject
    @Named("GET_IMAGE_URI")
    Command<File, Void, Uri> getImageUriCommand;
    @Inject
    ab.utils.intents.IntentFactory intentBuilder;
    /**
     * One listener serves share, set-as and open-with. Its action is whatever the most recent of
     * those calls stored, so an arriving URI is handled by the last requested action.
     */
    private final FetchUriListener fetchListener = new FetchUriListener();
    private final Analytics analytics;

    public void init(AppComponent appComponent) {
        appComponent.inject(this);
        // Must come after inject, because the command field is null until then.
        getImageUriCommand.setListener(fetchListener);
    }

    /*package*/ ImageSliderActivityPresenter(ImageSliderActivityView view, Analytics analytics) {
        this.viewRef = new WeakReference<>(view);
        this.analytics = analytics;
    }

    public void rename(Context context, File file) {
        showRenameDialog(context, file);
        analytics.logEvent("rename", "image");
    }

    public void share(File image) {
        fetchListener.setAction((v, uri) -> {
            Intent shareIntent = intentBuilder.shareImageWithContentUri(uri);
            v.share(shareIntent);
        });
        getImageUriCommand.setModel(image);
        getImageUriCommand.executeAsync();
        analytics.logEvent("share", "image");
    }

    public void delete(@NonNull File image) {
        // The view is told to drop the file as soon as the delete is requested.
        imageActionHandler.delete(image);
        viewRef.get()
                .remove(image);
        analytics.logEvent("delete", "image");
    }

    public void print(@NonNull Context context, @NonNull File image) {
        ImageUtils.print(context, image);
        analytics.logEvent("print", "image");
    }

    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A null intent or missing data gives a null URI, which case 1 then skips.
        Uri uri = data != null ? data.getData() : null;
        Timber.d("handleActivityResult: reqCode=%d resultCode=%d data=%s", requestCode, resultCode, uri);
        final boolean handled;
        switch (requestCode) {
            // Code 1 loads an image from a returned URI, and code 2, the code mergeImage uses,
            // applies added and deleted paths. Both count as handled even when the result is not
            // OK or has no data, so the activity does not pass them on.
            case 1: {
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    handleUriResult(uri);
                }
                handled = true;
                break;
            }
            case 2: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handleCropDrawResult(data);
                }
                handled = true;
                break;
            }
            default: {
                // Other codes return false so the activity can pass the result on.
                handled = false;
                break;
            }
        }
        return handled;
    }

    void setAsImage(@NonNull File image) {
        fetchListener.setAction((view, uri) -> {
            Intent intent = intentFactory.attachImage(uri);
            view.setAs(intent);
        });
        getImageUriCommand.setModel(image);
        getImageUriCommand.executeAsync();
        analytics.logEvent("set_image_as_photo");
    }

    void openImageWith(@NonNull File image) {
        fetchListener.setAction((view, uri) -> {
            Intent openWithIntent = intentBuilder.openImage(uri);
            view.openWith(openWithIntent);
        });
        getImageUriCommand.setModel(image);
        getImageUriCommand.executeAsync();
        analytics.logEvent("open_with_other_apps", "image");
    }

    void mergeImage(Activity activity, File file) {
        // Request code 2 routes the merge screen's result to handleCropDrawResult.
        navigator.mergeImage(activity, file, 2);
        analytics.logEvent("merge", "image");
    }

    private void handleUriResult(Uri uri) {
        this.loadImage(uri);
    }

    private void loadImage(Uri target) {
        // Each call replaces the previous listener. The loaded file is added only when it is
        // non-null and the view still exists.
        loadUriCommand.setModel(target);
        loadUriCommand.setListener(new CommandListener<Uri, Void, File>() {
            @Override
            public void onStart(Uri model) {
            }

            @Override
            public void onProgressUpdate(Void values) {
            }

            @Override
            public void onEnd(File file) {
                if (file != null && viewRef.get() != null) {
                    viewRef.get()
                            .addNewImage(file);
                }
            }
        });
        loadUriCommand.executeAsync();
    }

    private void handleCropDrawResult(Intent data) {
        String path = null;
        String deletedPath = null;
        if (data != null) {
            // The two extras are read independently, so one result can both add one file and
            // remove another.
            path = data.getStringExtra("EXTRA_IMAGES_ADDED");
            deletedPath = data.getStringExtra("EXTRA_IMAGES_DELETED");
        }
        if (!StringUtils.isEmpty(path)) {
            viewRef.get()
                    .addNewImage(new File(path));
        }
        if (!StringUtils.isEmpty(deletedPath)) {
            viewRef.get()
                    .remove(new File(deletedPath));
        }
        Timber.d("handleCropDrawFilterResult(): added=%s deleted=%s", path, deletedPath);
    }

    private void showRenameDialog(Context context, final File file) {
        // Anything that is not an existing regular file is logged as an error and no dialog opens.
        if (!file.isFile()) {
            String msg = String.format("Rename called for=%s", file);
            Timber.e(new RuntimeException(msg));
            return;
        }
        final String filename = file.getName();
        final String extension;
        final String filenameNoExtension;
        // The name is split at its last dot, so "a.b.png" gives "a.b" and ".png"; a name with no
        // dot keeps all of it and an empty extension.
        int index = filename.lastIndexOf('.');
        if (index < 0) {
            index = filename.length();
        }
        filenameNoExtension = filename.substring(0, index);
        extension = filename.substring(index);
        // The base name fills both the initial text and the hint. Only the base name is edited and
        // the old extension is added back, so "shot.png" renamed to "trip" becomes "trip.png" in
        // the same folder.
        final StringHolder stringHolder = new StringHolder(filenameNoExtension);
        // Runs on each edit. An empty name, or a name whose file already exists in the folder,
        // sets an error; otherwise the error is cleared with null.
        TextChangeListener textChangeListener = (inputLayout, editable) -> {
            String errorText = null;
            String newName = editable.toString();
            if (TextUtils.isEmpty(newName)) {
                errorText = context.getString(R.string.enter_text);
            } else {
                File newFile = new File(file.getParentFile(), newName + extension);
                if (newFile.exists()) {
                    errorText = context.getString(R.string.file_exists_message);
                }
            }
            inputLayout.setError(errorText);
        };
        TextEnteredListener textEnteredListener = newText -> {
            final File newFile = new File(file.getParentFile(), newText + extension);
            final File srcFile = new File(file.getAbsolutePath());
            // These absolute File objects are the ones passed to onFileRenameResult and from there
            // to the adapter's replaceFile.
            final File dstFile = new File(newFile.getAbsolutePath());
            Callable<Boolean> task = () -> domainModel.move(srcFile, dstFile);
            Continuation<Boolean, Object> continuation = new Continuation<Boolean, Object>() {
                @Override
                public Object then(Task<Boolean> task) {
                    Boolean success = TaskUtils.getResult(task);
                    if (viewRef.get() != null) {
                        viewRef.get()
                                .onFileRenameResult(srcFile, dstFile, success);
                    }
                    return null;
                }
            };
            // The move runs on a background thread and the continuation on the UI thread, so the
            // view is updated from the main thread. A null success value is treated as failure by
            // the view.
            Task.callInBackground(task)
                    .continueWith(continuation, Task.UI_THREAD_EXECUTOR);
        };
        TextInputDialogBuilder builder = new TextInputDialogBuilder();
        builder.withTitle(new StringHolder(R.string.rename))
                .initialText(stringHolder)
                .withHint(stringHolder)
                .withTextChangeListener(textChangeListener)
                .withTextEnteredListener(textEnteredListener)
                .build(context)
                .show();
    }

    /**
     * Turns a fetched content URI into an intent and hands it to the view.
     */
    private interface UriAction {
        void perform(@NonNull ImageSliderActivityView view, @NonNull Uri uri);
    }

    /**
     * Shows the progress view when a URI fetch starts. When it ends, the listener hides that view
     * and either shows a not-found message for a null URI or runs the stored action; nothing
     * happens if the view is gone.
     */
    private class FetchUriListener extends CommandListener<File, Void, Uri> {

        private UriAction action;

        @Override
        public void onStart(File file) {
            onStartFetch(file);
        }

        @Override
        public void onEnd(@Nullable Uri uri) {
            onEndFetch(uri);
        }

        public void setAction(UriAction action) {
            this.action = action;
        }

        public void onStartFetch(File file) {
            // The base listener is called first so its own start and end handling still runs.
            super.onStart(file);
            if (viewRef.get() != null) {
                viewRef.get()
                        .showFetchingUriProgressDialog();
            }
        }

        public void onEndFetch(@Nullable Uri uri) {
            super.onEnd(uri);
            ImageSliderActivityView view = viewRef.get();
            if (view != null) {
                view.hideFetchingUriProgressDialog();
                if (uri == null) {
                    view.showUriNotFoundMessage();
                } else {
                    action.perform(view, uri);
                }
            }
        }
    }
}
