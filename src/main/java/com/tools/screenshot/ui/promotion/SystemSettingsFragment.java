/*
 * Pink promotion slide with a white settings icon and the system settings title and text; its
 * package string is what the activity checks to choose between opening and downloading.
 */
package com.tools.screenshot.ui.promotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.tools.screenshot.R;

public class SystemSettingsFragment extends PromotionFragment {
    @Override
    public int getDefaultBackgroundColor() {
        // Resolved through getActivity, so this must only be called while the fragment is
        // attached; colorStatusBar uses its argument instead.
        return ContextCompat.getColor(getActivity(), R.color.pink);
    }

    @Override
    public int colorStatusBar(Context context) {
        return ContextCompat.getColor(context, R.color.pink_dark);
    }

    @NonNull
    @Override
    protected Drawable getImage() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.ic_settings_white_24dp);
    }

    @NonNull
    @Override
    protected CharSequence getTitle() {
        return getString(R.string.app_name_system_settings);
    }

    @NonNull
    @Override
    protected CharSequence getDescription() {
        return getString(R.string.promo_system_settings);
    }

    @NonNull
    @Override
    String getAppPackage() {
        return "ab.system.settings";
    }
}
