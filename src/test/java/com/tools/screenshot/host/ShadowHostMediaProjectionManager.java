package com.tools.screenshot.host;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Host stand-in for the system's screen-capture consent: the consent intent is a plain activity
 * intent that the start answers as a user who agrees, and a RESULT_OK answer gives a projection
 * whose frames come from {@link ShadowHostMediaProjection}.
 */
@Implements(MediaProjectionManager.class)
public class ShadowHostMediaProjectionManager {

    public static final String ACTION_CONSENT = "com.tools.screenshot.host.SCREEN_CAPTURE_CONSENT";

    @Implementation
    protected Intent createScreenCaptureIntent() {
        return new Intent(ACTION_CONSENT);
    }

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            return null;
        }
        return Shadow.newInstanceOf(MediaProjection.class);
    }
}
