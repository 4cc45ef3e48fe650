/*
 * Base row of the merge list. It holds a File, loads its thumbnail with Glide into the row's image
 * view, and forwards the row's remove button to an ItemActionProvider. FastAdapter's bindView,
 * unbindView and getViewHolder are routed to bindItem, unbindItem and createViewHolder. A subclass
 * can therefore supply a wider holder type and bind extra fields, calling the base method first.
 */
package com.tools.screenshot.editing.video;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.doodle.common.utils.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;

import java.io.File;
import java.util.List;

abstract class MergeableItem extends AbstractItem<MergeableItem, RecyclerView.ViewHolder> {
  final File file;

  private final ItemActionProvider actionProvider;

  MergeableItem(ItemActionProvider actionProvider, File file) {
    this.actionProvider = actionProvider;
    this.file = file;
  }

  @Override
  public int getType() {
    // Every subclass reports this same view type id unless it overrides getType.
    return R.id.adapter_item_type_mergeable;
  }

  @Override
  public void bindView(@NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    // The cast holds because getViewHolder always builds holders through createViewHolder, which
    // returns a MergeableItemViewHolder or a subclass of it.
    MergeableItemViewHolder viewHolder = (MergeableItemViewHolder) holder;
    bindItem(viewHolder, payloads);
  }

  @Override
  public RecyclerView.ViewHolder getViewHolder(@NonNull View v) {
    return createViewHolder(v);
  }

  @Override
  public void unbindView(@NonNull RecyclerView.ViewHolder holder) {
    MergeableItemViewHolder viewHolder = (MergeableItemViewHolder) holder;
    unbindItem(viewHolder);
  }

  public void bindItem(@NonNull MergeableItemViewHolder holder, @NonNull List<Object> payloads) {
    super.bindView(holder, payloads);
    Glide.with(holder.imageView.getContext())
        .load(file)
        .centerCrop()
        .into(holder.imageView);
    holder.remove.setOnClickListener(removeListener);
  }

  public void unbindItem(@NonNull MergeableItemViewHolder holder) {
    super.unbindView(holder);
    // Clearing the Glide request stops a pending thumbnail load from landing in a holder that is
    // reused for another row.
    Glide.clear(holder.imageView);
  }

  public MergeableItemViewHolder createViewHolder(@NonNull View v) {
    return new MergeableItemViewHolder(v);
  }

  File getFile() {
    return file;
  }

  /**
   * Each row has its own listener bound to this row, so remove receives the row object itself, not
   * a position that could be out of date.
   */
  private final View.OnClickListener removeListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      actionProvider.remove(MergeableItem.this);
    }
  };

  static class MergeableItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.remove)
    View remove;
    @BindView(R.id.dot)
    View dot;

    MergeableItemViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);

      // The dot is tinted once, when the holder is created, with the theme's colorPrimaryDark.
      ViewUtils.setBackgroundColor(dot, UIUtils.getThemeColor(
          itemView.getContext(),
          R.attr.colorPrimaryDark
      ));
    }
  }

  interface ItemActionProvider {
    void remove(@NonNull MergeableItem mergeableItem);
  }
}
