package com.tools.screenshot.helpers.ui.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * One row of the details list: a label over its value, in the platform's two-line list item. The
 * label identifies the row, as the adapter uses stable ids.
 */
class DetailItem extends AbstractItem<DetailItem, DetailItem.ViewHolder> {

    final CharSequence label;
    final CharSequence value;

    DetailItem(CharSequence label, CharSequence value) {
        this.label = label;
        this.value = value;
        withIdentifier(String.valueOf(label).hashCode());
    }

    @Override
    public int getType() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public int getLayoutRes() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.label.setText(label);
        holder.value.setText(value);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.label.setText(null);
        holder.value.setText(null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        ViewHolder(View view) {
            super(view);
            label = view.findViewById(android.R.id.text1);
            value = view.findViewById(android.R.id.text2);
        }
    }
}
