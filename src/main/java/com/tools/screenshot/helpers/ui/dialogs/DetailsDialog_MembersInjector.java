/*
 * Dagger members injector for the details dialog. On each injectMembers call it fetches one
 * ClipboardService from its provider and writes it into the dialog's package-visible field.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import app.doodle.common.utils.ClipboardService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsDialog_MembersInjector implements MembersInjector<DetailsDialog> {
  private final Provider<ClipboardService> clipboardServiceProvider;

  public DetailsDialog_MembersInjector(Provider<ClipboardService> clipboardServiceProvider) {
    this.clipboardServiceProvider = clipboardServiceProvider;
  }

  public static MembersInjector<DetailsDialog> create(
      Provider<ClipboardService> clipboardServiceProvider) {
    return new DetailsDialog_MembersInjector(clipboardServiceProvider);
  }

  @Override
  public void injectMembers(DetailsDialog instance) {
    // Calls get per injection, so whether instances are shared depends on how the binding is
    // scoped.
    injectClipboardService(instance, clipboardServiceProvider.get());
  }

  public static void injectClipboardService(DetailsDialog instance,
      ClipboardService clipboardService) {
    instance.clipboardService = clipboardService;
  }
}
