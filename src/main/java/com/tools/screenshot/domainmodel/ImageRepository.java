/*
 * Manages image files on disk and keeps the media store and the media scanner in step with them.
 * Reads either list a directory through an extension filter or resolve a file or content URI to an
 * existing file. Writes go through the bitmap DAO to a given or generated file and are then
 * scanned. Deletes and moves remove the old path from both stores, and moves scan the new path.
 * FileOperations does the disk work, ImageMediaStore the content queries, and FileGenerator picks
 * file names.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.CollectionUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.tools.screenshot.ui.settings.FileGenerator;
import ab.utils.StringUtils;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

class ImageRepository {
    private static final String[] imageExtensions = {
            "png",
            "jpg",
            "jpeg"
    };

    /**
     * The lower-cased absolute path is matched by suffix against each extension, so "shot.PNG"
     * counts as an image.
     */
    private static final Predicate<File> imageFilter = file -> {
        boolean isImage = false;

        for (String extension : imageExtensions) {
            extension = extension.toLowerCase(Locale.ENGLISH); //NON-NLS

            if (file.getAbsolutePath().toLowerCase(Locale.ENGLISH).endsWith(extension)) {
                isImage = true;
                break;
            }
        }

        return isImage;
    };

    private final FileOperations fileOperations;
    private final ImageMediaStore imageMediaStore;
    private final MediaScanner mediaScanner;
    private final BitmapDao imageCache;
    private final FileGenerator fileGenerator;

    ImageRepository(FileOperations fileOperations, ImageMediaStore imageMediaStore, MediaScanner mediaScanner, BitmapDao imageCache, FileGenerator fileGenerator) {
        this.fileOperations = fileOperations;
        this.imageMediaStore = imageMediaStore;
        this.mediaScanner = mediaScanner;
        this.imageCache = imageCache;
        this.fileGenerator = fileGenerator;
    }

    //region query
    @NonNull
    List<File> listImages(String dir) {
        File dirFile = new File(dir);
        File[] files = fileOperations.listFilteredFiles(dirFile, imageFilter);
        // A directory that cannot be listed gives an empty list instead of null. Otherwise the
        // result is a fixed-size list backed by the returned array.
        return files != null ? Arrays.asList(files) : new ArrayList<>();
    }

    @Nullable
    File importImage(Uri uri) {
        File file = resolveImageFile(uri);

        if (file != null) {
            // Only a resolved, existing file is scanned, so the media store then knows about the
            // imported image.
            mediaScanner.scanPath(file.getAbsolutePath());
        }

        return file;
    }

    @Nullable
    File resolveImageFile(Uri uri) {
        String scheme = uri.getScheme();
        File result = null;

        // Only the file and content schemes are handled; any other scheme leaves result null. A
        // content URI is resolved through the path stored in its data column.
        if ("file".equals(scheme)) { //NON-NLS
            result = fileOperations.toFile(uri);
        } else if ("content".equals(scheme)) { //NON-NLS
            String file = imageMediaStore.queryFilePath(uri);

            if (!StringUtils.isEmpty(file)) {
                result = new File(file);
            }
        }

        // The result is null unless the file exists on disk, so a media-store row whose file is
        // gone resolves to null.
        return result == null || !result.exists() ? null : result;
    }
    //endregion

    //region delete
    boolean deleteImage(File file) {
        return deleteImageFile(file);
    }

    void deleteImages(Collection<File> images) {
        List<File> deleted = new ArrayList<>();
        List<File> failedToDelete = new ArrayList<>();
        // Deletion runs first. Only the files actually deleted are then removed from the stores,
        // and entries for failed deletes stay in place.
        fileOperations.deleteFiles(images, deleted, failedToDelete);

        if (!CollectionUtils.isEmpty(deleted)) {
            for (File file : deleted) {
                removeFromStores(file.getAbsolutePath());
            }
        }
    }
    //endregion

    //region content resolver
    @Nullable
    File findLatestImage(Context context, long seconds) {
        String path = imageMediaStore.queryLatestImage(context, seconds);
        return StringUtils.isEmpty(path) ? null : new File(path);
    }
    //endregion

    //region cache
    @Nullable
    File compressToFile(Bitmap bitmap, Bitmap.CompressFormat format, File outputFile) throws IOException {
        // The DAO's boolean decides the result: on success the file is scanned and returned, and
        // on failure null is returned. An IOException propagates to the caller.
        return imageCache.writeBitmap(bitmap, format, outputFile)
                ? scanImage(outputFile)
                : null;
    }

    @Nullable
    File compressToNewFile(Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        return compressToFile(bitmap, format, fileGenerator.generateImageFile());
    }

    @Nullable
    File saveNewImage(Bitmap bitmap) throws IOException {
        File file = fileGenerator.generateImageFile();
        return writeImage(bitmap, file);
    }

    @Nullable
    File saveImageTo(Bitmap bitmap, File dir) throws IOException {
        // dir is the target directory; FileGenerator chooses the file name inside it.
        File file = fileGenerator.generateImageFile(dir);
        return writeImage(bitmap, file);
    }

    @Nullable
    File writeImage(Bitmap bitmap, File file) throws IOException {
        return imageCache.saveBitmap(bitmap, file)
                ? scanImage(file)
                : null;
    }
    //endregion

    boolean moveImage(File from, File to) {
        // moveFile throws if the target already exists. On success the old path is dropped from
        // both stores and the new file is scanned.
        boolean result = fileOperations.moveFile(from, to);

        if (result) {
            removeFromStores(from.getAbsolutePath());
            scanImage(to);
        }

        return result;
    }

    //region helper methods
    private boolean deleteImageFile(File file) {
        boolean result = fileOperations.deleteFile(file);

        if (result) {
            removeFromStores(file.getAbsolutePath());
        }

        return result;
    }

    /**
     * Both the media-store row and the scanner's record are removed for the path. deleteByPath
     * logs and skips an empty path.
     */
    private void removeFromStores(String path) {
        imageMediaStore.deleteByPath(path);
        mediaScanner.deleteImage(path);
    }

    @DebugLog
    @NonNull
    private File scanImage(File file) {
        mediaScanner.scanPath(file.getAbsolutePath());
        return file;
    }
    //endregion
}
