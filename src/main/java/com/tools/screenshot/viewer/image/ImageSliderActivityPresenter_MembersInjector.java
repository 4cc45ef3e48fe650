/*
 * Fills the injectable fields of an ImageSliderActivityPresenter from nine providers. The
 * providers are handed in once, through the constructor or create, and kept for the life of the
 * injector. Each injectMembers call pulls one value from every provider, in a fixed order, and
 * hands it to the matching static inject method, which writes one field of the presenter. The
 * static methods can also be called on their own to set a single field, for example to put a test
 * double in place of one dependency.
 */
package com.tools.screenshot.viewer.image;

import ab.commands.Command;

import android.net.Uri;

import app.doodle.common.utils.ClipboardService;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

public final class ImageSliderActivityPresenter_MembersInjector implements MembersInjector<ImageSliderActivityPresenter> {
  private final Provider<DomainModel> domainModelProvider;

  private final Provider<ImageActionHandler> imageActionHandlerProvider;

  private final Provider<SettingsApplier> settingsApplierProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ClipboardService> clipboardServiceProvider;

  /**
   * The generic arguments of the two command providers must match the presenter's field types
   * exactly, or the assignments in the inject methods will not compile.
   */
  private final Provider<Command<Uri, Void, File>> commandLoadUriProvider;

  private final Provider<Command<File, Void, Uri>> commandGetImageUriProvider;

  /**
   * This type is written with its package because the simple name IntentFactory already refers to
   * the navigation IntentFactory imported above.
   */
  private final Provider<ab.utils.intents.IntentFactory> intentProvider;

  public ImageSliderActivityPresenter_MembersInjector(
      Provider<DomainModel> domainModelProvider,
      Provider<ImageActionHandler> imageActionHandlerProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ClipboardService> clipboardServiceProvider,
      Provider<Command<Uri, Void, File>> commandLoadUriProvider,
      Provider<Command<File, Void, Uri>> commandGetImageUriProvider,
      Provider<ab.utils.intents.IntentFactory> intentProvider) {
    this.domainModelProvider = domainModelProvider;
    this.imageActionHandlerProvider = imageActionHandlerProvider;
    this.settingsApplierProvider = settingsApplierProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.clipboardServiceProvider = clipboardServiceProvider;
    this.commandLoadUriProvider = commandLoadUriProvider;
    this.commandGetImageUriProvider = commandGetImageUriProvider;
    this.intentProvider = intentProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<ImageSliderActivityPresenter> create(
      Provider<DomainModel> domainModelProvider,
      Provider<ImageActionHandler> imageActionHandlerProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ClipboardService> clipboardServiceProvider,
      Provider<Command<Uri, Void, File>> commandLoadUriProvider,
      Provider<Command<File, Void, Uri>> commandGetImageUriProvider,
      Provider<ab.utils.intents.IntentFactory> intentProvider) {
    return new ImageSliderActivityPresenter_MembersInjector(
        domainModelProvider,
        imageActionHandlerProvider,
        settingsApplierProvider,
        intentFactoryProvider,
        navigatorProvider,
        clipboardServiceProvider,
        commandLoadUriProvider,
        commandGetImageUriProvider,
        intentProvider);
  }

  /**
   * Each get() is called again on every injection, so whether the presenter receives a fresh or
   * shared object depends on how each provider is bound. If a provider throws, the fields injected
   * before it stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(ImageSliderActivityPresenter instance) {
    injectDomainModel(instance, domainModelProvider.get());
    injectImageActionHandler(instance, imageActionHandlerProvider.get());
    injectSettingsApplier(instance, settingsApplierProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectClipboardService(instance, clipboardServiceProvider.get());
    injectCommandLoadUri(instance, commandLoadUriProvider.get());
    injectCommandGetImageUri(instance, commandGetImageUriProvider.get());
    injectIntentProvider(instance, intentProvider.get());
  }

  /**
   * These static setters write the presenter's fields directly, so those fields must stay visible
   * to this package.
   */
  public static void injectDomainModel(ImageSliderActivityPresenter instance,
      DomainModel domainModel) {
    instance.domainModel = domainModel;
  }

  public static void injectImageActionHandler(ImageSliderActivityPresenter instance,
      ImageActionHandler imageActionHandler) {
    instance.imageActionHandler = imageActionHandler;
  }

  public static void injectSettingsApplier(ImageSliderActivityPresenter instance,
      SettingsApplier settingsApplier) {
    instance.settingsApplier = settingsApplier;
  }

  public static void injectIntentFactory(ImageSliderActivityPresenter instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectNavigator(ImageSliderActivityPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectClipboardService(ImageSliderActivityPresenter instance,
      ClipboardService clipboardService) {
    instance.clipboardService = clipboardService;
  }

  /**
   * The parameter name differs from the field it sets: this writes loadUriCommand.
   */
  public static void injectCommandLoadUri(ImageSliderActivityPresenter instance,
      Command<Uri, Void, File> commandLoadUri) {
    instance.loadUriCommand = commandLoadUri;
  }

  public static void injectCommandGetImageUri(ImageSliderActivityPresenter instance,
      Command<File, Void, Uri> commandGetImageUri) {
    instance.getImageUriCommand = commandGetImageUri;
  }

  /**
   * Despite the parameter name, this sets the presenter's intentBuilder field.
   */
  public static void injectIntentProvider(ImageSliderActivityPresenter instance,
      ab.utils.intents.IntentFactory intentProvider) {
    instance.intentBuilder = intentProvider;
  }
}
