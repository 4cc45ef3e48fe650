package com.tools.screenshot.viewer.views;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

/**
 * What EmptyListView shows: whether the list is empty, and then an icon, a folder and a message.
 */
public interface EmptyViewDetailsProvider {

    @DrawableRes
    int typeIcon();

    /**
     * Null hides the path row.
     */
    @Nullable
    CharSequence path();

    CharSequence message();

    boolean showEmptyListView();
}
