/*
 * Fills the presenter's six injected fields, taking each value from its own provider.
 * injectMembers asks every provider for a value and writes the values in a fixed order. Each
 * static inject method sets a single field and can be used on its own. These methods write
 * straight to the presenter's package-private fields, so the presenter has to stay in this package
 * and those fields must not become private or final.
 */
package com.tools.screenshot.viewer.image;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesFragmentPresenter_MembersInjector implements MembersInjector<ImagesFragmentPresenter> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets whatever the providers
   * return at that moment.
   */
  private final Provider<DomainModel> domainModelProvider;

  private final Provider<ImageActionHandler> imageActionHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ExtrasGetter> extrasGetterProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider;

  public ImagesFragmentPresenter_MembersInjector(
      Provider<DomainModel> domainModelProvider,
      Provider<ImageActionHandler> imageActionHandlerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider) {
    this.domainModelProvider = domainModelProvider;
    this.imageActionHandlerProvider = imageActionHandlerProvider;
    this.navigatorProvider = navigatorProvider;
    this.extrasGetterProvider = extrasGetterProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.imageSliderIntentFactoryProvider = imageSliderIntentFactoryProvider;
  }

  /**
   * Does the same as the constructor; it is a static entry point that returns the injector as its
   * MembersInjector type.
   */
  public static MembersInjector<ImagesFragmentPresenter> create(
      Provider<DomainModel> domainModelProvider,
      Provider<ImageActionHandler> imageActionHandlerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ExtrasGetter> extrasGetterProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider) {
    return new ImagesFragmentPresenter_MembersInjector(
        domainModelProvider,
        imageActionHandlerProvider,
        navigatorProvider,
        extrasGetterProvider,
        intentFactoryProvider,
        imageSliderIntentFactoryProvider);
  }

  @Override
  public void injectMembers(ImagesFragmentPresenter instance) {
    // No field depends on another, so the order of these calls carries no meaning.
    injectDomainModel(instance, domainModelProvider.get());
    injectImageActionHandler(instance, imageActionHandlerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectExtrasGetter(instance, extrasGetterProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectImageSliderIntentFactory(instance, imageSliderIntentFactoryProvider.get());
  }

  /**
   * Whatever value is given, null included, is stored without a check.
   */
  public static void injectDomainModel(
      ImagesFragmentPresenter instance, DomainModel domainModel) {
    instance.domainModel = domainModel;
  }

  public static void injectImageActionHandler(
      ImagesFragmentPresenter instance, ImageActionHandler imageActionHandler) {
    instance.imageActionHandler = imageActionHandler;
  }

  public static void injectNavigator(
      ImagesFragmentPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectExtrasGetter(
      ImagesFragmentPresenter instance, ExtrasGetter extrasGetter) {
    instance.extrasGetter = extrasGetter;
  }

  public static void injectIntentFactory(
      ImagesFragmentPresenter instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * Sets the factory that viewImage uses to build the intent for opening an image.
   */
  public static void injectImageSliderIntentFactory(
      ImagesFragmentPresenter instance,
      ImageSliderIntentFactory imageSliderIntentFactory) {
    instance.imageSliderIntentFactory = imageSliderIntentFactory;
  }
}
