/*
 * List item that shows one image file as a thumbnail in a FastAdapter list, loads it with Glide,
 * and shows an overlay while the item is selected. The static comparators sort these items by file
 * name, modification time or size. bindView and unbindView work as a pair, so a recycled row never
 * shows a stale image or overlay.
 */
package com.tools.screenshot.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;
import org.apache.commons.io.comparator.SizeFileComparator;

public class ImageItem extends AbstractItem<ImageItem, ImageItem.ImageViewHolder> {

    /**
     * Sorts by name, ignoring case. Every comparator here casts both items to ImageItem, so they
     * only work on lists that hold nothing but ImageItems.
     */
    public static final Comparator<IItem> SORT_BY_NAME_ASC = (o1, o2) -> NameFileComparator.NAME_INSENSITIVE_COMPARATOR
            .compare(((ImageItem) o1).file, ((ImageItem) o2).file);

    public static final Comparator<IItem> SORT_BY_TIME_ASC = (o1, o2) -> LastModifiedFileComparator.LASTMODIFIED_COMPARATOR
            .compare(((ImageItem) o1).file, ((ImageItem) o2).file);

    /**
     * Puts the newest file first by reversing the modification-time order.
     */
    public static final Comparator<IItem> SORT_BY_TIME_ASC_REVERSE = Collections.reverseOrder(SORT_BY_TIME_ASC);

    public static final Comparator<IItem> SORT_BY_SIZE_ASC = (o1, o2) -> SizeFileComparator.SIZE_COMPARATOR.compare(((ImageItem) o1).file, ((ImageItem) o2).file);

    final File file;

    public ImageItem(@NonNull File image) {
        this.file = image;
    }

    @Override
    public int getType() {
        return R.id.adapter_item_type_image;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_image;
    }

    @Override
    public void bindView(@NonNull ImageViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);

        // Cancels any load still pending on this recycled view, so an image requested for an
        // earlier item cannot arrive after the new one.
        Glide.clear(holder.image);
        Glide.with(holder.image.getContext())
                .load(file)
                .into(holder.image);
        holder.selected.setVisibility(isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unbindView(@NonNull ImageViewHolder holder) {
        super.unbindView(holder);

        // Cancels the request and drops the drawable so the view holds no bitmap once unbound;
        // hiding the overlay makes the next item start unselected.
        Glide.clear(holder.image);
        holder.image.setImageDrawable(null);
        holder.selected.setVisibility(View.GONE);
    }

    @Override
    public ImageViewHolder getViewHolder(@NonNull View v) {
        return new ImageViewHolder(v);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_select)
        ImageView imageSelect;

        @BindView(R.id.iv_image)
        ImageView image;

        @BindView(R.id.selected)
        View selected;

        ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
