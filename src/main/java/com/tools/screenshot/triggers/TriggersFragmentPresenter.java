/*
 * Sits between the trigger settings view and the injected trigger objects and screenshot manager:
 * the view calls it to read or flip each trigger's state, and each change is logged to analytics.
 * It holds the view only through a WeakReference, and its ScreenshotManager listener callbacks do
 * nothing once the view has been collected. initialize must be called before the other methods,
 * because it injects the fields, creates the don't-show preference and registers with the
 * screenshot manager. The overlay trigger, shake trigger and overlay-permission launcher may be
 * injected as null; methods that use them assert they are present, and the fragment reaches them
 * only from panels it builds when deviceConfig reports that capture is possible.
 */
package com.tools.screenshot.triggers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import app.doodle.common.intent.IntentFactory;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.utils.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Registered as the screenshot manager's listener in initialize, so service start and stop
 * outcomes come back through onStart and onStop.
 */
public class TriggersFragmentPresenter implements ScreenshotManager.Listener {

    @Inject
    ScreenshotManager screenshotManager;

    @Inject
    ButtonsComboTrigger buttonsComboTrigger;

    @Inject
    @Nullable
    CheckPermissionOverlayTrigger overlayButtonTrigger;

    @Inject
    NotificationTrigger notificationTrigger;

    @Inject
    @Nullable
    ShakeTrigger shakeTrigger;

    @Inject
    SharedPreferences preferences;

    @Inject
    DeviceConfig deviceConfig;

    @Inject
    IntentFactory intentFactory;

    @Inject
    @Nullable
    OverlayPermissionLauncher overlayPermissionRequester;

    /**
     * Weak, so the presenter does not keep the view alive; every use must allow for get returning
     * null.
     */
    private final WeakReference<TriggersView> view;
    private final Analytics analytics;

    /**
     * Created in initialize; it is null before that call.
     */
    private BoolPreference messagePreference;

    TriggersFragmentPresenter(@NonNull TriggersView view, Analytics analytics) {
        this.view = new WeakReference<>(view);
        this.analytics = analytics;
    }

    /**
     * On success the view is told and the start is logged with the triggers source; a failure is
     * only logged. Both are skipped once the view is gone.
     */
    @Override
    public void onStart(boolean success) {
        final TriggersView view = this.view.get();
        if (view != null) {
            if (success) {
                view.onScreenshotServiceStarted();
                analytics.logScreenshotServiceStartedEvent("triggers");
            } else {
                analytics.logEvent("service_start_failed");
            }
        }
    }

    /**
     * Same pattern as onStart: the view is told only on success, and a failure is logged without
     * notifying it.
     */
    @Override
    public void onStop(boolean success) {
        final TriggersView view = this.view.get();
        if (view != null) {
            if (success) {
                view.onScreenshotServiceStopped();
                analytics.logScreenshotServiceStoppedEvent("triggers");
            } else {
                analytics.logEvent("service_stop_failed");
            }
        }
    }

    @SuppressLint("NewApi")
    void initialize(AppComponent appComponent, Fragment fragment) {
        appComponent.inject(this);

        // Defaults to false, so the missing-triggers message shows until the user confirms not to
        // show it again.
        this.messagePreference = new BoolPreference(preferences, "dont_show_triggers_message_pref", false);

        // The fragment is handed to the manager, which later gets the first chance at activity
        // results in handleActivityResult.
        screenshotManager.withFragment(fragment);
        screenshotManager.setListener(this);

        // When the overlay trigger needs permission, a dialog offers the permission screen,
        // launched with request code 1000; handleActivityResult matches that same code.
        if (overlayButtonTrigger != null) {
            //noinspection ConstantConditions
            overlayButtonTrigger.setCallback(() ->
                    new AlertDialog.Builder(fragment.getActivity())
                            .setTitle(android.R.string.dialog_alert_title)
                            .setMessage(R.string.app_needs_overlay_permission)
                            .setPositiveButton(R.string.grant_permission, (dialog, which) -> {
                                assert overlayPermissionRequester != null;
                                overlayPermissionRequester.launchOverlayPermissionScreen(fragment, 1000);
                            })
                            .create().show());
        }
    }

