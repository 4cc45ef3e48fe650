/*
 * Dagger Factory for EnterTextDialog that holds no dependencies. Each get asks the module for a
 * new dialog and throws NullPointerException if the result is null. The static create wraps a
 * module, and the static proxy calls the module directly without a factory instance.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperModule_EnterTextDialogFactory implements Factory<EnterTextDialog> {
  private final HelperModule module;

  public HelperModule_EnterTextDialogFactory(HelperModule module) {
    this.module = module;
  }

  @Override
  public EnterTextDialog get() {
    return Preconditions.checkNotNull(
        module.provideEnterTextDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelperModule_EnterTextDialogFactory create(HelperModule module) {
    return new HelperModule_EnterTextDialogFactory(module);
  }

  public static EnterTextDialog proxyEnterTextDialog(HelperModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEnterTextDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
