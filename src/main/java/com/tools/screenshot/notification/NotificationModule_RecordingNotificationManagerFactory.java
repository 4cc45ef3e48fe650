/*
 * Dagger factory that produces RecorderNotificationFactory through
 * NotificationModule.createRecorderNotificationFactory. It stores the module with one provider per
 * dependency, including the Command from Uri to Bitmap. get resolves them all and calls the
 * module, create wraps the providers, and proxyRecordingNotificationManager takes finished values.
 * Every path rejects a null from the module with a NullPointerException.
 */
package com.tools.screenshot.notification;

import ab.commands.Command;
import ab.utils.NotificationUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.ui.settings.recorder.RecorderSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_RecordingNotificationManagerFactory implements Factory<RecorderNotificationFactory> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationPendingIntents> pendingIntentProvider;

  /**
   * Its type parameters are part of the binding key, so they must match the GET_BITMAP-named
   * provision exactly.
   */
  private final Provider<Command<Uri, Void, Bitmap>> commandGetBitmapProvider;

  private final Provider<RecorderSettings> recorderSettingsProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  public NotificationModule_RecordingNotificationManagerFactory(NotificationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationPendingIntents> pendingIntentProvider,
      Provider<Command<Uri, Void, Bitmap>> commandGetBitmapProvider,
      Provider<RecorderSettings> recorderSettingsProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pendingIntentProvider = pendingIntentProvider;
    this.commandGetBitmapProvider = commandGetBitmapProvider;
    this.recorderSettingsProvider = recorderSettingsProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
  }

  @Override
  public RecorderNotificationFactory get() {
    // The dependencies are resolved in the order the module method declares them. Nothing here
    // checks the API level that the module method is marked for.
    return Preconditions.checkNotNull(module.createRecorderNotificationFactory(contextProvider.get(), pendingIntentProvider.get(), commandGetBitmapProvider.get(), recorderSettingsProvider.get(), notificationUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new wrapper on each call, and nothing is resolved until get runs.
   */
  public static NotificationModule_RecordingNotificationManagerFactory create(
      NotificationModule module, Provider<Context> contextProvider,
      Provider<NotificationPendingIntents> pendingIntentProvider,
      Provider<Command<Uri, Void, Bitmap>> commandGetBitmapProvider,
      Provider<RecorderSettings> recorderSettingsProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    return new NotificationModule_RecordingNotificationManagerFactory(module, contextProvider, pendingIntentProvider, commandGetBitmapProvider, recorderSettingsProvider, notificationUtilsProvider);
  }

  /**
   * The pending-intent argument arrives as Object and is cast back, so a mismatched type is caught
   * only at run time.
   */
  public static RecorderNotificationFactory proxyRecordingNotificationManager(
      NotificationModule instance, Context context,
      Object pendingIntentProvider,
      Command<Uri, Void, Bitmap> commandGetBitmap, RecorderSettings recorderSettings,
      NotificationUtils notificationUtils) {
    return Preconditions.checkNotNull(instance.createRecorderNotificationFactory(context, (NotificationPendingIntents) pendingIntentProvider, commandGetBitmap, recorderSettings, notificationUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
