/*
 * Customizes the library's file picker fragment so the current-directory label is white and header
 * and directory rows use the app's own item layout. It also stops upward navigation once the
 * parent would leave external storage. onCreateView and onCreateViewHolder only adjust what the
 * base class builds, and goUp only decides whether to delegate.
 */
package com.tools.screenshot.picker.file;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.nononsenseapps.filepicker.FilePickerFragment;
import com.tools.screenshot.R;

public class CustomItemLayoutFilePickerFragment extends FilePickerFragment  {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // The label can only be looked up after super.onCreateView has inflated the layout that
        // holds it.
        TextView currentDirTv = (TextView) layout.findViewById(R.id.nnf_current_dir);
        currentDirTv.setTextColor(Color.WHITE);
        return layout;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // View types 0 and 1 share one inflated layout: 1 is wrapped as a directory row and 0 as a
        // header row, and any other type falls back to the base class's holder.
        switch (viewType) {
            case 0:
            case 1: {

                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_choose_directory, parent, false);

                if (viewType == 1) {

                    vh = new AbstractFilePickerFragment.DirViewHolder(view);
                } else {
                    vh = new AbstractFilePickerFragment.HeaderViewHolder(view);
                }
                break;
            }
            default:
                vh = super.onCreateViewHolder(parent, viewType);
        }

        return vh;
    }

    @Override
    public void goUp() {
        // Example: at the storage root the parent path is outside the root, the check fails and
        // nothing happens; from a subfolder the parent starts with the root, so the base class
        // moves up. A null parent also stops navigation.
        String parentPath = mCurrentPath.getParent();

        String externalStorageDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath();

        if (parentPath != null && parentPath.startsWith(externalStorageDir)) {
            super.goUp();
        }
    }
}
