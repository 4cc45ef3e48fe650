/*
 * Item adapter that enables stable ids at construction, letting RecyclerView track rows by id.
 */
package com.tools.screenshot.viewer.video;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

class StableItemAdapter extends FastItemAdapter<IItem> {

    StableItemAdapter() {
        setHasStableIds(true);
    }

}
