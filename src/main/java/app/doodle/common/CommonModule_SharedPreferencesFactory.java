/*
 * Adapts CommonModule.sharedPreferences() to Dagger's Factory. get() and the static proxy both
 * call the module and reject a null with the shown message. create() builds the factory for a
 * module instance.
 */
package app.doodle.common;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_SharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final CommonModule module;

  public CommonModule_SharedPreferencesFactory(CommonModule module) {
    this.module = module;
  }

  @SuppressWarnings("unchecked")
  @Override
  public SharedPreferences get() {
    // This factory keeps nothing itself: each call asks PreferenceManager again for the default
    // preferences of the module's context.
    return Preconditions.checkNotNull(
        module.sharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_SharedPreferencesFactory create(CommonModule module) {
    return new CommonModule_SharedPreferencesFactory(module);
  }

  /** Proxies {@link CommonModule#sharedPreferences()}. */
  public static SharedPreferences proxySharedPreferences(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.sharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
