/*
 * Builds a vertical hint block: an icon above a horizontally centered text. The text and icon come
 * from the hv_text and hv_icon XML attributes, and the icon is tinted with the text's hint color
 * so the two match.
 */
package ab.utils.ui;

import ab.utils.DrawableUtils;
import ab.utils.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import timber.log.Timber;

public class HintView extends LinearLayout {

    public HintView(Context context) {
        super(context);
        initViews(context, null);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);

        String hint = null;
        int icon = 0;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HintView, 0, 0);
            try {
                hint = typedArray.getString(R.styleable.HintView_hv_text);
                icon = typedArray.getResourceId(R.styleable.HintView_hv_icon, 0);
            } finally {
                // Recycled in finally so the typed array is released even if reading an attribute
                // throws.
                typedArray.recycle();
            }
        }

        // This is pixels per dp, for example 2.0 on a density-2 screen, which turns the 8dp
        // padding into 16px and the 48dp icon into 96px.
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());

        TextView hintTextView = new TextView(context);
        hintTextView.setHint(hint);
        final int hintPadding = Math.round(8 * density);
        hintTextView.setPadding(hintPadding, hintPadding, hintPadding, hintPadding);
        LayoutParams hintLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        hintTextView.setLayoutParams(hintLayoutParams);
        addView(hintTextView);

        AppCompatImageView iconImageView = new AppCompatImageView(context);
        if (icon != 0) {
            // The text view is built first so its hint color is available to tint the icon.
            iconImageView.setImageDrawable(DrawableUtils.getColored(ContextCompat.getDrawable(getContext(), icon), hintTextView.getCurrentHintTextColor()));
        } else {
            // Without an icon attribute, the image view is still added, empty but 48dp square.
            Timber.e("icon not specified");
        }

        final int iconSize = Math.round(48 * density);
        LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconImageView.setLayoutParams(iconLayoutParams);
        // Index 0 places the icon above the text even though it is added second.
        addView(iconImageView, 0);
    }

}
