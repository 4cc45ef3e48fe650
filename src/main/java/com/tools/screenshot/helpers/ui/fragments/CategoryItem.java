/*
 * A list row type that shows a category title in a single TextView. FaqAdapter also builds a
 * CategoryViewHolder directly, from the same item_category layout, to draw sticky headers. Binding
 * sets the title and unbinding clears it, so a recycled holder never keeps another category's
 * text. getTitle and getHeaderId expose the two fields to FaqAdapter's header lookups.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;

import java.util.List;

class CategoryItem extends AbstractItem {
    private String title;
    private long headerId;

    @Override
    public int getType() {
        return R.id.adapter_item_type_category;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_category;
    }

    public void bindCategory(@NonNull CategoryViewHolder holder,
                             @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.titleView.setText(title);
    }

    @Override
    public void bindView(@NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        // The cast is valid only for holders made by getViewHolder below; another holder type
        // throws ClassCastException.
        bindCategory((CategoryViewHolder) holder, payloads);
    }

    public void unbindCategory(@NonNull CategoryViewHolder holder) {
        super.unbindView(holder);
        // Clearing the text on unbind stops a recycled holder from briefly showing a stale title
        // before it is bound again.
        holder.titleView.setText(null);
    }

    @Override
    public void unbindView(@NonNull RecyclerView.ViewHolder holder) {
        unbindCategory((CategoryViewHolder) holder);
    }

    public CategoryViewHolder createViewHolder(@NonNull View v) {
        return new CategoryViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(@NonNull View v) {
        return createViewHolder(v);
    }

    String getTitle() {
        return title;
    }

    long getHeaderId() {
        return headerId;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            // The item_category layout must hold a TextView with id category, because both this
            // item and FaqAdapter's header write to titleView.
            titleView = (TextView) itemView.findViewById(R.id.category);
        }
    }
}
