/*
 * Fills the three injected fields of VideoOptionsSettingsPresenter from providers. injectMembers
 * reads each provider once per call, in order, and hands the value to a static setter that writes
 * the package-visible field directly. The static setters can also be called on their own to set a
 * single field.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.content.SharedPreferences;

import app.doodle.common.utils.Toaster;

import com.tools.screenshot.picker.file.FilePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoOptionsSettingsPresenter_MembersInjector implements MembersInjector<VideoOptionsSettingsPresenter> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FilePicker> filePickerProvider;

  private final Provider<Toaster> toasterProvider;

  public VideoOptionsSettingsPresenter_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FilePicker> filePickerProvider, Provider<Toaster> toasterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.filePickerProvider = filePickerProvider;
    this.toasterProvider = toasterProvider;
  }

  /**
   * Factory equal to calling the constructor; it keeps the same three providers for every later
   * injectMembers call.
   */
  public static MembersInjector<VideoOptionsSettingsPresenter> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FilePicker> filePickerProvider, Provider<Toaster> toasterProvider) {
    return new VideoOptionsSettingsPresenter_MembersInjector(
        sharedPreferencesProvider, filePickerProvider, toasterProvider);
  }

  @Override
  public void injectMembers(VideoOptionsSettingsPresenter instance) {
    // get() is called on each provider every time a presenter is injected, so whether instances
    // are shared depends only on the providers.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectFilePicker(instance, filePickerProvider.get());
    injectToaster(instance, toasterProvider.get());
  }

  public static void injectSharedPreferences(VideoOptionsSettingsPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.preferences = sharedPreferences;
  }

  public static void injectFilePicker(VideoOptionsSettingsPresenter instance,
      FilePicker filePicker) {
    instance.filePicker = filePicker;
  }

  public static void injectToaster(VideoOptionsSettingsPresenter instance, Toaster toaster) {
    instance.toaster = toaster;
  }
}
