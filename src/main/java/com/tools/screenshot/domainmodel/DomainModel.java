/*
 * Declares the storage operations used for captured media: saving bitmaps as image files, listing
 * and resolving images and videos from paths, URIs or a timestamp, and moving or deleting them.
 * DomainModelModule binds it to DefaultDomainModel, which is built from an ImageRepository and a
 * VideoRepository.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

public interface DomainModel {
  /**
   * Each of the three save overloads may return null instead of a file and may also throw
   * IOException, so callers must handle both outcomes.
   */
  @Nullable
  File save(@NonNull Bitmap bitmap) throws IOException;

  @Nullable
  File save(@NonNull Bitmap bitmap, @NonNull String filename) throws IOException;

  @Nullable
  File save(@NonNull Bitmap bitmap, @NonNull Bitmap.CompressFormat compressFormat,
      @NonNull File directory) throws IOException;

  @NonNull
  List<File> getImages(@Nullable String path);

  @Nullable
  File getImage(@Nullable Uri uri);

  @Nullable
  File createImage(@Nullable Uri data);

  @Nullable
  Video getVideo(@Nullable Context context, @Nullable Uri uri);

  @NonNull
  List<Video> getVideos(@Nullable Context context, @Nullable File directory);

  @Nullable
  File findImageAddedAfter(Context context, long timestamp);

  @Nullable
  Video createVideo(@Nullable Context context, @Nullable String path);

  boolean move(Video oldVideo, Video newVideo);

  boolean move(File oldFile, File newFile);

  boolean delete(@Nullable Video video);

  boolean delete(@Nullable File file);

  /**
   * Unlike the single-item deletes, deleting a collection reports no result.
   */
  void delete(@Nullable Collection<File> images);

  boolean deleteVideo(@Nullable Uri uri);
}
