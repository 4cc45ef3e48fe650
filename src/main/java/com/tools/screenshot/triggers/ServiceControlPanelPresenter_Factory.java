/*
 * Lets the object graph obtain a ServiceControlPanelBinder through Factory.get(); create wraps a
 * ServiceControl provider.
 */
package com.tools.screenshot.triggers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new binder on each get(); the ServiceControl it receives comes from the provider.
 */
public final class ServiceControlPanelPresenter_Factory implements Factory<ServiceControlPanelBinder> {

  private final Provider<ServiceControl> serviceControlProvider;

  public ServiceControlPanelPresenter_Factory(Provider<ServiceControl> serviceControlProvider) {
    this.serviceControlProvider = serviceControlProvider;
  }

  @Override
  public ServiceControlPanelBinder get() {
    return new ServiceControlPanelBinder(serviceControlProvider.get());
  }

  public static ServiceControlPanelPresenter_Factory create(Provider<ServiceControl> serviceControlProvider) {
    return new ServiceControlPanelPresenter_Factory(serviceControlProvider);
  }

  /**
   * Builds a binder from a ServiceControl already in hand, skipping the provider.
   */
  public static ServiceControlPanelBinder newServiceControlPanelPresenter(ServiceControl serviceControl) {
    return new ServiceControlPanelBinder(serviceControl);
  }
}
