/*
 * Supplies the product id as a Dagger Factory: get() pulls a DeviceConfig and passes it to
 * MonetizationModule.sku. proxySku does the same for a given module and config without a provider.
 * Both reject a null id.
 */
package com.tools.screenshot.monetization;

import com.tools.screenshot.main.DeviceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns MonetizationModule.sku into a Factory; get() reads the DeviceConfig provider and asks the
 * module each time.
 */
public final class MonetizationModule_SkuFactory implements Factory<String> {
  private final MonetizationModule module;

  private final Provider<DeviceConfig> deviceConfigProvider;

  public MonetizationModule_SkuFactory(
      MonetizationModule module, Provider<DeviceConfig> deviceConfigProvider) {
    this.module = module;
    this.deviceConfigProvider = deviceConfigProvider;
  }

  @Override
  public String get() {
    // A null from sku throws NullPointerException with this message instead of reaching the
    // injected field; the shown sku returns one of two string literals.
    return Preconditions.checkNotNull(
        module.sku(deviceConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MonetizationModule_SkuFactory create(
      MonetizationModule module, Provider<DeviceConfig> deviceConfigProvider) {
    return new MonetizationModule_SkuFactory(module, deviceConfigProvider);
  }

  public static String proxySku(MonetizationModule instance, DeviceConfig deviceConfig) {
    return Preconditions.checkNotNull(
        instance.sku(deviceConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
