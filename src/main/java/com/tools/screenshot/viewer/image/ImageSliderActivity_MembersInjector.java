/*
 * Fills the four injectable fields of an ImageSliderActivity, each from its own provider taken in
 * the constructor. injectMembers pulls one value per provider on every call and hands it to a
 * static inject method, which assigns it directly to a field of the activity.
 */
package com.tools.screenshot.viewer.image;

import android.arch.lifecycle.ViewModelProvider;

import com.tools.screenshot.editing.image.EditActivityIntentFactory;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSliderActivity_MembersInjector implements MembersInjector<ImageSliderActivity> {
  private final Provider<ExtrasGetter> extrasGetter;

  private final Provider<IntentFactory> intentFactory;

  private final Provider<ViewModelProvider.Factory> factory;

  private final Provider<EditActivityIntentFactory> editIntents;

  public ImageSliderActivity_MembersInjector(Provider<ExtrasGetter> extrasGetter,
      Provider<IntentFactory> intentFactory, Provider<ViewModelProvider.Factory> factory,
      Provider<EditActivityIntentFactory> editIntents) {
    this.extrasGetter = extrasGetter;
    this.intentFactory = intentFactory;
    this.factory = factory;
    this.editIntents = editIntents;
  }

  public static MembersInjector<ImageSliderActivity> create(Provider<ExtrasGetter> extrasGetter,
      Provider<IntentFactory> intentFactory, Provider<ViewModelProvider.Factory> factory,
      Provider<EditActivityIntentFactory> editIntents) {
    return new ImageSliderActivity_MembersInjector(extrasGetter, intentFactory, factory, editIntents);
  }

  /**
   * Fields are set in declaration order. A provider that throws leaves the fields injected before
   * it already set.
   */
  @Override
  public void injectMembers(ImageSliderActivity instance) {
    injectExtrasGetter(instance, extrasGetter.get());
    injectIntentFactory(instance, intentFactory.get());
    injectFactory(instance, factory.get());
    injectEditIntents(instance, editIntents.get());
  }

  public static void injectExtrasGetter(ImageSliderActivity instance, ExtrasGetter extrasGetter) {
    instance.extrasGetter = extrasGetter;
  }

  public static void injectIntentFactory(ImageSliderActivity instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * The field written here is viewModelFactory, not factory. The activity can pass this factory to
   * the architecture components to obtain its view models.
   */
  public static void injectFactory(ImageSliderActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  /**
   * The activity field for this is named editActivityIntentFactory.
   */
  public static void injectEditIntents(ImageSliderActivity instance,
      EditActivityIntentFactory editIntents) {
    instance.editActivityIntentFactory = editIntents;
  }
}
