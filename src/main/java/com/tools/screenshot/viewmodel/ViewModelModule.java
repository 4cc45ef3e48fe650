/*
 * Exposes one app-wide ViewModelProvider.Factory, built by ViewModelFactory from the
 * class-to-provider map that ViewModelBindingModule fills. The Singleton scope makes every
 * injection site share that one factory instance.
 */
package com.tools.screenshot.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import app.doodle.common.arch.ViewModelFactory;

import dagger.Module;
import dagger.Provides;

import java.util.Map;

import javax.inject.Provider;
import javax.inject.Singleton;

@Module
public class ViewModelModule {

    @Provides
    @Singleton
    public ViewModelProvider.Factory factory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return new ViewModelFactory(creators);
    }
}
