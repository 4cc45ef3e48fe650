/*
 * Makes the PendingIntents that the notification factories attach to taps and action buttons. Most
 * methods wrap an intent from a collaborator factory and pass it to one of three helpers.
 * startActivityPendingIntent and servicePendingIntent give each result a fresh request code from a
 * static counter. newTaskActivityIntent uses code 0 and updates an equal earlier PendingIntent in
 * place. Broadcasts go through getBroadcast directly.
 */
package com.tools.screenshot.notification;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.triggers.ScreenshotTriggersService;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.viewer.image.ImageSliderIntentFactory;
import com.tools.screenshot.widget.ToggleScreenshotIntentFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class NotificationPendingIntents {

    /**
     * Static, so it is shared by every instance; each fresh PendingIntent takes the next value (2,
     * 3, 4 and so on). Because no two results share a code, FLAG_CANCEL_CURRENT leaves the ones
     * issued earlier untouched.
     */
    private static int requestCodeCounter = 1;
    private final Context context;
    private final IntentFactory intentFactory;
    private final ToggleScreenshotIntentFactory toggleScreenshotIntentFactory;
    private final ImageSliderIntentFactory imageSliderIntentFactory;
    private final ImageActionHandlerIntentFactory imageActionHandlerIntentFactory;

    @Inject
    NotificationPendingIntents(Context context, IntentFactory intentFactory,
                               ToggleScreenshotIntentFactory intentProvider,
                               ImageActionHandlerIntentFactory imageActionHandlerIntentFactory,
                               ImageSliderIntentFactory imageSliderIntentFactory) {
        this.context = context.getApplicationContext();
        this.intentFactory = intentFactory;
        this.toggleScreenshotIntentFactory = intentProvider;
        this.imageActionHandlerIntentFactory = imageActionHandlerIntentFactory;
        this.imageSliderIntentFactory = imageSliderIntentFactory;
    }

    PendingIntent captureScreenshotIntent() {
        return servicePendingIntent(ScreenshotTriggersService.intentCapture(context));
    }

    PendingIntent openMainIntent() {
        return startActivityPendingIntent(new Intent(context, MainActivity.class));
    }

    PendingIntent openSettingsIntent() {
        return startActivityPendingIntent(new Intent(context, SettingsActivity.class));
    }

    /**
     * The fresh request code gives each file path its own PendingIntent, so several saved-image
     * notifications keep separate targets.
     */
    PendingIntent openImageIntent(String filePath) {
        return startActivityPendingIntent(imageSliderIntentFactory.openImage(context, filePath));
    }

    PendingIntent shareImageIntent(String filePath, int actionRequestCode) {
        return startActivityPendingIntent(imageActionHandlerIntentFactory.createShareIntent(filePath, actionRequestCode));
    }

    PendingIntent deleteImageIntent(String filePath, int actionRequestCode) {
        return startActivityPendingIntent(imageActionHandlerIntentFactory.createDeleteIntent(filePath, actionRequestCode));
    }


    PendingIntent toggleScreenshotIntent() {
        return startActivityPendingIntent(toggleScreenshotIntentFactory.toggle(context));
    }

    PendingIntent toggleOverlayIntent() {
        return servicePendingIntent(ScreenshotTriggersService.intentToggleOverlayTrigger(context));
    }


    public PendingIntent recordIntent() {
        return servicePendingIntent(ScreenshotTriggersService.intentRecord(context));
    }

    /**
     * Goes through the new-task helper, so it shares request code 0 with the other new-task
     * intents below.
     */
    PendingIntent recorderErrorIntent() {
        Intent data = new Intent(context, PauseableRecoderErrorHandlerActivity.class);
        return newTaskActivityIntent(context, data);
    }


    PendingIntent shareVideoIntent(@NonNull Uri savedImageUri) {
        Intent actionIntent = IntentUtils.getShareVideoIntent(context, savedImageUri, null);
        return newTaskActivityIntent(context, actionIntent);
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT: an equal earlier broadcast PendingIntent is reused,
     * and its extras are replaced by this call's.
     */
    PendingIntent deleteVideoIntent(@NonNull Uri savedImageUri, int actionRequestCode) {
        Intent data = DeleteVideoActionReceiver.intentDeleteVideo(context, savedImageUri, actionRequestCode);
        return PendingIntent.getBroadcast(context, 0, data, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    PendingIntent homeIntent() {
        Intent data = intentFactory.gotoHome(R.id.videos, false);
        return newTaskActivityIntent(context, data);
    }

    /**
     * ACTION_MANAGE_OVERLAY_PERMISSION exists from Android M on; the package: URI points that
     * settings screen at this app.
     */
    @TargetApi(Build.VERSION_CODES.M)
    PendingIntent manageOverlayPermissionIntent() {
        Intent data = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        data.setData(Uri.parse("package:" + context.getPackageName()));
        return newTaskActivityIntent(context, data);
    }

    PendingIntent appInfoIntent() {
        Intent data = intentFactory.openAppInfo();
        return newTaskActivityIntent(context, data);
    }

    PendingIntent cameraToggleIntent() {
        Intent intent = intentFactory.toggleCamera();
        return servicePendingIntent(intent);
    }

    PendingIntent textToggleIntent() {
        Intent intent = intentFactory.toggleText();
        return servicePendingIntent(intent);
    }

    PendingIntent imageToggleIntent() {
        Intent intent = intentFactory.toggleImage();
        return servicePendingIntent(intent);
    }

    PendingIntent drawToggleIntent() {
        Intent intent = intentFactory.toggleDraw();
        return servicePendingIntent(intent);
    }

    PendingIntent pauseRecorderIntent() {
        Intent intent = intentFactory.pauseRecorder();
        return servicePendingIntent(intent);
    }

    PendingIntent stopRecorderIntent() {
        Intent intent = intentFactory.stopRecorder();
        return servicePendingIntent(intent);
    }

    PendingIntent resumeRecorderIntent() {
        Intent intent = intentFactory.resumeRecorder();
        return servicePendingIntent(intent);
    }

    /**
     * Gets a fresh request code per call, like the activity and service helpers.
     */
    PendingIntent broadcastIntent(Intent intent) {
        return PendingIntent.getBroadcast(context, ++requestCodeCounter, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT: calls whose intents are equal under
     * Intent.filterEquals share one PendingIntent, and the latest extras win. NEW_TASK is needed
     * to start an activity from the application context.
     */
    private PendingIntent newTaskActivityIntent(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * A fresh request code with FLAG_CANCEL_CURRENT, after adding the task flags to the intent.
     */
    private PendingIntent startActivityPendingIntent(Intent intent) {
        return PendingIntent.getActivity(context, ++requestCodeCounter, addTaskFlags(intent),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent servicePendingIntent(Intent intent) {
        return PendingIntent.getService(context, ++requestCodeCounter, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts the activity in a cleared task; the flags are added
     * to the passed intent in place, and that same intent is returned.
     */
    private Intent addTaskFlags(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


}
