/*
 * Supplies FileOperations to Dagger by delegating to DomainModelModule.provideFileDao, which needs
 * no dependencies, and rejects a null result with the message shown.
 */
package com.tools.screenshot.domainmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModelModule_FileDaoFactory implements Factory<FileOperations> {
  private final DomainModelModule module;

  public DomainModelModule_FileDaoFactory(DomainModelModule module) {
    this.module = module;
  }

  @Override
  public FileOperations get() {
    return Preconditions.checkNotNull(
        module.provideFileDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomainModelModule_FileDaoFactory create(DomainModelModule module) {
    return new DomainModelModule_FileDaoFactory(module);
  }

  /**
   * Static counterpart of get for callers that hold the module but no factory. Like get, it builds
   * a new instance on each call.
   */
  public static FileOperations proxyFileDao(DomainModelModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFileDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
