/*
 * Fills the service's package-private @Inject fields from eleven providers. injectMembers calls
 * each provider's get() once, in the order the service declares its fields, and hands the result
 * to the matching static inject method. Each injection receives whatever the providers return at
 * that moment. Some static methods take Object and cast, so a value of the wrong type throws
 * ClassCastException.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenshotTriggersService_MembersInjector
        implements MembersInjector<ScreenshotTriggersService> {

    /**
     * One provider per injected service field; stored unchanged and queried only in injectMembers.
     */
    private final Provider<ShakeTriggerController> shakeSensorProvider;
    private final Provider<Screenshoter> screenshoterProvider;
    private final Provider<LatestScreenshotObserver> latestScreenshotObserverProvider;
    private final Provider<SettingsApplier> settingsApplierProvider;
    private final Provider<ScreenshotSettings> screenshotSettingsProvider;
    private final Provider<ScreenshotManager> screenshotManagerProvider;
    private final Provider<ScreenOnOffReceiver> receiverProvider;
    private final Provider<TriggerOverlayManager> overlayManagerProvider;
    private final Provider<ForegroundNotificationController> notificationHandlerProvider;
    private final Provider<ServiceControl> serviceControlProvider;
    private final Provider<StartServiceIntentFactory> startServiceIntentFactoryProvider;

    /**
     * Stores the providers as given; none is queried here, so building the injector creates no
     * dependency.
     */
    public ScreenshotTriggersService_MembersInjector(Provider<ShakeTriggerController> shakeSensorProvider,
                                                     Provider<Screenshoter> screenshoterProvider,
                                                     Provider<LatestScreenshotObserver> latestScreenshotObserverProvider,
                                                     Provider<SettingsApplier> settingsApplierProvider,
                                                     Provider<ScreenshotSettings> screenshotSettingsProvider,
                                                     Provider<ScreenshotManager> screenshotManagerProvider,
                                                     Provider<ScreenOnOffReceiver> receiverProvider,
                                                     Provider<TriggerOverlayManager> overlayManagerProvider,
                                                     Provider<ForegroundNotificationController> notificationHandlerProvider,
                                                     Provider<ServiceControl> serviceControlProvider,
                                                     Provider<StartServiceIntentFactory> startServiceIntentFactoryProvider) {
        this.shakeSensorProvider = shakeSensorProvider;
        this.screenshoterProvider = screenshoterProvider;
        this.latestScreenshotObserverProvider = latestScreenshotObserverProvider;
        this.settingsApplierProvider = settingsApplierProvider;
        this.screenshotSettingsProvider = screenshotSettingsProvider;
        this.screenshotManagerProvider = screenshotManagerProvider;
        this.receiverProvider = receiverProvider;
        this.overlayManagerProvider = overlayManagerProvider;
        this.notificationHandlerProvider = notificationHandlerProvider;
        this.serviceControlProvider = serviceControlProvider;
        this.startServiceIntentFactoryProvider = startServiceIntentFactoryProvider;
    }

    /**
     * Same as the constructor, argument for argument; callers hold the result as a
     * MembersInjector.
     */
    public static MembersInjector<ScreenshotTriggersService> create(Provider<ShakeTriggerController> shakeSensorProvider,
                                                                    Provider<Screenshoter> screenshoterProvider,
                                                                    Provider<LatestScreenshotObserver> latestScreenshotObserverProvider,
                                                                    Provider<SettingsApplier> settingsApplierProvider,
                                                                    Provider<ScreenshotSettings> screenshotSettingsProvider,
                                                                    Provider<ScreenshotManager> screenshotManagerProvider,
                                                                    Provider<ScreenOnOffReceiver> receiverProvider,
                                                                    Provider<TriggerOverlayManager> overlayManagerProvider,
                                                                    Provider<ForegroundNotificationController> notificationHandlerProvider,
                                                                    Provider<ServiceControl> serviceControlProvider,
                                                                    Provider<StartServiceIntentFactory> startServiceIntentFactoryProvider) {
        return new ScreenshotTriggersService_MembersInjector(shakeSensorProvider,
                screenshoterProvider,
                latestScreenshotObserverProvider,
                settingsApplierProvider,
                screenshotSettingsProvider,
                screenshotManagerProvider,
                receiverProvider,
                overlayManagerProvider,
                notificationHandlerProvider,
                serviceControlProvider,
                startServiceIntentFactoryProvider);
    }

    @Override
    public void injectMembers(ScreenshotTriggersService instance) {
        // get() is called on every injection, so a provider that builds new objects gives each
        // service instance its own; a null result reaches the field as is, which the service
        // allows only for shakeSensor, screenshoter and overlayManager.
        injectShakeSensor(instance, shakeSensorProvider.get());
        injectScreenshoter(instance, screenshoterProvider.get());
        injectLatestScreenshotObserver(instance, latestScreenshotObserverProvider.get());
        injectSettingsApplier(instance, settingsApplierProvider.get());
        injectScreenshotSettings(instance, screenshotSettingsProvider.get());
        injectScreenshotManager(instance, screenshotManagerProvider.get());
        injectReceiver(instance, receiverProvider.get());
        injectOverlayManager(instance, overlayManagerProvider.get());
        injectNotificationHandler(instance, notificationHandlerProvider.get());
        injectServiceControl(instance, serviceControlProvider.get());
        injectStartServiceIntentFactory(instance, startServiceIntentFactoryProvider.get());
    }

    /**
     * Takes Object and casts to ShakeTriggerController; a null passes the cast and leaves
     * shakeSensor null, which the service tolerates.
     */
    public static void injectShakeSensor(ScreenshotTriggersService instance, Object shakeSensor) {
        instance.shakeSensor = (ShakeTriggerController) shakeSensor;
    }

    public static void injectScreenshoter(ScreenshotTriggersService instance, Screenshoter screenshoter) {
        instance.screenshoter = screenshoter;
    }

    public static void injectLatestScreenshotObserver(ScreenshotTriggersService instance, LatestScreenshotObserver latestScreenshotObserver) {
        instance.latestScreenshotObserver = latestScreenshotObserver;
    }

    public static void injectSettingsApplier(ScreenshotTriggersService instance, SettingsApplier settingsApplier) {
        instance.settingsApplier = settingsApplier;
    }

    public static void injectScreenshotSettings(ScreenshotTriggersService instance, ScreenshotSettings screenshotSettings) {
        instance.screenshotSettings = screenshotSettings;
    }

    public static void injectScreenshotManager(ScreenshotTriggersService instance, ScreenshotManager screenshotManager) {
        instance.screenshotManager = screenshotManager;
    }

    /**
     * Casts to ScreenOnOffReceiver; onCreate calls register() on the result without a check, so it
     * must not be null.
     */
    public static void injectReceiver(ScreenshotTriggersService instance, Object receiver) {
        instance.receiver = (ScreenOnOffReceiver) receiver;
    }

    /**
     * Casts to TriggerOverlayManager; null is allowed and turns off every overlay path in the
     * service.
     */
    public static void injectOverlayManager(ScreenshotTriggersService instance, Object overlayManager) {
        instance.overlayManager = (TriggerOverlayManager) overlayManager;
    }

    /**
     * Casts to ForegroundNotificationController; onCreate and onDestroy call it without a null
     * check, so it must be set.
     */
    public static void injectNotificationHandler(ScreenshotTriggersService instance, Object notificationHandler) {
        instance.notificationHandler = (ForegroundNotificationController) notificationHandler;
    }

    /**
     * onCreate and onDestroy both call serviceControl, so it must be non-null.
     */
    public static void injectServiceControl(ScreenshotTriggersService instance, ServiceControl serviceControl) {
        instance.serviceControl = serviceControl;
    }

    public static void injectStartServiceIntentFactory(ScreenshotTriggersService instance, StartServiceIntentFactory startServiceIntentFactory) {
        instance.startServiceIntentFactory = startServiceIntentFactory;
    }
}
