/*
 * Adapts CommonModule.clipboardManager to Dagger's Factory. get() first pulls a Context from the
 * supplied provider, then calls the module, and a null result becomes a NullPointerException with
 * the message shown. create() builds the factory, and the static proxy makes the same call with a
 * context given by the caller, skipping the provider.
 */
package app.doodle.common;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ClipboardManagerFactory implements Factory<ClipboardManager> {
  private final CommonModule module;

  /**
   * Asked again on every get(), so the clipboard is looked up from whatever the graph binds as
   * Context.
   */
  private final Provider<Context> contextProvider;

  public CommonModule_ClipboardManagerFactory(
      CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ClipboardManager get() {
    return Preconditions.checkNotNull(
        module.clipboardManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_ClipboardManagerFactory create(
      CommonModule module, Provider<Context> contextProvider) {
    return new CommonModule_ClipboardManagerFactory(module, contextProvider);
  }

  /** Proxies {@link CommonModule#clipboardManager(Context)}. */
  public static ClipboardManager proxyClipboardManager(CommonModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.clipboardManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
