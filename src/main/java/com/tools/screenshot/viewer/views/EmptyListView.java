/*
 * Empty-state panel that shows itself only when its provider says so, filling an icon, an optional
 * path and a message from that provider. The child views are bound in onFinishInflate, so the
 * panel must be inflated from XML before setProvider or update is called.
 */
package com.tools.screenshot.viewer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

public class EmptyListView extends LinearLayout {
    private EmptyViewDetailsProvider detailsProvider;
    @BindView(R.id.icon_no_items)
    ImageView imageView;
    @BindView(R.id.path)
    TextView path;
    @BindView(R.id.message)
    TextView message;

    public EmptyListView(Context context) {
        super(context);
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Refreshes immediately, so the provider must be ready to answer as soon as it is set.
     */
    public void setProvider(EmptyViewDetailsProvider provider) {
        detailsProvider = provider;
        update();
    }

    /**
     * Call again whenever the list changes. The provider must already be set, or this throws a
     * NullPointerException.
     */
    public void update() {
        if(detailsProvider.showEmptyListView()) {
            bindDetails();
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    private void bindDetails() {
        // The provider's icon resource is tinted with the disabled colour.
        Drawable drawable = DrawableUtils.getColoredWithColorRes(getContext(), detailsProvider.typeIcon(), R.color.md_light_disabled);
        imageView.setImageDrawable(drawable);

        CharSequence pathValue = detailsProvider.path();
        path.setText(pathValue);
        // Only a null path hides the row; an empty string keeps it visible but blank.
        path.setVisibility(pathValue != null ? View.VISIBLE : View.GONE);

        message.setText(detailsProvider.message());
    }
}
