package com.tools.screenshot.editing.video;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;

/**
 * Merges images into one, vertically or horizontally; started with an image as the intent data
 * or with several in its extras, and returns the merged image as its result.
 */
public class MergeImagesActivity extends MergeItemsActivity {

    @Override
    MergePresenter createPresenter(Analytics analytics) {
        return new MergeImagesActivityPresenter(this, analytics);
    }

    @Override
    int menuRes() {
        return R.menu.activity_merge_images;
    }
}