    boolean isServiceRunning() {
        return screenshotManager.isEnabled();
    }

    void startService() {
        screenshotManager.start();
    }

    void stopService() {
        screenshotManager.stop();
    }

    /**
     * The screenshot manager claims its results first. Code 1000 is then always reported as
     * handled and enables the overlay trigger only if permission is now held; any other code
     * returns false.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = screenshotManager.handleActivityResult(requestCode, resultCode, data);
        if (handled) {
            return true;
        }
        switch (requestCode) {
            case 1000:
                assert overlayButtonTrigger != null;
                boolean hasOverlayPermission = overlayButtonTrigger.hasOverlayPermission();
                if (hasOverlayPermission) {
                    overlayButtonTrigger.setEnabled(true);
                }
                return true;
            default:
                return false;
        }
    }

    boolean shouldHideNotificationIcon() {
        return notificationTrigger.shouldHideNotificationIcon();
    }

    void hideNotificationIcon() {
        notificationTrigger.setHideNotificationIcon(true);
        analytics.logSettingChanged("hide_notification_trigger_icon", "true");
    }

    void showNotificationIcon() {
        notificationTrigger.setHideNotificationIcon(false);
        analytics.logSettingChanged("hide_notification_trigger_icon", "false");
    }

    void watchButtonsComboTutorial(@NonNull Context context) {
        IntentUtils.viewWebPage(context, buttonsComboTrigger.getVideoTutorial());
    }

    /**
     * Logs the state read back after setting it, so the logged value is what the trigger actually
     * holds.
     */
    void toggleButtonsCombo() {
        buttonsComboTrigger.setEnabled(!buttonsComboTrigger.isEnabled());
        analytics.logSettingChanged("buttons_combo", String.valueOf(buttonsComboTrigger.isEnabled()));
    }

    boolean isButtonsComboEnabled() {
        return buttonsComboTrigger.isEnabled();
    }

    /**
     * Disabling notifies the view here; enabling goes through enableOverlayButton, which notifies
     * it too.
     */
    void toggleOverlayButton() {
        if (isOverlayButtonEnabled()) {
            assert overlayButtonTrigger != null;
            overlayButtonTrigger.setEnabled(false);
            //noinspection ConstantConditions
            view.get().onOverlayButtonTriggerDisabled();
            analytics.logSettingChanged("overlay", String.valueOf(false));

        } else {
            enableOverlayButton();
        }
    }

    /**
     * A missing overlay trigger reads as disabled, so this is safe to call on any device.
     */
    boolean isOverlayButtonEnabled() {
        return overlayButtonTrigger != null && overlayButtonTrigger.isEnabled();
    }

    void watchOverlayTutorial(@NonNull Context context) {
        assert overlayButtonTrigger != null;
        IntentUtils.viewWebPage(context,
                overlayButtonTrigger.getVideoTutorial());
        analytics.logEvent("watch_video_tutorial", "overlay");
    }

    /**
     * A percentage from 0 to 100, the same scale the size seek bar uses.
     */
    @IntRange(from = 0, to = 100)
    int getOverlayButtonSize() {
        assert overlayButtonTrigger != null;
        return overlayButtonTrigger.getSizePercent();
    }

    void setOverlayButtonSize(@IntRange(from = 0, to = 100) int size) {
        assert overlayButtonTrigger != null;
        overlayButtonTrigger.setSizePercent(size);
        analytics.logSettingChanged("overlay_button_size_percentage", String.valueOf(size));
    }

    /**
     * The trigger converts its size to pixels using the given context's display.
     */
    int getOverlayButtonSizePixels(@NonNull Context context) {
        assert overlayButtonTrigger != null;
        return overlayButtonTrigger.getSize().asPixel(context);
    }

    @IntRange(from = 0, to = 100)
    int getOverlayButtonOpacity() {
        assert overlayButtonTrigger != null;
        return overlayButtonTrigger.getOpacity().getPercentage();
    }

    void setOverlayButtonOpacity(@IntRange(from = 0, to = 100) int opacity) {
        assert overlayButtonTrigger != null;
        overlayButtonTrigger.setOpacityPercent(opacity);
        analytics.logSettingChanged("overlay_button_opacity_percentage", String.valueOf(opacity));
    }

