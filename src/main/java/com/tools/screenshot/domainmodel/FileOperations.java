/*
 * Thin wrappers over java.io.File and commons-io for listing, converting, deleting and moving
 * files; both repositories use them. No state is kept. Depending on the method, a failure shows up
 * as a false result, a log line or a runtime exception.
 */
package com.tools.screenshot.domainmodel;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.Collection;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

class FileOperations {
    @Nullable
    @DebugLog
    File[] listFilteredFiles(@NonNull File dir, @Nullable Predicate<File> filter) {
        // A null filter accepts every entry. Following File.listFiles, the result is null when dir
        // cannot be listed as a directory.
        return dir.listFiles(file -> filter == null || filter.apply(file));
    }

    @NonNull
    File toFile(Uri uri) {
        // Only file-scheme URIs are accepted. Any other scheme throws IllegalArgumentException
        // before the path is read.
        checkFileScheme(uri);
        return new File(uri.getPath());
    }

    boolean deleteFile(File file) {
        return FileUtils.deleteQuietly(file);
    }

    /**
     * Each file is tried on its own, so one failure does not stop the rest. Failures are logged.
     * Either output collection may be null to skip recording that outcome.
     */
    void deleteFiles(Collection<File> files, Collection<File> deleted, Collection<File> failedToDelete) {
        for (File file : files) {
            if (FileUtils.deleteQuietly(file)) {
                if (deleted != null) {
                    deleted.add(file);
                }
            } else {
                Timber.e("failed to delete file=%s", file);

                if (failedToDelete != null) {
                    failedToDelete.add(file);
                }
            }
        }
    }

    boolean moveFile(File from, File to) {
        // An existing target throws before the rename, which would replace it. A failed rename is
        // diagnosed only for a missing source parent or a missing source; any other cause returns
        // false.
        if (to.exists()) {
            throw new RuntimeException("to=" + to + " already exists");
        }

        boolean result = from.renameTo(to);

        if (!result) {
            File fromParent = from.getParentFile();

            if (!fromParent.exists()) {
                throw new RuntimeException("from parent dir=" + fromParent + " does not exist");
            }

            if (!from.exists()) {
                throw new RuntimeException("from=" + from + " does not exist");
            }
        }

        return result;
    }

    private void checkFileScheme(Uri uri) {
        String scheme = uri.getScheme();
        if (!"file".equals(scheme)) { //NON-NLS
            throw new IllegalArgumentException(String.format("illegal file uri=%s", uri));
        }
    }
}
