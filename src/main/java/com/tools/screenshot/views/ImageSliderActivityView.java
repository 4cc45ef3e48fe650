/*
 * Callbacks the image slider screen offers to the code that drives it: launch open, share and
 * set-as intents, show or hide progress while a URI is fetched or report that none was found,
 * report a rename whose success may be null, and add or remove files.
 */
package com.tools.screenshot.views;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

public interface ImageSliderActivityView {


    void openWith(Intent intent);

    void share(Intent intent);

    void setAs(Intent intent);

    void showFetchingUriProgressDialog();

    void hideFetchingUriProgressDialog();

    void showUriNotFoundMessage();

    void onFileRenameResult(@NonNull File src, @NonNull File dst, @Nullable
            Boolean success);

    void remove(@NonNull File file);

    void addNewImage(@NonNull File file);

}
