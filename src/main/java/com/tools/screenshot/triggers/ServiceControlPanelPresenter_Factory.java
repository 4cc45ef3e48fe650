package com.tools.screenshot.triggers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new presenter on each get(); the ServiceControl it receives comes from the provider.
 */
public final class ServiceControlPanelPresenter_Factory implements Factory<ServiceControlPanelPresenter> {

  private final Provider<ServiceControl> serviceControlProvider;

  public ServiceControlPanelPresenter_Factory(Provider<ServiceControl> serviceControlProvider) {
    this.serviceControlProvider = serviceControlProvider;
  }

  @Override
  public ServiceControlPanelPresenter get() {
    return new ServiceControlPanelPresenter(serviceControlProvider.get());
  }

  public static ServiceControlPanelPresenter_Factory create(Provider<ServiceControl> serviceControlProvider) {
    return new ServiceControlPanelPresenter_Factory(serviceControlProvider);
  }

  public static ServiceControlPanelPresenter newServiceControlPanelPresenter(ServiceControl serviceControl) {
    return new ServiceControlPanelPresenter(serviceControl);
  }
}
