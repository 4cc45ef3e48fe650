/*
 * Supplies one slide to SlideFragment: a no-water icon, the no_watermarks string as the title and
 * the remove_watermarks string as the description.
 */
package com.tools.screenshot.monetization;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.SlideFragment;

public class RemoveWatermarksFragment extends SlideFragment {
    @Override
    protected @NonNull Drawable getImage() {
        // Resolved against the hosting activity, so it needs the fragment to be attached.
        return ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_water_white_24dp);
    }

    @Override
    protected @NonNull CharSequence getTitle() {
        return getString(R.string.no_watermarks);
    }

    @Override
    protected @NonNull CharSequence getDescription() {
        return getString(R.string.remove_watermarks);
    }
}
