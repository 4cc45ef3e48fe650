/*
 * Gets the user's screen-capture consent before starting the screenshot trigger service, then
 * passes the granted result on to that service. start() only opens the system consent screen from
 * the attached activity or fragment. The host must forward its onActivityResult to
 * handleActivityResult, which on RESULT_OK stores the result code and data and then runs the base
 * start sequence. The stored result must be in place before that sequence runs, because
 * getServiceIntent packs it into the service intent.
 */
package com.tools.screenshot.screenshot.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.tools.screenshot.triggers.ScreenshotTriggersService;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionScreenshotManager extends BaseScreenshotManager {

    /**
     * Result code and data from the granted consent. They stay 0 and null until a RESULT_OK result
     * arrives, and getServiceIntent reads them for both start and stop.
     */
    private int resultCode;
    private Intent resultData;

    MediaProjectionScreenshotManager(Context context, SharedPreferences preferences) {
        super(context, preferences);
    }

    // the service is only started once the user grants the screen capture permission
    @Override
    public void start() {
        requestMediaProjection();
    }

    /**
     * Only the request code sent by requestMediaProjection is claimed, and any other code returns
     * false with nothing changed. For that code, any result other than RESULT_OK, such as a
     * cancelled dialog, reports onServiceStart(false) to the listener and leaves the running
     * preference as it was.
     */
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent resultData) {

        boolean handled = false;
        boolean started = false;
        switch (requestCode) {
            case 21231:
                handled = true;
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Stored before super.start() below, so the service intent built during
                        // that call carries this grant.
                        this.resultCode = resultCode;
                        this.resultData = resultData;
                        started = true;
                        break;
                }
                break;
        }
        if (handled) {
            // super.start() reports the successful start itself; only a refusal is reported here.
            if (started) {
                super.start();
            } else {
                onServiceStart(false);
            }
        }
        return handled;
    }

    @Override
    protected Intent getServiceIntent(Context context) {
        // The base class builds both its start and its stop intent here, so this always carries
        // the most recently stored result.
        return ScreenshotTriggersService.intentStartProjection(context, resultData, resultCode);
    }

    private Intent createCaptureIntent(Context context) {
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        assert manager != null;
        return manager.createScreenCaptureIntent();
    }

    /**
     * A live activity reference wins over the fragment. With neither attached, or both collected,
     * this throws, so withActivity or withFragment must come before start(). The result then
     * arrives in that host's onActivityResult.
     */
    private void requestMediaProjection() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null) {

            Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
            if (fragment == null) {
                throw new IllegalStateException("must provide activity or fragment");
            } else {
                // ask for screen capture permission from the fragment
                fragment.startActivityForResult(createCaptureIntent(fragment.getActivity()), 21231);
            }

        } else {
            // ask for screen capture permission from the activity
            activity.startActivityForResult(createCaptureIntent(activity), 21231);
        }
    }
}
