package com.tools.screenshot.editing.video;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Callbacks the presenter uses to update the screen, called on the UI thread.
 */
interface MergeView {

    /**
     * add new item to the data source
     *
     * @param item the item to add
     */
    void addNewItem(@NonNull MergeableItem item);

    /**
     * load video item to the view through {@param fileUri}
     *
     * @param fileUri the video uri to load
     */
    void loadItem(@NonNull Uri fileUri);

    /**
     *
     * @param items remove items from current list
     */
    void removeDeletedItems(@NonNull List<MergeableItem> items);

    /**
     *
     * @param msg charSequence to show
     */
    void showLoadingItemFailedMessage(CharSequence msg);
}
