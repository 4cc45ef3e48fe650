/*
 * Fills nine package-visible fields of the presenter, with one provider per field. injectMembers
 * pulls one value from each provider per call and passes it to the matching static setter in a
 * fixed order. Callers can also invoke the setters directly with values they already hold. The
 * presenter must already exist, and its fields stay unset until injectMembers runs. The overlay
 * trigger, shake trigger and overlay permission launcher can come from @Nullable module methods,
 * so those fields may end up null.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import app.doodle.common.intent.IntentFactory;

import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TriggersFragmentPresenter_MembersInjector implements MembersInjector<TriggersFragmentPresenter> {
    private final Provider<ScreenshotManager> screenshotManagerProvider;
    private final Provider<ButtonsComboTrigger> buttonsComboTriggerProvider;
    private final Provider<CheckPermissionOverlayTrigger> overlayTriggerProvider;
    private final Provider<NotificationTrigger> notificationTriggerProvider;
    private final Provider<ShakeTrigger> shakeTriggerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<DeviceConfig> deviceConfigProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<OverlayPermissionLauncher> overlayPermissionRequesterProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public TriggersFragmentPresenter_MembersInjector(Provider<ScreenshotManager> screenshotManagerProvider, Provider<ButtonsComboTrigger> buttonsComboTriggerProvider, Provider<CheckPermissionOverlayTrigger> overlayTriggerProvider, Provider<NotificationTrigger> notificationTriggerProvider, Provider<ShakeTrigger> shakeTriggerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DeviceConfig> deviceConfigProvider, Provider<IntentFactory> intentFactoryProvider, Provider<OverlayPermissionLauncher> overlayPermissionRequesterProvider) {
        this.screenshotManagerProvider = screenshotManagerProvider;
        this.buttonsComboTriggerProvider = buttonsComboTriggerProvider;
        this.overlayTriggerProvider = overlayTriggerProvider;
        this.notificationTriggerProvider = notificationTriggerProvider;
        this.shakeTriggerProvider = shakeTriggerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.deviceConfigProvider = deviceConfigProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.overlayPermissionRequesterProvider = overlayPermissionRequesterProvider;
    }

    public static MembersInjector<TriggersFragmentPresenter> create(Provider<ScreenshotManager> screenshotManagerProvider, Provider<ButtonsComboTrigger> buttonsComboTriggerProvider, Provider<CheckPermissionOverlayTrigger> overlayTriggerProvider, Provider<NotificationTrigger> notificationTriggerProvider, Provider<ShakeTrigger> shakeTriggerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DeviceConfig> deviceConfigProvider, Provider<IntentFactory> intentFactoryProvider, Provider<OverlayPermissionLauncher> overlayPermissionRequesterProvider) {
        return new TriggersFragmentPresenter_MembersInjector(screenshotManagerProvider, buttonsComboTriggerProvider, overlayTriggerProvider, notificationTriggerProvider, shakeTriggerProvider, sharedPreferencesProvider, deviceConfigProvider, intentFactoryProvider, overlayPermissionRequesterProvider);
    }

    @Override
    public void injectMembers(TriggersFragmentPresenter triggersFragmentPresenter) {
        // If any provider throws, the fields assigned before it keep their new values and the
        // later fields keep their old ones.
        injectScreenshotManager(triggersFragmentPresenter, this.screenshotManagerProvider.get());
        injectButtonsComboTrigger(triggersFragmentPresenter, this.buttonsComboTriggerProvider.get());
        // Null from this provider, when the device cannot capture, is stored unchanged, as it is
        // for the shake trigger two lines below.
        injectOverlayTrigger(triggersFragmentPresenter, this.overlayTriggerProvider.get());
        injectNotificationTrigger(triggersFragmentPresenter, this.notificationTriggerProvider.get());
        injectShakeTrigger(triggersFragmentPresenter, this.shakeTriggerProvider.get());
        injectSharedPreferences(triggersFragmentPresenter, this.sharedPreferencesProvider.get());
        injectDeviceConfig(triggersFragmentPresenter, this.deviceConfigProvider.get());
        injectIntentFactory(triggersFragmentPresenter, this.intentFactoryProvider.get());
        injectOverlayPermissionRequester(triggersFragmentPresenter, this.overlayPermissionRequesterProvider.get());
    }

    public static void injectScreenshotManager(TriggersFragmentPresenter triggersFragmentPresenter, ScreenshotManager screenshotManager) {
        triggersFragmentPresenter.screenshotManager = screenshotManager;
    }

    public static void injectButtonsComboTrigger(TriggersFragmentPresenter triggersFragmentPresenter, ButtonsComboTrigger buttonsComboTrigger) {
        triggersFragmentPresenter.buttonsComboTrigger = buttonsComboTrigger;
    }

    /**
     * The overlay trigger goes into the field named overlayButtonTrigger, so the setter name and
     * the field name differ.
     */
    public static void injectOverlayTrigger(TriggersFragmentPresenter triggersFragmentPresenter, CheckPermissionOverlayTrigger checkPermissionOverlayTrigger) {
        triggersFragmentPresenter.overlayButtonTrigger = checkPermissionOverlayTrigger;
    }

    public static void injectNotificationTrigger(TriggersFragmentPresenter triggersFragmentPresenter, NotificationTrigger notificationTrigger) {
        triggersFragmentPresenter.notificationTrigger = notificationTrigger;
    }

    public static void injectShakeTrigger(TriggersFragmentPresenter triggersFragmentPresenter, ShakeTrigger shakeTrigger) {
        triggersFragmentPresenter.shakeTrigger = shakeTrigger;
    }

    public static void injectSharedPreferences(TriggersFragmentPresenter triggersFragmentPresenter, SharedPreferences sharedPreferences) {
        triggersFragmentPresenter.preferences = sharedPreferences;
    }

    public static void injectDeviceConfig(TriggersFragmentPresenter triggersFragmentPresenter, DeviceConfig deviceConfig) {
        triggersFragmentPresenter.deviceConfig = deviceConfig;
    }

    public static void injectIntentFactory(TriggersFragmentPresenter triggersFragmentPresenter, IntentFactory intentFactory) {
        triggersFragmentPresenter.intentFactory = intentFactory;
    }

    /**
     * The value arrives as Object and is cast, so a value of the wrong type throws
     * ClassCastException here rather than failing at compile time. A null launcher, which the
     * module returns below Marshmallow, passes the cast unchanged.
     */
    public static void injectOverlayPermissionRequester(TriggersFragmentPresenter triggersFragmentPresenter, Object overlayPermissionRequester) {
        triggersFragmentPresenter.overlayPermissionRequester = (OverlayPermissionLauncher) overlayPermissionRequester;
    }
}
