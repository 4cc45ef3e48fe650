package com.tools.screenshot.ui.common;

import android.view.View;

/**
 * Notified when an {@link ExpansionPanel} inflates its child view.
 */
public interface ExpansionPanelListener {

    /**
     * Called at most once per panel, right after the child layout is inflated.
     */
    void onChildInflated(View child);

}
