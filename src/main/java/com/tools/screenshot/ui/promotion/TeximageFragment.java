/*
 * Red promotion slide with a white text icon, the teximage title and its description; the returned
 * package decides whether the action buttons open or download.
 */
package com.tools.screenshot.ui.promotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.tools.screenshot.R;

public class TeximageFragment extends PromotionFragment {
    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getActivity(), R.color.red);
    }

    @Override
    public int colorStatusBar(Context context) {
        // Darker red than the slide background, taken from the passed context so it does not rely
        // on getActivity.
        return ContextCompat.getColor(context, R.color.red_dark);
    }

    @NonNull
    @Override
    protected Drawable getImage() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.ic_text_white_24dp);
    }

    @NonNull
    @Override
    protected CharSequence getTitle() {
        return getString(R.string.teximage);
    }

    @NonNull
    @Override
    protected CharSequence getDescription() {
        return getString(R.string.promo_teximage);
    }

    @NonNull
    @Override
    String getAppPackage() {
        return "ab.teximage";
    }
}
