/*
 * Defines the sticky section header row of the translator credits list. It is a FastAdapter item
 * type with its own layout and view holder. The holder gives the header text a mostly opaque white
 * background.
 */
package com.tools.screenshot.localize;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;

class CreditHeaderItem extends AbstractItem<CreditHeaderItem, CreditHeaderItem.CreditHeaderItemViewHolder> {

    /**
     * This is never assigned, so it stays 0. Every CreditItem is built with header id 0L, so all
     * credits share this one header group.
     */
    private long headerId;

    CreditHeaderItem() {
    }

    @Override
    public int getType() {
        return R.id.adapter_item_type_credit_header;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_credit_header;
    }

    @Override
    public CreditHeaderItemViewHolder getViewHolder(View v) {
        return new CreditHeaderItemViewHolder(v);
    }

    long getHeaderId() {
        return headerId;
    }

    static class CreditHeaderItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header)
        TextView textView;

        CreditHeaderItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 255 × 0.8 = 204 after rounding, which gives white at 80% opacity.
            textView.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, Math.round(255f * 0.8f)));
        }
    }
}
