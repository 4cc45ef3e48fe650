package com.tools.screenshot.editing.video;

import com.tools.screenshot.R;

import java.io.File;

/**
 * An image item to be merged
 */
class ImageMergeableItem extends MergeableItem {

    /**
     * The action provider is passed through to MergeableItem unchanged.
     */
    ImageMergeableItem(ItemActionProvider actionProvider, File file) {
        super(actionProvider, file);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_mergeable_image;
    }

    /**
     * Exposes the file field inherited from MergeableItem.
     */
    File getFile() {
        return file;
    }
}
