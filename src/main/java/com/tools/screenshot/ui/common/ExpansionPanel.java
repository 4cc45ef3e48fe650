package com.tools.screenshot.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.AnimationUtils;
import com.tools.screenshot.utils.SizeUtils;

import timber.log.Timber;

/**
 * An expandable card that shows a title and a subtitle.
 * Clicking the card toggles between {@linkplain #expand()} and {@linkplain #collapse()}.
 * On the first expansion the {@linkplain #childView child} layout given in the XML attributes
 * is inflated and passed to the {@link #listener}.
 * <p>
 * The panel can only be created from XML.
 */
public class ExpansionPanel extends CardView {

    /**
     * The title of the expandable menu, shown in the collapsed view.
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * Secondary text set from outside through setSubTitle.
     */
    @BindView(R.id.subtitle)
    TextView subtitle;

    /**
     * The arrow that shows the expanded or collapsed state.
     */
    @BindView(R.id.icon_collapse)
    AppCompatImageView icon;

    /**
     * Stub from which the child view is inflated.
     */
    private ViewStub childStub;

    /**
     * The child of the expansion panel, inflated on the first expansion.
     */
    @Nullable
    private View childView;

    /**
     * Only a listener set before the first expansion is told about the child, because the child is
     * inflated once.
     */
    @Nullable
    private ExpansionPanelListener listener;

    /**
     * Throws on purpose: the child layout comes only from XML attributes.
     */
    public ExpansionPanel(Context context) {
        super(context);
        throw new RuntimeException("Expansion panel is limited to XML for now.");
    }

    public ExpansionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ExpansionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        // The style arguments are ignored; only the XML attributes are used.
        super(context, attrs);
        initialize(context, attrs);
    }

    public ExpansionPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The style arguments are ignored here as well.
        super(context, attrs);
        initialize(context, attrs);
    }

    public void collapse() {
        // Before the first expansion there is no child, so collapsing only resets the icon,
        // elevation and margins.
        if (childView != null)
            childView.setVisibility(GONE);
        updateIcon();
        // Elevation 0 when collapsed and 8 when expanded makes the open panel stand out from the
        // list.
        setCardElevation(0);
        // Needs the parent to give margin layout params, because setVerticalMargins casts them.
        setVerticalMargins(0, 0);
    }

    public void expand() {
        // Inflates only the first time; later expansions show the child view that already exists.
        inflateChild();
        assert childView != null;

        // The child must be visible before updateIcon, because the expanded state is read from its
        // visibility.
        childView.setVisibility(VISIBLE);
        updateIcon();
        setCardElevation(8);
        // Example: at density 2.0, 16dp gives 32px above and below the card.
        int margin = (int) SizeUtils.convertDpToPixel(16, getContext());
        setVerticalMargins(margin, margin);
    }

    public void setTitle(String title) {
        // The field is null in the layout editor preview, because initialize skips binding there.
        this.title.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subtitle.setText(subTitle);
    }

    public void setListener(@NonNull ExpansionPanelListener listener) {
        this.listener = listener;
    }

    private void inflateChild() {
        if (childView == null) {
            Timber.i("Inflating child view");
            // ViewStub.inflate works only once; the null check above stops a second call.
            childView = childStub.inflate();
            assert childView != null;
            // Zero width means the width comes from the constraints below; the height wraps the
            // child, because the card wraps its content.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                    /* Width, Height constraints */);

            // Apply constraints
            params.topToBottom = title.getId();
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

            // Apply margin
            int margin = (int) SizeUtils.convertDpToPixel(16, getContext());
            params.topMargin = margin;

            childView.setLayoutParams(params);

            // The listener gets the child once, right after its layout params are set, so it can
            // wire up views inside it.
            if (listener != null) {
                listener.onChildInflated(childView);
            }
        } else
            Timber.d("child view is already inflated");
    }

    /**
     * Update the icon depending on the expanded state of the card.
     */
    private void updateIcon() {
        // Before the first inflation there is no child, so the panel counts as collapsed and shows
        // the expand-more icon.
        int res = isExpanded() ? R.drawable.ic_expand_less_secondary_24dp
                : R.drawable.ic_expand_more_secondary_24dp;
        try {
            icon.setImageResource(res);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Skip setup in the layout editor preview.
        if (isInEditMode()) return;

        // Enabled before the content is added, so the later changes in size and margins are
        // animated.
        AnimationUtils.enableChangingTransition(this);
        setCardElevation(0);

        ViewGroup content = (ViewGroup) View.inflate(context, R.layout.expansion_panel, null);
        content.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content);

        // Clicking anywhere on the content toggles the panel; in the expanded state that includes
        // the child's area.
        content.setOnClickListener(v -> {
            if (isExpanded()) {
                collapse();
            } else {
                expand();
            }
        });

        // Binding must come before updateIcon, because updateIcon uses the bound icon view.
        ButterKnife.bind(this, content);

        updateIcon();

        childStub = content.findViewById(R.id.expanded_view_stub);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ExpansionPanel);
        int childResId = -1;
        try {
            // Index 0 is the first attribute of the ExpansionPanel styleable; -1 means none was
            // given.
            childResId = styledAttributes.getResourceId(R.styleable.ExpansionPanel_ep_child_layout, -1);
        } finally {
            // The typed array is recycled in finally, so it is released even if the read throws.
            styledAttributes.recycle();
        }

        // Without the attribute, the stub keeps whatever layout it declares itself.
        if (childResId != -1) {
            childStub.setLayoutResource(childResId);
        }
    }

    private boolean isExpanded() {
        // The expanded state is taken from the child's visibility, not a separate flag, so it
        // cannot get out of step.
        return childView != null && childView.getVisibility() == VISIBLE;
    }

    /**
     * Set margins for expanded/collapsed states
     */
    private void setVerticalMargins(int top, int bottom) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.setMargins(0, top, 0, bottom);
        setLayoutParams(lp);
    }
}
