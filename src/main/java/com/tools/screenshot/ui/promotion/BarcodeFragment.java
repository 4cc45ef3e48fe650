/*
 * One promotion slide in blue, with a white barcode icon and the barcode title and text; the
 * activity checks the package returned here to pick between opening and downloading.
 */
package com.tools.screenshot.ui.promotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.tools.screenshot.R;

public class BarcodeFragment extends PromotionFragment {
    @Override
    public int getDefaultBackgroundColor() {
        // Uses getActivity, so the fragment must be attached; colorStatusBar instead uses the
        // context it is given.
        return ContextCompat.getColor(getActivity(), R.color.blue);
    }

    @Override
    public int colorStatusBar(Context context) {
        return ContextCompat.getColor(context, R.color.blue_dark);
    }

    @NonNull
    @Override
    protected Drawable getImage() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.ic_barcode_white_24dp);
    }

    @NonNull
    @Override
    protected CharSequence getTitle() {
        return getString(R.string.barcode_manager);
    }

    @NonNull
    @Override
    protected CharSequence getDescription() {
        return getString(R.string.promo_barcode_scanner);
    }

    @NonNull
    @Override
    String getAppPackage() {
        return "ab.barcodereader";
    }
}
