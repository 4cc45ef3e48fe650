/*
 * Dagger Factory for the Uri-to-File command. get fetches a DomainModel from its provider and
 * calls CommandsModule.createLoadUriCommand, create wires the factory from the module and
 * provider, and proxyLoadUri runs the module method with a DomainModel the caller supplies. A null
 * return from the module becomes a NullPointerException.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import android.net.Uri;

import com.tools.screenshot.domainmodel.DomainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CommandsModule_LoadUriFactory
    implements Factory<Command<Uri, Void, File>> {
  private final CommandsModule commandsModule;

  private final Provider<DomainModel> domainModelProvider;

  public CommandsModule_LoadUriFactory(
      CommandsModule commandsModule, Provider<DomainModel> domainModelProvider) {
    this.commandsModule = commandsModule;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public Command<Uri, Void, File> get() {
    // Nothing is cached here, so each call yields a fresh LoadUriCommand unless the component
    // keeps the first result.
    return Preconditions.checkNotNull(
        commandsModule.createLoadUriCommand(domainModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommandsModule_LoadUriFactory create(
      CommandsModule commandsModule, Provider<DomainModel> domainModelProvider) {
    return new CommandsModule_LoadUriFactory(commandsModule, domainModelProvider);
  }

  /** Proxies {@link CommandsModule#createLoadUriCommand(DomainModel)}. */
  public static Command<Uri, Void, File> proxyLoadUri(
      CommandsModule instance, DomainModel domainModel) {
    return Preconditions.checkNotNull(
        instance.createLoadUriCommand(domainModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
