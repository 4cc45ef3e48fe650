/*
 * Deletes a file through the injected domain model on a background task and publishes the boolean
 * outcome as LiveData.
 */
package com.tools.screenshot.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.doodle.common.bolts.ExceptionLoggerContinuation;

import bolts.Task;

import com.tools.screenshot.domainmodel.DomainModel;

import java.io.File;

import javax.inject.Inject;

public class DeleteMediaViewModel extends ViewModel {

    private final MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    private final DomainModel domainModel;

    @Inject
    DeleteMediaViewModel(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    public void delete(final File file) {
        Task
                .callInBackground(() -> {
                    final boolean deleted = domainModel.delete(file);
                    // postValue is used instead of setValue because this lambda runs off the main
                    // thread; if delete throws, nothing is posted and the exception goes to the
                    // logging continuation.
                    deleteResult.postValue(deleted);
                    return deleted;
                })
                .continueWith(new ExceptionLoggerContinuation());
    }


}
