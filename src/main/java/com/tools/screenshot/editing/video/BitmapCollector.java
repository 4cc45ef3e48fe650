/*
 * Accepts batches of non-null bitmap arrays, each paired with a horizontal flag.
 */
package com.tools.screenshot.editing.video;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

interface BitmapCollector {

    void add(@NonNull Bitmap[] bitmaps, boolean horizontal);
}
