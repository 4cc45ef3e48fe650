/*
 * One row of the translator credits list, showing a language and the contributor for it. bindView
 * writes the two strings into the holder's TextViews. unbindView clears them, so a recycled holder
 * never shows stale text. headerId is what CreditAdapter.getHeaderId reads to group the row under
 * a sticky header.
 */
package com.tools.screenshot.localize;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;

import java.util.List;

class CreditItem extends AbstractItem<CreditItem, CreditItem.CreditItemViewHolder> {

    private final String language;
    private final String contributor;
    /**
     * Rows with equal headerId fall under the same sticky header; TranslateActivity gives every
     * row 0L.
     */
    private final long headerId;

    CreditItem(long headerId, @NonNull String language, @NonNull String contributor) {
        this.headerId = headerId;
        this.language = language;
        this.contributor = contributor;
    }

    @Override
    public int getType() {
        return R.id.adapter_item_type_credit;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_credit;
    }

    @Override
    public void bindView(CreditItemViewHolder holder, List<Object> payloads) {
        // The superclass binding runs first, then the text is set from the two final fields, which
        // are never null per the constructor contract.
        super.bindView(holder, payloads);

        holder.labelLanguage.setText(language);
        holder.labelContributor.setText(contributor);
    }

    @Override
    public CreditItemViewHolder getViewHolder(View v) {
        return new CreditItemViewHolder(v);
    }

    @Override
    public void unbindView(CreditItemViewHolder holder) {
        super.unbindView(holder);
        // Setting null clears the text so that the recycled view shows nothing until it is bound
        // again.
        holder.labelLanguage.setText(null);
        holder.labelContributor.setText(null);
    }

    long getHeaderId() {
        return headerId;
    }

    static class CreditItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.language)
        TextView labelLanguage;

        @BindView(R.id.contributor)
        TextView labelContributor;

        CreditItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
