/*
 * Adapts CommonModule.notificationManager() to Dagger's Factory. get() and the static proxy both
 * call the module and reject a null with the shown message. create() builds the factory for a
 * module instance.
 */
package app.doodle.common;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_NotificationManagerFactory
    implements Factory<NotificationManager> {
  private final CommonModule module;

  public CommonModule_NotificationManagerFactory(CommonModule module) {
    this.module = module;
  }

  @SuppressWarnings("unchecked")
  @Override
  public NotificationManager get() {
    // getSystemService may return null, and this check turns that into an immediate failure rather
    // than a later crash where the manager is used.
    return Preconditions.checkNotNull(
        module.notificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_NotificationManagerFactory create(CommonModule module) {
    return new CommonModule_NotificationManagerFactory(module);
  }

  /** Proxies {@link CommonModule#notificationManager()}. */
  public static NotificationManager proxyNotificationManager(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.notificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
