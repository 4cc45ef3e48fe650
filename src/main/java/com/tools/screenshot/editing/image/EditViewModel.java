/*
 * Loads and saves edited images on Bolts background tasks and publishes each result through
 * LiveData. loadBitmap runs a blocking Glide request and posts the bitmap to bitmapData.
 * saveBitmapReplacing saves through DomainModel, may delete the file being replaced, and posts a
 * SaveResult to saveResultData. Both continuations use postValue, which can be called from a
 * background thread.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.doodle.common.bolts.TaskUtils;

import bolts.Continuation;
import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.monetization.BillingHandler;
import com.tools.screenshot.monetization.BillingViewModel;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

public class EditViewModel extends BillingViewModel {

    private final MutableLiveData<Bitmap> bitmapData = new MutableLiveData<>();
    private final MutableLiveData<SaveResult> saveResultData = new MutableLiveData<>();
    private final DomainModel domainModel;
    private RequestManager requestManager;

    @Inject
    EditViewModel(Context context,
                  BillingHandler billingHandler,
                  DomainModel domainModel) {
        super(context, billingHandler);
        this.domainModel = domainModel;
        // The application context keeps Glide requests from holding on to the activity.
        requestManager = Glide.with(context.getApplicationContext());
    }

    @Override
    protected void onCleared() {
        // Dropping the reference lets the bitmap be collected along with the view model.
        if (bitmapData.getValue() != null) {
            bitmapData.setValue(null);
        }
        requestManager = null;
        super.onCleared();
    }

    LiveData<Bitmap> getBitmapData() {
        return bitmapData;
    }

    LiveData<SaveResult> getSaveResultData() {
        return saveResultData;
    }

    void loadBitmap(String imagePath, final int reqWidth, final int reqHeight) {
        // This runs inside the background task, so the blocking get() is allowed. fitCenter scales
        // the image to fit reqWidth x reqHeight: for example, a 1080x1920 image in a 540x800 view
        // comes back as 450x800.
        Callable<Bitmap> callable = () -> ((GlideBitmapDrawable) requestManager.load(imagePath)
                                                                               .fitCenter()
                                                                               .into(reqWidth,
                                                                                     reqHeight)
                                                                               .get()).getBitmap();
        Continuation<Bitmap, Void> continuation = (task) -> {
            // Whatever TaskUtils.getResult yields is posted, and a null value makes EditFragment
            // show a toast and finish the activity.
            bitmapData.postValue(TaskUtils.getResult(task));
            return null;
        };
        Task.callInBackground(callable).continueWith(continuation);
    }

    void saveBitmap(Bitmap bitmap) {
        saveBitmapReplacing(bitmap, null);
    }

    /**
     * A null or empty oldFilePath only saves. Otherwise the old file is deleted only after the new
     * one was written, and a failed delete is logged and leaves deletedPath null.
     */
    void saveBitmapReplacing(Bitmap bitmap, String oldFilePath) {
        Callable<SaveResult> callable = () -> {
            // The exception is thrown inside the task, so it ends as a task error instead of
            // reaching the caller.
            if (bitmap == null) {
                throw new IllegalArgumentException("Bitmap must not be null.");
            }
            final File outputFile = domainModel.save(bitmap);
            final SaveResult result = new SaveResult();
            if (outputFile != null) {
                result.setFilePath(outputFile.getAbsolutePath());
                if (!TextUtils.isEmpty(oldFilePath)) {
                    boolean deleted;
                    try {
                        deleted = domainModel.delete(new File(oldFilePath));
                    } catch (Throwable e) {
                        Timber.e(e);
                        deleted = false;
                    }
                    if (deleted) {
                        result.setDeletedPath(oldFilePath);
                    }
                }
            }
            return result;
        };
        Continuation<SaveResult, Void> continuation = (task) -> {
            saveResultData.postValue(TaskUtils.getResult(task));
            return null;
        };
        Task.callInBackground(callable).continueWith(continuation);
    }
}
