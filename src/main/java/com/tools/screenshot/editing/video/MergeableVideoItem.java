/*
 * List row for a video. It adds duration and file-size labels to the thumbnail row from
 * MergeableItem and keeps the Video, so the presenter can save it to instance state or play it.
 */
package com.tools.screenshot.editing.video;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;
import ab.utils.FileUtils;
import com.tools.screenshot.utils.TimeUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

class MergeableVideoItem extends MergeableItem {
  private final Video video;
  private final String durationText;
  private final String sizeText;

  MergeableVideoItem(ItemActionProvider actionProvider, Video video) {
    super(actionProvider, video.getFile());
    this.video = video;
    // Both labels are computed once, at construction, so binding a recycled row does not repeat
    // the formatting, and later changes to the file are not reflected.
    durationText = TimeUtils.getReadableDuration(video.getDuration(), TimeUnit.MILLISECONDS);
    sizeText = FileUtils.getSizeString(video.getFile());
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_mergeable_video;
  }

  @Override
  public MergeableItemViewHolder createViewHolder(@NonNull View v) {
    return new MergeableVideoItemViewHolder(v);
  }

  @Override
  public void bindItem(@NonNull MergeableItemViewHolder holder,
                       @NonNull List<Object> payloads) {
    super.bindItem(holder, payloads);
    // The cast holds because createViewHolder is overridden below to return this subclass holder.
    MergeableVideoItemViewHolder viewHolder = (MergeableVideoItemViewHolder) holder;
    viewHolder.duration.setText(durationText);
    viewHolder.size.setText(sizeText);
  }

  @Override
  public void unbindItem(@NonNull MergeableItemViewHolder holder) {
    super.unbindItem(holder);
    MergeableVideoItemViewHolder viewHolder = (MergeableVideoItemViewHolder) holder;
    // Clearing the text keeps a recycled holder from showing the previous row's values until it is
    // bound again.
    viewHolder.duration.setText(null);
    viewHolder.size.setText(null);
  }

  Video getVideo() {
    return video;
  }

  static class MergeableVideoItemViewHolder extends MergeableItemViewHolder {
    @BindView(R.id.video_duration)
    TextView duration;
    @BindView(R.id.video_size)
    TextView size;

    MergeableVideoItemViewHolder(View itemView) {
      super(itemView);
      // The base constructor bound only the base fields, so binding again here fills duration and
      // size.
      ButterKnife.bind(this, itemView);
    }
  }
}
