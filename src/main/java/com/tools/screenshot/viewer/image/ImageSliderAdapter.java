/*
 * Supplies ViewPager pages, one zoomable image view per file, from a list the adapter owns. The
 * setFiles, addFile, removeFile and replaceFile methods each change that list and then call
 * notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE, every such change
 * makes the pager rebuild its pages, so removed or replaced files do not stay on screen.
 */
package com.tools.screenshot.viewer.image;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tools.screenshot.R;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ImageSliderAdapter extends PagerAdapter {

    /**
     * The adapter keeps its own copy of the list, so a caller changing its list later does not
     * affect the pages.
     */
    private final List<File> files = new LinkedList<>();

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and then added by hand, because the pager
        // expects instantiateItem to attach the page itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_image_full_screen, container, false);

        // The cast assumes the root of the layout is a SubsamplingScaleImageView; any other root
        // throws ClassCastException.
        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view;
        final File file = files.get(position);
        imageView.setImage(ImageSource.uri(Uri.fromFile(file)));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page view itself, so identity
        // comparison is enough here.
        return view == object;
    }

    void setFiles(List<File> files) {
        this.files.clear();
        // A null list leaves the adapter empty instead of failing.
        if (files != null) {
            this.files.addAll(files);
        }
        notifyDataSetChanged();
    }

    void addFile(@NonNull File file) {
        // New files go to the front, so the newest image becomes position 0.
        this.files.add(0, file);
        notifyDataSetChanged();
    }

    void removeFile(@Nullable File file) {
        final int index = indexOfFile(file);
        if (index != -1) {
            this.files.remove(index);
            notifyDataSetChanged();
        }
    }

    void replaceFile(File oldFile, File newFile) {
        final int index = indexOfFile(oldFile);
        if (index != -1 && newFile != null) {
            this.files.set(index, newFile);
            notifyDataSetChanged();
        }
    }

    @Nullable
    File getFile(int position) {
        // Only an empty list is guarded. A position outside 0 to size-1 on a non-empty list throws
        // IndexOutOfBoundsException.
        return this.files.isEmpty() ? null : this.files.get(position);
    }

    int indexOfFile(@Nullable File file) {
        // The lookup uses File.equals, which compares paths, so a different File object with the
        // same path still matches.
        return (file == null || this.files.isEmpty()) ? -1 : this.files.indexOf(file);
    }
}
