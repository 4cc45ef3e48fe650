/*
 * Builds the rows of label and value pairs that a details list shows for a picture file or a
 * recorded video. Both kinds start from the same four file rows: name, parent folder,
 * last-modified text and size. A picture then gets its resolution from ImageUtils, while a video
 * gets its stored width and height and its duration. Each constructor turns on stable ids before
 * handing the finished list to the adapter with set.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.content.Context;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;
import ab.utils.FileUtils;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class DetailsAdapter extends FastItemAdapter<DetailItem> {

    DetailsAdapter(Context context, File file) {
        setHasStableIds(true);
        set(createImageDetails(context, file));
    }

    DetailsAdapter(Context context, Video video) {
        setHasStableIds(true);
        set(createVideoDetails(context, video));
    }

    /**
     * Returns a mutable list with exactly four rows in a fixed order: name, location, last
     * modified, size. The image and video builders append their own rows to this same list. The
     * location value comes from File.getParent, so it is null for a file with no parent path.
     */
    private List<DetailItem> createFileDetails(Context context, File imageFile) {
        final List<DetailItem> mData = new ArrayList<>();

        final CharSequence name = context.getString(R.string.name);
        CharSequence value = imageFile.getName();
        mData.add(new DetailItem(name, value));

        final CharSequence location = context.getString(R.string.location);
        value = imageFile.getParent();
        mData.add(new DetailItem(location, value));

        final CharSequence lastModified = context.getString(R.string.last_modified);
        value = FileUtils.getLastModifiedTimeString(context, imageFile);
        mData.add(new DetailItem(lastModified, value));

        final CharSequence size = context.getString(R.string.size);
        value = FileUtils.getSizeString(imageFile);
        mData.add(new DetailItem(size, value));
        return mData;
    }

    /**
     * Adds the resolution as the fifth and last row.
     */
    private List<DetailItem> createImageDetails(Context context, File imageFile) {
        List<DetailItem> mData = createFileDetails(context, imageFile);

        final CharSequence dimension = context.getString(R.string.dimension_str);
        CharSequence dimensionValue = ImageUtils.getResolution(imageFile);
        mData.add(new DetailItem(dimension, dimensionValue));

        return mData;
    }

    private List<DetailItem> createVideoDetails(Context context, Video video) {
        List<DetailItem> mData = createFileDetails(context, video.getFile());

        final CharSequence dimension = context.getString(R.string.dimension_str);
        // Formats with the default locale, so a 1080 by 1920 video reads "1080 x 1920" where plain
        // ASCII digits are used.
        CharSequence dimensionValue = String.format("%d x %d", video.getWidth(), video.getHeight());
        mData.add(new DetailItem(dimension, dimensionValue));

        final CharSequence duration = context.getString(R.string.duration);
        // The stored duration is read as milliseconds, and this row comes after dimension as the
        // sixth.
        CharSequence durationValue = TimeUtils.getReadableDuration(video.getDuration(), TimeUnit.MILLISECONDS);
        mData.add(new DetailItem(duration, durationValue));

        return mData;
    }
}
