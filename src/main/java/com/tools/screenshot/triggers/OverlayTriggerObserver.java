/*
 * Callback contract through which OverlayTrigger's preference listener reports a changed overlay
 * size, opacity or click action, each read fresh from preferences.
 */
package com.tools.screenshot.triggers;

import ab.utils.OpacityHolder;

import android.support.annotation.NonNull;

import com.mikepenz.materialize.holder.DimenHolder;

public interface OverlayTriggerObserver extends TriggerObserver {
    void onOverlayTriggerSizeChanged(final @NonNull DimenHolder size);
    void onOverlaytriggerOpacityChanged(final @NonNull OpacityHolder opacityHolder);
    void onOverlayClickActionChanged(final @NonNull OnOverlayClickAction action);
}
