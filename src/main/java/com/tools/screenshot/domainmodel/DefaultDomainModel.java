/*
 * Routes image and video requests to two repositories. Null or empty arguments are screened out
 * first, so those cases return an empty list, null or false without touching storage. Image calls
 * go to the image repository and video calls go to the video repository. The class keeps no state
 * beyond those two references. The save overloads choose a repository write path from which of
 * bitmap, format and target are given, and the one-argument save is the fallback that generates a
 * new file.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.CollectionUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ab.utils.StringUtils;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class DefaultDomainModel implements DomainModel {
    private final ImageRepository images;
    private final VideoRepository videos;

    DefaultDomainModel(ImageRepository images, VideoRepository videos) {
        this.images = images;
        this.videos = videos;
    }

    @Override
    @NonNull
    public List<File> getImages(@Nullable String path) {
        // When the path is empty, a new empty list is returned, so callers never receive null.
        List<File> files = new LinkedList<>();

        if (!StringUtils.isEmpty(path)) {
            files = images.listImages(path);
        }

        return files;
    }

    @Nullable
    @Override
    public File getImage(@Nullable Uri uri) {
        File file = null;

        if (uri != null) {
            file = images.resolveImageFile(uri);
        }

        return file;
    }

    @Nullable
    @Override
    public File createImage(@Nullable Uri uri) {
        File file = null;

        if (uri != null) {
            file = images.importImage(uri);
        }

        return file;
    }

    @Override
    public boolean delete(@Nullable File file) {
        boolean deleted = false;

        if (file != null) {
            deleted = images.deleteImage(file);
        }

        return deleted;
    }

    @Override
    public void delete(@Nullable Collection<File> files) {
        if (!CollectionUtils.isEmpty(files)) {
            images.deleteImages(files);
        }
    }

    @Nullable
    @Override
    public File findImageAddedAfter(Context context, long timeMillis) {
        File result = null;

        if (context != null) {
            // The repository compares against the media store's date-added column, which counts
            // whole seconds. toSeconds truncates, so 1500 ms becomes 1 second.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(timeMillis);
            result = images.findLatestImage(context, seconds);
        }

        return result;
    }

    @Nullable
    @Override
    public File save(@Nullable Bitmap bitmap, @Nullable Bitmap.CompressFormat format, @Nullable File file) throws IOException {
        File result = null;

        // There are four cases. With no format and no file, save(bitmap) generates a new file.
        // With no format but a file, the bitmap is written to that file. With a format but no
        // file, it is compressed into a generated file. With both, it is compressed into the given
        // file. A null bitmap returns null in every case.
        if (bitmap != null) {
            if (format == null) {
                if (file == null) {
                    result = save(bitmap);
                } else {
                    result = images.writeImage(bitmap, file);
                }
            } else {
                if (file == null) {
                    result = images.compressToNewFile(bitmap, format);
                } else {
                    result = images.compressToFile(bitmap, format, file);
                }
            }
        }

        return result;
    }

    @Nullable
    @Override
    public File save(@Nullable Bitmap bitmap, @Nullable String path) throws IOException {
        File result = null;

        if (bitmap != null) {
            // An empty path is treated as no target, so a generated file is used. Otherwise the
            // path names a directory, and the repository generates the file name inside it.
            if (StringUtils.isEmpty(path)) {
                result = save(bitmap);
            } else {
                result = images.saveImageTo(bitmap, new File(path));
            }
        }

        return result;
    }

    @DebugLog
    @Nullable
    @Override
    public File save(@NonNull Bitmap bitmap) throws IOException {
        // There is no null check here. The other save overloads reach this method only after
        // checking their bitmap for null.
        return images.saveNewImage(bitmap);
    }

    @Override
    public boolean delete(@Nullable Video video) {
        boolean result = false;

        if (video != null) {
            result = videos.deleteVideo(video);
        }

        return result;
    }

    @Override
    public boolean deleteVideo(@Nullable Uri uri) {
        boolean result = false;

        if (uri != null) {
            result = videos.deleteVideoUri(uri);
        }

        return result;
    }

    @Override
    public boolean move(@Nullable Video from, @Nullable Video to) {
        // Both videos are passed through unchecked, and the repository reads the file of each.
        return videos.moveVideo(from, to);
    }

    @Override
    public boolean move(File from, File to) {
        return images.moveImage(from, to);
    }

    //region videos
    @DebugLog
    @NonNull
    @Override
    public List<Video> getVideos(@Nullable Context context, @Nullable File dir) {
        List<Video> videoList = new ArrayList<>();

        if (context != null && dir != null) {
            // Videos are built from the directory's mp4 files. A null context or a null dir gives
            // the empty list instead.
            videoList = videos.listVideos(context.getApplicationContext(), dir);
        }

        return videoList;
    }

    @Nullable
    @Override
    public Video getVideo(@Nullable Context context, @Nullable Uri uri) {
        Video result = null;

        if (context != null && uri != null) {
            result = videos.loadVideo(context, uri);
        }

        return result;
    }

    @Nullable
    @Override
    public Video createVideo(@Nullable Context context, @Nullable String path) {
        Video result = null;

        if (context != null) {
            // Both a context and a non-empty path are needed. When the video loads, the repository
            // also scans the path into the media store.
            if (!StringUtils.isEmpty(path)) {
                result = videos.loadVideoByPath(context, path);
            }
        }

        return result;
    }
    //endregion
}
