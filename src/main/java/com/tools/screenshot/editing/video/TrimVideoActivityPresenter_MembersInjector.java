/*
 * Fills the trim presenter's package-private videoActionHandler and domainModel fields from two
 * providers. injectMembers fetches one value from each provider per call, handler first, and
 * passes them to the static setters, which can also be used on their own to set a single field.
 */
package com.tools.screenshot.editing.video;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.video.VideoActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrimVideoActivityPresenter_MembersInjector implements MembersInjector<TrimVideoActivityPresenter> {
  private final Provider<VideoActionHandler> videoActionHandlerProvider;

  private final Provider<DomainModel> domainModelProvider;

  public TrimVideoActivityPresenter_MembersInjector(Provider<VideoActionHandler> videoActionHandlerProvider, Provider<DomainModel> domainModelProvider) {
    this.videoActionHandlerProvider = videoActionHandlerProvider;
    this.domainModelProvider = domainModelProvider;
  }

  public static MembersInjector<TrimVideoActivityPresenter> create(Provider<VideoActionHandler> videoActionHandlerProvider, Provider<DomainModel> domainModelProvider) {
      return new TrimVideoActivityPresenter_MembersInjector(videoActionHandlerProvider, domainModelProvider);
  }

  @Override
  public void injectMembers(TrimVideoActivityPresenter instance) {
    // Each call asks the providers again, so whether presenters share instances depends only on
    // how the providers are scoped.
    injectVideoActionHandler(instance, videoActionHandlerProvider.get());
    injectDomainModel(instance, domainModelProvider.get());
  }

  public static void injectVideoActionHandler(TrimVideoActivityPresenter instance,
      VideoActionHandler videoActionHandler) {
    instance.videoActionHandler = videoActionHandler;
  }

  public static void injectDomainModel(TrimVideoActivityPresenter instance, DomainModel domainModel) {
    instance.domainModel = domainModel;
  }
}
