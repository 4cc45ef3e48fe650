/*
 * Blue-grey promotion slide whose icon is a black photo drawable recolored white, and whose
 * package name is kept in a public constant that getAppPackage returns.
 */
package com.tools.screenshot.ui.promotion;

import ab.utils.DrawableUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.tools.screenshot.R;

public class DigimageFragment extends PromotionFragment {
    public static final String PACKAGE = "ab.ephoto";

    @Override
    public int getDefaultBackgroundColor() {
        // Needs an attached fragment, since the color is resolved through getActivity.
        return ContextCompat.getColor(getActivity(), R.color.blue_grey);
    }

    @Override
    public int colorStatusBar(Context context) {
        return ContextCompat.getColor(context, R.color.blue_grey_dark);
    }

    @NonNull
    @Override
    protected Drawable getImage() {
        // Unlike the other slides, the source icon is black, so DrawableUtils tints it white to
        // show on the blue-grey background.
        return DrawableUtils.getColoredWithActualColor(getActivity(),
                R.drawable.ic_photo_black_24dp, Color.WHITE);
    }

    @NonNull
    @Override
    protected CharSequence getTitle() {
        return getString(R.string.digimage);
    }

    @NonNull
    @Override
    protected CharSequence getDescription() {
        return getString(R.string.promo_digimage);
    }

    @NonNull
    @Override
    String getAppPackage() {
        return PACKAGE;
    }
}
