/*
 * Names the content URI and file-path column that a media store subclass works against.
 */
package com.tools.screenshot.domainmodel;

import android.net.Uri;
import android.support.annotation.NonNull;

interface MediaStoreSpec {
    @NonNull
    Uri getContentUri();

    @NonNull
    String getDataColumn();
}
