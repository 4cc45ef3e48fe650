/*
 * Bridges the credits list and the sticky-header decoration. It inflates header view holders from
 * the credit header layout and maps a list position of the decorated FastAdapter to a header id
 * by item type. The FastAdapter adapter methods are answered with empty or sentinel values, so the
 * class holds no items of its own.
 */
package com.tools.screenshot.localize;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.tools.screenshot.R;

import java.util.List;

class CreditAdapter extends AbstractAdapter<IItem> implements StickyRecyclerHeadersAdapter<CreditHeaderItem.CreditHeaderItemViewHolder> {

    @Override
    public void onBindHeaderViewHolder(CreditHeaderItem.CreditHeaderItemViewHolder holder, int position) {
        bindHeaderViewHolder(holder, position);
    }

    /**
     * Nothing is bound, so the header shows whatever the inflated layout contains.
     */
    public void bindHeaderViewHolder(CreditHeaderItem.CreditHeaderItemViewHolder holder, int position) {

    }

    @Override
    public CreditHeaderItem.CreditHeaderItemViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public CreditHeaderItem.CreditHeaderItemViewHolder createHeaderViewHolder(ViewGroup parent) {
        // The view is inflated without a parent, so layout params are set by hand: full parent
        // width, with height wrapping the content.
        View view = View.inflate(parent.getContext(), R.layout.item_credit_header, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CreditHeaderItem.CreditHeaderItemViewHolder(view);
    }

    @Override
    public long getHeaderId(int position) {
        // Positions with the same id share one header. Both credit item types supply their own id;
        // any other item, including null, gives -1.
        final IItem item = getFastAdapter().getItem(position);
        long headerId = -1L;

        if (item instanceof CreditHeaderItem) {
            headerId = ((CreditHeaderItem) item).getHeaderId();
        } else if (item instanceof CreditItem) {
            headerId = ((CreditItem) item).getHeaderId();
        }

        return headerId;
    }

    /**
     * These overrides report an empty adapter of its own: null items, a count of 0 and -1 for every
     * order and position lookup. getItemCount and getHeaderId read the decorated FastAdapter.
     */
    @Override
    public List<IItem> getAdapterItems() {
        return null;
    }

    @Override
    public IItem getAdapterItem(int position) {
        return null;
    }

    @Override
    public int getOrder() {
        return -1;
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public int getAdapterPosition(@NonNull IItem item) {
        return -1;
    }

    @Override
    public int getAdapterPosition(long identifier) {
        return -1;
    }

    @Override
    public int getGlobalPosition(int position) {
        return -1;
    }

    @Override
    public int getItemCount() {
        return getFastAdapter().getItemCount();
    }
}
