/*
 * Supplies app-wide services to a Dagger graph from the application context and a content
 * authority. Each @Provides method builds one object, kept once per component by @Singleton. The
 * URI helper is chosen by platform version, system services are looked up from a context, and
 * preferences come from the default shared file.
 */
package app.doodle.common;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import app.doodle.common.uri.NougatUriProvider;
import app.doodle.common.uri.PreNougatUriProvider;
import app.doodle.common.uri.UriProvider;
import app.doodle.common.utils.VersionUtils;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CommonModule {

  /**
   * Backs every provider here except clipboardManager, which gets its context from the graph
   * instead.
   */
  private final Context appContext;
  private final String authority;

  public CommonModule(Context appContext, String authority) {
    this.appContext = appContext;
    this.authority = authority;
  }

  /**
   * Nougat and newer get a provider built from the context and authority; older versions get one
   * that needs neither.
   */
  @Provides @Singleton UriProvider uriProvider() {
    return VersionUtils.isNougatOrAbove()
        ? new NougatUriProvider(appContext, authority)
        : new PreNougatUriProvider();
  }

  @Provides @Singleton ClipboardManager clipboardManager(Context context) {
    return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
  }

  @Provides @Singleton public WindowManager windowManager() {
    return (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
  }

  @Provides @Singleton public NotificationManager notificationManager() {
    return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  @Provides @Singleton public SharedPreferences sharedPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(appContext);
  }

  @Provides @Singleton public Context context() {
    return appContext;
  }
}
