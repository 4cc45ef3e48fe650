/*
 * A Dagger factory for EditViewModel. Its get() takes a Context, a BillingHandler and a
 * DomainModel from their providers and builds a new view model. create wraps the three providers
 * into a factory, and newEditViewModel builds a view model directly from values already in hand.
 */
package com.tools.screenshot.editing.image;

import android.content.Context;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.monetization.BillingHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditViewModel_Factory implements Factory<EditViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  private final Provider<DomainModel> domainModelProvider;

  public EditViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<BillingHandler> billingHandlerProvider,
      Provider<DomainModel> domainModelProvider) {
    this.contextProvider = contextProvider;
    this.billingHandlerProvider = billingHandlerProvider;
    this.domainModelProvider = domainModelProvider;
  }

  @Override
  public EditViewModel get() {
    // get() builds a new instance on every call and caches nothing, so any sharing of the view
    // model must come from the caller.
    return new EditViewModel(
        contextProvider.get(), billingHandlerProvider.get(), domainModelProvider.get());

  }

  public static EditViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<BillingHandler> billingHandlerProvider,
      Provider<DomainModel> domainModelProvider) {
    return new EditViewModel_Factory(contextProvider, billingHandlerProvider, domainModelProvider);
  }

  public static EditViewModel newEditViewModel(
      Context context, BillingHandler billingHandler, DomainModel domainModel) {
    return new EditViewModel(context, billingHandler, domainModel);
  }
}
