/*
 * Supplies one slide to the SlideFragment base: a notifications-off icon, a title string and a
 * description string, each looked up from resources when the base class asks for it.
 */
package com.tools.screenshot.monetization;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.SlideFragment;

public class RemoveAdvertisementsFragment extends SlideFragment {
    @Override
    protected @NonNull Drawable getImage() {
        // getActivity() supplies the context for the drawable lookup, so this works only while the
        // fragment is attached.
        return ContextCompat.getDrawable(getActivity(), R.drawable.ic_notifications_off_white_24dp);
    }

    @Override
    protected @NonNull CharSequence getTitle() {
        return getString(R.string.remove_advertisements);
    }

    @Override
    protected @NonNull CharSequence getDescription() {
        return getString(R.string.do_not_let_advertisements_get_in_your_way);
    }
}
