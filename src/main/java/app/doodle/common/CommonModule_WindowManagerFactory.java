/*
 * Adapts CommonModule.windowManager() to Dagger's Factory. get() and the static proxy both call
 * the module and reject a null with the shown message. create() builds the factory.
 */
package app.doodle.common;

import android.view.WindowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_WindowManagerFactory implements Factory<WindowManager> {
  private final CommonModule module;

  public CommonModule_WindowManagerFactory(CommonModule module) {
    this.module = module;
  }

  @SuppressWarnings("unchecked")
  @Override
  public WindowManager get() {
    // No caching here: every get() performs a fresh getSystemService lookup through the module.
    return Preconditions.checkNotNull(
        module.windowManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_WindowManagerFactory create(CommonModule module) {
    return new CommonModule_WindowManagerFactory(module);
  }

  /** Proxies {@link CommonModule#windowManager()}. */
  public static WindowManager proxyWindowManager(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.windowManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
