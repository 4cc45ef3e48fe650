/*
 * Stand-in for Flurry's FlurryAdNativeAsset (not served here): one part of a native ad, a text or
 * an image, that fills the view it is given.
 */
package com.flurry.android.ads;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FlurryAdNativeAsset {

    private final CharSequence text;
    private final Drawable image;

    FlurryAdNativeAsset(CharSequence text, Drawable image) {
        this.text = text;
        this.image = image;
    }

    /** A text asset goes into a TextView, an image asset into an ImageView. */
    public void loadAssetIntoView(View view) {
        if (text != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        } else if (image != null && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(image);
        }
    }
}
