/*
 * Runs DomainModel deletions on a Bolts background thread and returns the Task, so callers can
 * continue from it. A bulk delete completes with no value; a single delete carries the Boolean
 * from the domain model.
 */
package com.tools.screenshot.helpers.image;

import android.support.annotation.NonNull;

import bolts.Task;

import com.tools.screenshot.domainmodel.DomainModel;

import java.io.File;
import java.util.Collection;

public class ImageActionHandler {
    private final DomainModel domainModel;

    public ImageActionHandler(@NonNull DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    public Task<Void> delete(@NonNull final Collection<File> images) {
        return Task.callInBackground(() -> {
            domainModel.delete(images);
            return null;
        });
    }

    public Task<Boolean> delete(@NonNull final File image) {
        return Task.callInBackground(() -> domainModel.delete(image));
    }
}
