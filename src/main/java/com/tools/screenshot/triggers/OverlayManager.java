/*
 * Lifecycle contract for an overlay: attach, detach, destroy, and an attached query.
 */
package com.tools.screenshot.triggers;

public interface OverlayManager {

    void attach();

    void detach();

    void destroy();

    boolean isAttached();
}
