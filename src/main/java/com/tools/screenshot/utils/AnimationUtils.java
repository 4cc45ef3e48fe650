package com.tools.screenshot.utils;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

/**
 * Layout animations for view groups.
 */
public final class AnimationUtils {

    /**
     * Animates the group's size as children appear, disappear or change.
     */
    public static void enableChangingTransition(ViewGroup viewGroup) {
        LayoutTransition transition = viewGroup.getLayoutTransition();
        if (transition == null) {
            transition = new LayoutTransition();
            viewGroup.setLayoutTransition(transition);
        }
        transition.enableTransitionType(LayoutTransition.CHANGING);
    }

    private AnimationUtils() {}
}
