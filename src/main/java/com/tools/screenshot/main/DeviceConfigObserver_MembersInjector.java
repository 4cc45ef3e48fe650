/*
 * Fills DeviceConfigObserver's injected fields from four providers. injectMembers asks each
 * provider for one value per call and writes it into the matching package-private field. The
 * static inject methods let a caller set a single field on its own. The fields must be filled
 * before the observer reads them, which DeviceConfigObserver ensures by injecting inside its own
 * constructor.
 */
package com.tools.screenshot.main;

import ab.dialogs.RateDialogBuilder;
import ab.dialogs.ShareDialogBuilder;

import app.doodle.common.intent.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceConfigObserver_MembersInjector
    implements MembersInjector<DeviceConfigObserver> {
  private final Provider<ShareDialogBuilder> shareDialogBuilderProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<String> shareAppMessageProvider;

  private final Provider<RateDialogBuilder> rateDialogBuilderProvider;

  public DeviceConfigObserver_MembersInjector(
      Provider<ShareDialogBuilder> shareDialogBuilderProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<String> shareAppMessageProvider,
      Provider<RateDialogBuilder> rateDialogBuilderProvider) {
    this.shareDialogBuilderProvider = shareDialogBuilderProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.shareAppMessageProvider = shareAppMessageProvider;
    this.rateDialogBuilderProvider = rateDialogBuilderProvider;
  }

  public static MembersInjector<DeviceConfigObserver> create(
      Provider<ShareDialogBuilder> shareDialogBuilderProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<String> shareAppMessageProvider,
      Provider<RateDialogBuilder> rateDialogBuilderProvider) {
    return new DeviceConfigObserver_MembersInjector(
        shareDialogBuilderProvider, intentFactoryProvider, shareAppMessageProvider,
        rateDialogBuilderProvider);
  }

  @Override
  public void injectMembers(DeviceConfigObserver instance) {
    // Every injectMembers call runs a fresh get() on each provider; nothing is cached in this
    // class.
    injectShareDialogBuilder(instance, shareDialogBuilderProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectShareAppMessage(instance, shareAppMessageProvider.get());
    injectRateDialogBuilder(instance, rateDialogBuilderProvider.get());
  }

  public static void injectShareDialogBuilder(
      DeviceConfigObserver instance, ShareDialogBuilder shareDialogBuilder) {
    // A direct field write, possible because the field is package-private and both classes share a
    // package.
    instance.shareDialogBuilder = shareDialogBuilder;
  }

  public static void injectIntentFactory(
      DeviceConfigObserver instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectShareAppMessage(
      DeviceConfigObserver instance, String shareAppMessage) {
    instance.shareAppMessage = shareAppMessage;
  }

  public static void injectRateDialogBuilder(
      DeviceConfigObserver instance, RateDialogBuilder rateDialogBuilder) {
    instance.rateDialogBuilder = rateDialogBuilder;
  }
}
