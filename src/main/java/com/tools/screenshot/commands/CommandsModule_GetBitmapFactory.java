/*
 * Dagger Factory for the bitmap command. get takes a SafeMediaMetadataRetriever.Factory from its
 * provider and hands it to CommandsModule.createGetBitmapCommand, create wires the factory from
 * providers, and proxyGetBitmap calls the module method with an instance the caller already has.
 * In both paths, a null command from the module fails with a NullPointerException.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandsModule_GetBitmapFactory
    implements Factory<Command<Uri, Void, Bitmap>> {
  private final CommandsModule commandsModule;

  private final Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

  public CommandsModule_GetBitmapFactory(
      CommandsModule commandsModule,
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    this.commandsModule = commandsModule;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each call builds a new command, because this factory holds no instance of its own; any
   * single-instance behavior comes from the component scoping the binding.
   */
  @Override
  public Command<Uri, Void, Bitmap> get() {
    return Preconditions.checkNotNull(
        commandsModule.createGetBitmapCommand(factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommandsModule_GetBitmapFactory create(
      CommandsModule commandsModule,
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    return new CommandsModule_GetBitmapFactory(commandsModule, factoryProvider);
  }

  /** Proxies {@link CommandsModule#createGetBitmapCommand(SafeMediaMetadataRetriever.Factory)}. */
  public static Command<Uri, Void, Bitmap> proxyGetBitmap(
      CommandsModule instance, SafeMediaMetadataRetriever.Factory factory) {
    return Preconditions.checkNotNull(
        instance.createGetBitmapCommand(factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
