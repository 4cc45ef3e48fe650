package com.tools.screenshot.editing.video;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;

/**
 * Merges videos into one; started with the first video as the intent data.
 */
public class MergeVideosActivity extends MergeItemsActivity {

    @Override
    MergePresenter createPresenter(Analytics analytics) {
        return new MergeVideosActivityPresenter(this, analytics);
    }

    @Override
    int menuRes() {
        return R.menu.activity_merge_videos;
    }
}
