/*
 * Callback for reporting a failure that occurred while the player's video surface was being set
 * up.
 */
package com.tools.screenshot.player;

import android.support.annotation.NonNull;

public interface PlayerErrorListener {
    void onSurfaceTextureAvailableFailed(@NonNull Throwable error);
}
