/*
 * Turns shake gestures into screenshot or recording requests on ScreenshotTriggersService, using a
 * Seismic ShakeDetector attached to the system SensorManager. The ShakeTrigger supplies the
 * enabled flag, the action and the sensitivity. The observer registered in the constructor starts
 * or stops listening when the status changes, and applies the sensitivity again when the force
 * changes. release clears that observer and then stops the detector.
 */
package com.tools.screenshot.triggers;

import android.content.Context;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;

import com.squareup.seismic.ShakeDetector;

public class ShakeTriggerController implements ShakeDetector.Listener {

    private final ShakeDetector shakeDetector = new ShakeDetector(this);
    private final SensorManager sensorManager;
    private final ScreenshotTriggersService service;
    private final ShakeTrigger trigger;

    ShakeTriggerController(ScreenshotTriggersService service,
                                  ShakeTrigger trigger) {
        this.service = service;
        this.trigger = trigger;

        this.trigger.setObserver(new ShakeTriggerObserver() {
            @Override
            public void onStatusChanged(boolean status) {
                if (status)
                    startListening();
                else
                    stopListening();
            }

            @Override
            public void onShakeActionChanged(@NonNull OnShakeAction shakeAction) {

            }

            @Override
            public void onShakeForceChanged(@NonNull ShakeForce shakeForce) {
                shakeDetector.setSensitivity(trigger.getShakeForce().getForce());
            }
        });

        sensorManager = (SensorManager) this.service.getSystemService(Context.SENSOR_SERVICE);
        shakeDetector.setSensitivity(trigger.getShakeForce().getForce());
    }

    @Override
    public void hearShake() {
        // An action other than CAPTURE or RECORD matches no case, so the shake is ignored.
        switch (trigger.getAction()) {
            case CAPTURE:
                service.takeScreenshot("shake");
                break;
            case RECORD:
                service.startRecording("shake");
                break;
        }
    }

    void startListening() {
        // Listening starts only when the trigger is enabled, so calling this while the trigger is
        // disabled does nothing.
        if (trigger.isEnabled())
            shakeDetector.start(sensorManager);
    }

    void stopListening() {
        shakeDetector.stop();
    }

    void release() {
        trigger.setObserver(null);
        stopListening();
    }

}
