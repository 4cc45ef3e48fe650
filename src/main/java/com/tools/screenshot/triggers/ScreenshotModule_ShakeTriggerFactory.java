/*
 * Factory for the nullable shake trigger controller. get() passes the DeviceConfig and
 * ShakeTrigger from its providers to provideShakeTrigger and returns whatever comes back, null
 * included.
 */
package com.tools.screenshot.triggers;

import android.support.annotation.Nullable;

import com.tools.screenshot.main.DeviceConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotModule_ShakeTriggerFactory implements Factory<ShakeTriggerController> {
  private final ScreenshotModule module;

  private final Provider<DeviceConfig> deviceConfigProvider;

  /**
   * This provider is asked even when the device cannot capture, because both arguments are
   * evaluated before the module checks canCapture.
   */
  private final Provider<ShakeTrigger> shakeTriggerProvider;

  public ScreenshotModule_ShakeTriggerFactory(ScreenshotModule module, Provider<DeviceConfig> deviceConfigProvider, Provider<ShakeTrigger> shakeTriggerProvider) {
    this.module = module;
    this.deviceConfigProvider = deviceConfigProvider;
    this.shakeTriggerProvider = shakeTriggerProvider;
  }

  @Override
  @Nullable
  public ShakeTriggerController get() {
    // No non-null check is made here because the provides method is @Nullable, so callers must
    // handle null.
    return module.provideShakeTrigger(deviceConfigProvider.get(), shakeTriggerProvider.get());
  }

  public static ScreenshotModule_ShakeTriggerFactory create(ScreenshotModule module, Provider<DeviceConfig> deviceConfigProvider, Provider<ShakeTrigger> shakeTriggerProvider) {
    return new ScreenshotModule_ShakeTriggerFactory(module, deviceConfigProvider, shakeTriggerProvider);
  }

  @Nullable
  public static ShakeTriggerController proxyShakeTrigger(ScreenshotModule instance, DeviceConfig deviceConfig, ShakeTrigger shakeTrigger) {
    // Same call with caller-supplied instances; the result may also be null here.
    return instance.provideShakeTrigger(deviceConfig, shakeTrigger);
  }
}
