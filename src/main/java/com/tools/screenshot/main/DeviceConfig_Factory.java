/*
 * Builds DeviceConfig instances from a SharedPreferences provider. get creates a new DeviceConfig
 * on every call, and newDeviceConfig does the same from preferences the caller already holds.
 */
package com.tools.screenshot.main;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceConfig_Factory implements Factory<DeviceConfig> {
  private final Provider<SharedPreferences> preferencesProvider;

  public DeviceConfig_Factory(Provider<SharedPreferences> preferencesProvider) {  
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceConfig get() {  
    // No instance is kept here, so two calls give two DeviceConfig objects.
    return new DeviceConfig(preferencesProvider.get());
  }

  public static DeviceConfig_Factory create(Provider<SharedPreferences> preferencesProvider) {  
    return new DeviceConfig_Factory(preferencesProvider);
  }

  /** Proxies {@link DeviceConfig#DeviceConfig(SharedPreferences)}. */
  public static DeviceConfig newDeviceConfig(SharedPreferences preferences) {  
    return new DeviceConfig(preferences);
  }
}
