/*
 * Adapts CommonModule.context() to Dagger's Factory. Each get() calls the module and turns a null
 * context into a NullPointerException with the shown message instead of passing it on. create()
 * builds the factory, and the static proxy gives the same result for a module instance passed in
 * directly.
 */
package app.doodle.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ContextFactory implements Factory<Context> {
  private final CommonModule module;

  public CommonModule_ContextFactory(CommonModule module) {
    this.module = module;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_ContextFactory create(CommonModule module) {
    return new CommonModule_ContextFactory(module);
  }

  /** Proxies {@link CommonModule#context()}. */
  public static Context proxyContext(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
