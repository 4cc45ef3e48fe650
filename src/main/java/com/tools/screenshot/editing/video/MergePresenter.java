package com.tools.screenshot.editing.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.Menu;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.viewer.views.EmptyListView;

import java.util.List;

/**
 * Drives the merge screen; the activity and adapter are passed into each call, not stored.
 */
interface MergePresenter {

    /**
     * Expected to run before the other methods so the component's dependencies are available.
     */
    void init(AppComponent component);
    /**
     * @param savedInstanceState the {@link Bundle} containing activity state
     * @param mergeableItems     the data adapter
     * @param ev                 the view shown when item list is empty
     */
    void restore(
            MergeItemsActivity activity, @Nullable Bundle savedInstanceState,
            FastItemAdapter<MergeableItem> mergeableItems, EmptyListView ev);

    void setup(EmptyListView emptyView, FastItemAdapter<MergeableItem> listAdapter);

    void addNewItem(Activity context, CoordinatorLayout hostView);

    /**
     * @param uri the uri of media file to load
     */
    void loadItem(MergeItemsActivity activity, Uri uri);

    /**
     * @param activity hosting activity
     * @param adapter all the items to be merged
     */
    void mergeVideos(Activity activity, FastItemAdapter<MergeableItem> adapter);

    /**
     * Merge a list of images into a single image
     *
     * @param activity hosting activity
     * @param adapter the data adapter
     * @param horizontally images are merged horizontally if true
     */
    void mergeImages(Activity activity, FastItemAdapter<MergeableItem> adapter, boolean horizontally);

    /**
     *
     * @param item the item to handle click
     */
    boolean onClick(Activity activity, MergeableItem item);

    /**
     * outState may be null, in which case nothing can be saved.
     */
    void saveInstanceState(@Nullable Bundle outState, FastItemAdapter<MergeableItem> adapter);

    /**
     * Returns whether this presenter handled the result.
     */
    boolean handleActivityResult(MergeItemsActivity activity, int requestCode, int resultCode, @Nullable Intent data);

    /**
     * Only items whose files no longer exist are expected to be removed from the view.
     */
    void removeDeletedItems(List<MergeableItem> items);

    /**
     * Menu state may depend on the current adapter items.
     */
    void setupMenu(MergeItemsActivity activity, Menu menu, FastItemAdapter<MergeableItem> adapter);
}