    /**
     * The trigger stores an opacity whose alpha lies between 0.1 and 1.0, while the seek bar works
     * in percent.
     */
    @FloatRange(from = 0.1, to = 1.0)
    float getOverlayButtonAlpha() {
        assert overlayButtonTrigger != null;
        return overlayButtonTrigger.getOpacity().getAlpha();
    }

    boolean isNotificationEnabled() {
        return notificationTrigger.isEnabled();
    }

    void toggleNotification() {
        notificationTrigger.setEnabled(!notificationTrigger.isEnabled());
        analytics.logSettingChanged("notification", String.valueOf(notificationTrigger.isEnabled()));
    }

    void watchNotificationTutorial(@NonNull Context context) {
        IntentUtils.viewWebPage(context,
                notificationTrigger.getVideoTutorial());
        analytics.logEvent("watch_video_tutorial", "notification");
    }

    boolean isShakeEnabled() {
        return shakeTrigger != null && shakeTrigger.isEnabled();
    }

    void toggleShake() {
        assert shakeTrigger != null;
        shakeTrigger.setEnabled(!shakeTrigger.isEnabled());
        analytics.logSettingChanged("shake", String.valueOf(shakeTrigger.isEnabled()));
    }

    void watchShakeTutorial(@NonNull Context context) {
        assert shakeTrigger != null;
        IntentUtils.viewWebPage(context,
                shakeTrigger.getVideoTutorial());
        analytics.logEvent("watch_video_tutorial", "shake");
    }

    /**
     * Shown only when the device cannot capture and the user hasn't dismissed it for good.
     */
    boolean shouldShowMissingTriggersMessage() {
        return !deviceConfig.canCapture() && !messagePreference.get();
    }

    /**
     * Asks first, using the don't-show-again string with a question mark appended; only Yes saves
     * the preference and removes the message. The analytics event is logged when the dialog opens,
     * whatever the user picks.
     */
    void neverShowMissingTriggersMessage(@NonNull Context context) {
        new AlertDialog.Builder(context)
                .setMessage(String.format(Locale.getDefault(), "%s?", context.getString(R.string.dont_show_again)))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    messagePreference.set(true);
                    //noinspection ConstantConditions
                    view.get().removeMissingTriggersMessage();
                })
                .setNegativeButton(android.R.string.no, null)
                .create()
                .show();

        analytics.logEvent("never_show_missing_triggers_message");
    }

    /**
     * Builds a web search query from the device manufacturer and model joined by a plus, e.g.
     * manufacturer Acme and model X1 end the query with Acme+X1; Locale.ENGLISH keeps the
     * formatting independent of the user's locale.
     */
    void openRootInstructions(@NonNull Context context) {
        final String instructionsUrl = String.format(Locale.ENGLISH, "%s%s+%s",
                "https://www.google.com/#q=how+to+root+",
                Build.MANUFACTURER, Build.MODEL);

        final Uri uri = Uri.parse(instructionsUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        final ActivityInfo activityInfo = intent.resolveActivityInfo(context.getPackageManager(),
                intent.getFlags());

        // Starts the intent only if a resolving activity exists and is exported; otherwise the
        // view shows a no-app message.
        if (activityInfo != null && activityInfo.exported) {
            context.startActivity(intent);
        } else {
            view.get().showNoAppFoundToViewWebPageMessage();
        }
    }

    /**
     * Supplies the step text shown inside the buttons-combo panel, built by the trigger for the
     * given context.
     */
    CharSequence getButtonsComboStatus(Context context) {
        return buttonsComboTrigger.buildTutorialMessage(context);
    }

    /**
     * Used only by toggleOverlayButton when the trigger is currently off.
     */
    private void enableOverlayButton() {
        showOverlayButtonEnabled();
        analytics.logSettingChanged("overlay_button_trigger", String.valueOf(true));
    }

    /**
     * Sets the trigger on, then notifies the view so the panel updates and collapses.
     */
    private void showOverlayButtonEnabled() {
        assert overlayButtonTrigger != null;
        overlayButtonTrigger.setEnabled(true);
        view.get().onOverlayButtonTriggerEnabled();
    }
}
