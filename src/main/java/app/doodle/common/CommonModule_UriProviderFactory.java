/*
 * Adapts CommonModule.uriProvider() to Dagger's Factory. get() and the static proxy both call the
 * module and reject a null with the shown message. create() builds the factory.
 */
package app.doodle.common;

import app.doodle.common.uri.UriProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_UriProviderFactory implements Factory<UriProvider> {
  private final CommonModule module;

  public CommonModule_UriProviderFactory(CommonModule module) {
    this.module = module;
  }

  @SuppressWarnings("unchecked")
  @Override
  public UriProvider get() {
    // Each call re-runs the version check and constructs a new provider object.
    return Preconditions.checkNotNull(
        module.uriProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_UriProviderFactory create(CommonModule module) {
    return new CommonModule_UriProviderFactory(module);
  }

  /** Proxies {@link CommonModule#uriProvider()}. */
  public static UriProvider proxyUriProvider(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.uriProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
