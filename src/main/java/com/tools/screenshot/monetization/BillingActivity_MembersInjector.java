/*
 * Fills a BillingActivity's injected fields from two providers. injectMembers asks each provider
 * once per call, the handler first and then the product id, and passes the values to the static
 * setters. Those setters can also be called directly with ready values.
 */
package com.tools.screenshot.monetization;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger field injector for BillingActivity: the billing handler and the product id. The fields
 * are written directly, so they must stay package-visible.
 */
public final class BillingActivity_MembersInjector implements MembersInjector<BillingActivity> {
  private final Provider<BillingHandler> billingHandlerProvider;

  private final Provider<String> skuProvider;

  public BillingActivity_MembersInjector(
      Provider<BillingHandler> billingHandlerProvider, Provider<String> skuProvider) {
    this.billingHandlerProvider = billingHandlerProvider;
    this.skuProvider = skuProvider;
  }

  public static MembersInjector<BillingActivity> create(
      Provider<BillingHandler> billingHandlerProvider, Provider<String> skuProvider) {
    return new BillingActivity_MembersInjector(billingHandlerProvider, skuProvider);
  }

  @Override
  public void injectMembers(BillingActivity instance) {
    // Each call fetches the values anew, so whether activities share a handler depends on how the
    // providers are scoped.
    injectBillingHandler(instance, billingHandlerProvider.get());
    injectSku(instance, skuProvider.get());
  }

  public static void injectBillingHandler(BillingActivity instance, BillingHandler billingHandler) {
    instance.billingHandler = billingHandler;
  }

  public static void injectSku(BillingActivity instance, String sku) {
    instance.sku = sku;
  }
}
