/*
 * Builds Video objects from mp4 files or URIs and keeps the media store and scanner in step when
 * videos are deleted or moved. FileOperations lists files, VideoMediaStore resolves paths behind
 * content URIs, and a metadata retriever created per file supplies duration and size. Deletes and
 * moves clear the old path from both stores. Loading by path and moving both scan the resulting
 * path.
 */
package com.tools.screenshot.domainmodel;

import ab.utils.CollectionUtils;
import ab.utils.Function;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;
import ab.utils.StringUtils;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class VideoRepository {
    private static final Mp4Filter mp4Filter = new Mp4Filter();

    private final FileOperations fileOperations;
    private final VideoMediaStore videoMediaStore;
    private final MediaScanner mediaScanner;
    private final SafeMediaMetadataRetriever.Factory metadataRetrieverFactory;

    VideoRepository(FileOperations fileOperations, VideoMediaStore videoMediaStore, MediaScanner mediaScanner, SafeMediaMetadataRetriever.Factory metadataRetrieverFactory) {
        this.fileOperations = fileOperations;
        this.mediaScanner = mediaScanner;
        this.videoMediaStore = videoMediaStore;
        this.metadataRetrieverFactory = metadataRetrieverFactory;
    }

    List<Video> listVideos(Context context, File dir) {
        List<Video> videos = new ArrayList<>();

        File[] mp4Files = fileOperations.listFilteredFiles(dir, mp4Filter);

        // A null or empty listing leaves the empty list. Each mp4 file goes through loadVideo as a
        // file URI, and entries for which loadVideo returns null are dropped by omitNulls.
        if (mp4Files != null && mp4Files.length > 0) {
            videos = CollectionUtils.listFromArray(mp4Files, new Function() {
                @Override
                public Object apply(Object o) {
                    return toVideo((File) o);
                }

                public Video toVideo(File file) {
                    return loadVideo(context, Uri.fromFile(file));
                }
            });

            CollectionUtils.omitNulls(videos);
        }

        return videos;
    }

    @DebugLog
    @Nullable
    Video loadVideo(Context context, Uri uri) {
        Video video = null;
        String scheme = uri.getScheme();
        File file = null;

        // The file and content schemes are checked in turn. Any other scheme leaves file null, so
        // null is returned.
        if ("file".equals(scheme)) { //NON-NLS
            file = fileOperations.toFile(uri);
        }

        if ("content".equals(scheme)) { //NON-NLS
            String filePath = videoMediaStore.queryFilePath(uri);

            if (!StringUtils.isEmpty(filePath)) {
                file = new File(filePath);
            }
        }

        if (file != null && file.exists()) {
            video = new Video(file);
            // The factory may return null. In that case the Video is still returned, but without
            // duration or dimensions. When a retriever exists, it is released after its values are
            // read.
            SafeMediaMetadataRetriever retriever = metadataRetrieverFactory.create(file);

            if (retriever != null) {
                video.setDuration(retriever.getDuration());
                video.setHeight(retriever.getHeight());
                video.setWidth(retriever.getWidth());
                retriever.release();
            }
        }

        return video;
    }

    @Nullable
    Video loadVideoByPath(Context context, String path) {
        Video video = loadVideo(context, Uri.fromFile(new File(path)));

        if (video != null) {
            // The path is scanned only when the video loaded, which requires the file to exist.
            scanVideoPath(path);
        }

        return video;
    }

    boolean deleteVideo(Video video) {
        return deleteVideoFile(video.getFile());
    }

    boolean deleteVideoUri(Uri uri) {
        boolean result = false;

        String scheme = uri.getScheme();

        // For a content URI, the provider row is deleted and true is returned once that delete has
        // been issued. The file on disk is not touched here.
        if ("content".equals(scheme)) { //NON-NLS
            videoMediaStore.deleteUri(uri);
            result = true;
        } else if ("file".equals(scheme)) { //NON-NLS
            File file = fileOperations.toFile(uri);
            result = deleteVideoFile(file);
        }

        return result;
    }

    boolean moveVideo(Video from, Video to) {
        // moveFile throws if the target file already exists. On success the old path is removed
        // from both stores and the new path is scanned.
        boolean result = fileOperations.moveFile(from.getFile(), to.getFile());

        if (result) {
            removeFromStores(from.getFile().getAbsolutePath());
            mediaScanner.scanPath(to.getFile().getAbsolutePath());
        }

        return result;
    }

    private boolean deleteVideoFile(File file) {
        boolean result = false;

        if (fileOperations.deleteFile(file)) {
            removeFromStores(file.getAbsolutePath());
            result = true;
        }

        return result;
    }

    private void removeFromStores(String path) {
        videoMediaStore.deleteByPath(path);
        mediaScanner.deleteVideo(path);
    }

    private void scanVideoPath(String path) {
        mediaScanner.scanPath(path);
    }

    private static class Mp4Filter implements Predicate<File> {
        @Override
        public boolean apply(File t) {
            return isMp4(t);
        }

        public boolean isMp4(File file) {
            // The suffix match is case-insensitive, so "clip.MP4" passes.
            return file.getAbsolutePath().toLowerCase(Locale.ENGLISH).endsWith("mp4"); //NON-NLS
        }
    }
}
