/*
 * Video counterpart of the image store. It hands the external video table and its data column to
 * the base class, which provides path lookup and deletion for VideoRepository. It adds no queries
 * of its own.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

class VideoMediaStore extends MediaStoreBase {

    private static final MediaStoreSpec videoSpec = new MediaStoreSpec() {
        @Override
        @NonNull
        public Uri getContentUri() {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        @Override
        @NonNull
        public String getDataColumn() {
            return MediaStore.Video.VideoColumns.DATA;
        }
    };

    VideoMediaStore(Context context) {
        super(context, videoSpec);
    }
}
