/*
 * Holds the outcome of a save in EditViewModel: the new file's path, which is null if nothing was
 * saved, and the replaced file's path, which is set only once that file was deleted.
 */
package com.tools.screenshot.editing.image;

import android.support.annotation.Nullable;

final class SaveResult {

    private String filePath;
    private String deletedPath;

    void setFilePath(String outputPath) {
        filePath = outputPath;
    }

    @Nullable
    String getFilePath() {
        return filePath;
    }

    void setDeletedPath(String path) {
        deletedPath = path;
    }

    @Nullable
    String getDeletedPath() {
        return deletedPath;
    }
}
