/*
 * Sets the fragment's view model factory and its trigger state binder. injectMembers queries each
 * of the two providers once per call, and the static setters let the same assignments run with
 * values supplied directly.
 */
package com.tools.screenshot.triggers;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TriggersFragment_MembersInjector implements MembersInjector<TriggersFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<ServiceControlPanelBinder> serviceControlPanelPresenterProvider;

    public TriggersFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<ServiceControlPanelBinder> serviceControlPanelPresenterProvider) {
        this.factoryProvider = factoryProvider;
        this.serviceControlPanelPresenterProvider = serviceControlPanelPresenterProvider;
    }

    public static MembersInjector<TriggersFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<ServiceControlPanelBinder> serviceControlPanelPresenterProvider) {
        return new TriggersFragment_MembersInjector(factoryProvider, serviceControlPanelPresenterProvider);
    }

    @Override
    public void injectMembers(TriggersFragment triggersFragment) {
        injectFactory(triggersFragment, this.factoryProvider.get());
        injectServiceControlPanelPresenter(triggersFragment, this.serviceControlPanelPresenterProvider.get());
    }

    public static void injectFactory(TriggersFragment triggersFragment, ViewModelProvider.Factory factory) {
        triggersFragment.viewModelFactory = factory;
    }

    /**
     * The binder arrives as Object and is cast, so a value of the wrong type throws
     * ClassCastException here. It is stored in triggerStateBinder even though the setter's name
     * says presenter.
     */
    public static void injectServiceControlPanelPresenter(TriggersFragment triggersFragment, Object serviceControlPanelPresenter) {
        triggersFragment.triggerStateBinder = (ServiceControlPanelBinder) serviceControlPanelPresenter;
    }
}
