/*
 * Callback contract for shake settings, adding force and action change notifications to the status
 * callback.
 */
package com.tools.screenshot.triggers;

import android.support.annotation.NonNull;

public interface ShakeTriggerObserver extends TriggerObserver {
    void onShakeForceChanged(@NonNull ShakeForce shakeForce);

    void onShakeActionChanged(@NonNull OnShakeAction action);
}
