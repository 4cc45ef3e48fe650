/*
 * Callbacks for an image list screen: add one adapter item, remove a non-empty collection of
 * files, open one file, and show or hide loading.
 */
package com.tools.screenshot.views;

import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.mikepenz.fastadapter.IItem;

import java.io.File;
import java.util.Collection;

public interface ImagesFragmentView {

    void addNewItem(IItem item);

    void remove(@NonNull @Size(min = 1) Collection<File> files);

    void openImage(@NonNull File file);

    void showLoading();

    void hideLoading();
}
