/*
 * Dagger Factory that obtains a Context from its provider on each get and passes it to
 * CommandsModule.createGetImageUriCommand to build the File-to-Uri command. create builds the
 * factory from the module and provider, and proxyGetImageUri invokes the module method directly
 * with a given Context. Either path throws a NullPointerException with the message below if the
 * module returns null.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import android.content.Context;
import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CommandsModule_GetImageUriFactory
    implements Factory<Command<File, Void, Uri>> {
  private final CommandsModule commandsModule;

  private final Provider<Context> contextProvider;

  public CommandsModule_GetImageUriFactory(
      CommandsModule commandsModule, Provider<Context> contextProvider) {
    this.commandsModule = commandsModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Command<File, Void, Uri> get() {
    // The Context is requested at call time rather than stored, so the factory uses whatever
    // Context the component binds.
    return Preconditions.checkNotNull(
        commandsModule.createGetImageUriCommand(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommandsModule_GetImageUriFactory create(
      CommandsModule commandsModule, Provider<Context> contextProvider) {
    return new CommandsModule_GetImageUriFactory(commandsModule, contextProvider);
  }

  /** Proxies {@link CommandsModule#createGetImageUriCommand(Context)}. */
  public static Command<File, Void, Uri> proxyGetImageUri(
      CommandsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.createGetImageUriCommand(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
