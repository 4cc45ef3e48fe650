package com.tools.screenshot.viewer.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;
import ab.utils.FileUtils;
import com.tools.screenshot.utils.TimeUtils;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;
import org.apache.commons.io.comparator.SizeFileComparator;

/**
 * Represents one video as a row for FastAdapter. It draws its thumbnail, duration, size and
 * modification time into a VideoItemViewHolder and can show a progress bar while a rename is
 * running. The texts are formatted once in the constructor, so bindView only copies them into the
 * views. Three static comparators order lists of these items by modification time, size or
 * case-insensitive name.
 */
class VideoItem extends AbstractItem<VideoItem, VideoItem.VideoItemViewHolder> {
    private boolean loading = false;
    private Video video;

    private String durationText;
    private String sizeText;
    private CharSequence timeText;

    /**
     * Duration is formatted from milliseconds. The size and time strings are read from the file
     * when the item is built, so they reflect the file as it was at that moment.
     */
    VideoItem(@NonNull Context context, @NonNull Video video) {
        this.video = video;
        this.durationText = TimeUtils.formatDuration(video.getDuration(), TimeUnit.MILLISECONDS);
        this.sizeText = FileUtils.getSizeString(video.getFile());
        this.timeText = FileUtils.getLastModifiedTimeString(context, video.getFile());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_video;
    }

    @Override
    public int getType() {
        return R.id.adapter_item_type_video;
    }

    @Override
    public void bindView(@NonNull VideoItemViewHolder viewHolder, @NonNull List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        // Any earlier Glide request on this recycled ImageView is cancelled first, so a thumbnail
        // still loading for another item cannot land in this row.
        Glide.clear(viewHolder.videoFrame);
        Glide.with(viewHolder.itemView.getContext())
                .load(video.getFile())
                .into(viewHolder.videoFrame);
        viewHolder.videoDuration.setText(durationText);
        viewHolder.videoSize.setText(sizeText);
        viewHolder.videoTime.setText(timeText);
        // The loading flag is changed only through setLoading, and the caller must notify the
        // adapter for this line to run again.
        viewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unbindView(@NonNull VideoItemViewHolder holder) {
        super.unbindView(holder);
        // Clearing the request and the views on unbind stops a detached row from keeping the old
        // thumbnail and texts.
        Glide.clear(holder.videoFrame);
        holder.videoFrame.setImageDrawable(null);
        holder.videoDuration.setText(null);
        holder.videoSize.setText(null);
        holder.videoTime.setText(null);
    }

    @Override
    public VideoItemViewHolder getViewHolder(@NonNull View v) {
        return new VideoItemViewHolder(v);
    }

    Video getVideo() {
        return video;
    }

    /**
     * Changes the file inside the same Video object returned by getVideo, so any code holding that
     * Video sees the new file.
     */
    void setFile(File file) {
        video.setFile(file);
    }

    void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }


    /**
     * Nulls sort after items: (null, item) gives 1 and (item, null) gives -1. Two VideoItems
     * compare by their files' last-modified times, older first, and any other pair throws, so only
     * lists made entirely of VideoItems can be sorted with it.
     */
    static final Comparator<IItem> lastModifiedOrder = (l, r) -> {
        int comparison;
        if (l == null && r == null) {
            comparison = 0;
        } else if (r == null) {
            comparison = -1;
        } else if (l == null) {
            comparison = 1;
        } else if (l instanceof VideoItem && r instanceof VideoItem) {
            File lhs = ((VideoItem) l).getVideo().getFile();
            File rhs = ((VideoItem) r).getVideo().getFile();
            comparison = LastModifiedFileComparator.LASTMODIFIED_COMPARATOR.compare(lhs, rhs);
        } else {
            throw new IllegalStateException("items are of different type");
        }
        return comparison;
    };

    /**
     * Uses the same null and type rules as lastModifiedOrder but compares file sizes, smaller
     * first.
     */
    static final Comparator<IItem> sizeOrder = (l, r) -> {
        int comparison;
        if (l == null && r == null) {
            comparison = 0;
        } else if (r == null) {
            comparison = -1;
        } else if (l == null) {
            comparison = 1;
        } else if (l instanceof VideoItem && r instanceof VideoItem) {
            File lhs = ((VideoItem) l).getVideo().getFile();
            File rhs = ((VideoItem) r).getVideo().getFile();
            comparison = SizeFileComparator.SIZE_COMPARATOR.compare(lhs, rhs);
        } else {
            throw new IllegalStateException("items are of different type");
        }
        return comparison;
    };

    /**
     * Uses the same null and type rules but compares file names without regard to case, so "b.mp4"
     * sorts after "A.mp4".
     */
    static final Comparator<IItem> nameOrder = (l, r) -> {
        int comparison;
        if (l == null && r == null) {
            comparison = 0;
        } else if (r == null) {
            comparison = -1;
        } else if (l == null) {
            comparison = 1;
        } else if (l instanceof VideoItem && r instanceof VideoItem) {
            File lhs = ((VideoItem) l).getVideo().getFile();
            File rhs = ((VideoItem) r).getVideo().getFile();
            comparison = NameFileComparator.NAME_INSENSITIVE_COMPARATOR.compare(lhs, rhs);
        } else {
            throw new IllegalStateException("items are of different type");
        }
        return comparison;
    };

    /**
     * The fields are filled by the generated view binding during ButterKnife.bind in the
     * constructor, and they are null after unbind.
     */
    static class VideoItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_time)
        TextView videoTime;
        @BindView(R.id.video_duration)
        TextView videoDuration;
        @BindView(R.id.video_size)
        TextView videoSize;
        @BindView(R.id.video_frame)
        ImageView videoFrame;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        VideoItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
