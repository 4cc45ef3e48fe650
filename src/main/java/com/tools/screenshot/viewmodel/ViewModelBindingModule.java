/*
 * Registers four view model classes into a Dagger map keyed by their class, with each entry
 * exposed as a plain ViewModel. ViewModelModule receives this map as its creators argument, so a
 * view model class that is not bound here has no entry for that factory to build it from.
 */
package com.tools.screenshot.viewmodel;

import android.arch.lifecycle.ViewModel;

import app.doodle.common.arch.ViewModelKey;

import com.tools.screenshot.editing.image.EditViewModel;
import com.tools.screenshot.main.MainViewModel;
import com.tools.screenshot.viewer.image.ImageSliderViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelBindingModule {

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel.class)
    public abstract ViewModel mainViewModel(MainViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ImageSliderViewModel.class)
    public abstract ViewModel imageSliderViewModel(ImageSliderViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(EditViewModel.class)
    public abstract ViewModel editViewModel(EditViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DeleteMediaViewModel.class)
    public abstract ViewModel deleteMediaViewModel(DeleteMediaViewModel viewModel);
}
