/*
 * Fills the presenter's deviceConfig field from a provider. injectMembers asks the provider for a
 * value on each call, and injectDeviceConfig does the plain field assignment, so it can also be
 * used without a provider.
 */
package com.tools.screenshot.settings.ui;

import com.tools.screenshot.main.DeviceConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsFragmentPresenter_MembersInjector implements MembersInjector<AppSettingsFragmentPresenter> {
  private final Provider<DeviceConfig> deviceConfigProvider;

  public AppSettingsFragmentPresenter_MembersInjector(Provider<DeviceConfig> deviceConfigProvider) {
    this.deviceConfigProvider = deviceConfigProvider;
  }

  public static MembersInjector<AppSettingsFragmentPresenter> create(Provider<DeviceConfig> deviceConfigProvider) {
    return new AppSettingsFragmentPresenter_MembersInjector(deviceConfigProvider);
  }

  @Override
  public void injectMembers(AppSettingsFragmentPresenter instance) {
    // Must run before setupPreferences, which reads deviceConfig.
    injectDeviceConfig(instance, deviceConfigProvider.get());
  }

  public static void injectDeviceConfig(AppSettingsFragmentPresenter instance, DeviceConfig deviceConfig) {
    instance.deviceConfig = deviceConfig;
  }
}
