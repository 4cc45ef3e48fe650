/*
 * Fills the three injected fields of MergeVideosActivityPresenter from providers. The static
 * inject methods each assign one field directly, which works because those fields are
 * package-private and this class is in the same package. injectMembers calls them in turn, asking
 * each provider once per call.
 */
package com.tools.screenshot.editing.video;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.picker.media.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergeVideosActivityPresenter_MembersInjector
    implements MembersInjector<MergeVideosActivityPresenter> {
  private final Provider<DomainModel> domainModelProvider;

  private final Provider<MediaPicker> videoPickerProvider;

  private final Provider<VideoActionHandler> videoActionHandlerProvider;

  public MergeVideosActivityPresenter_MembersInjector(
      Provider<DomainModel> domainModelProvider,
      Provider<MediaPicker> videoPickerProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider) {
    this.domainModelProvider = domainModelProvider;
    this.videoPickerProvider = videoPickerProvider;
    this.videoActionHandlerProvider = videoActionHandlerProvider;
  }

  /**
   * Only wraps the constructor, keeping the providers for every later injectMembers call.
   */
  public static MembersInjector<MergeVideosActivityPresenter> create(
      Provider<DomainModel> domainModelProvider,
      Provider<MediaPicker> videoPickerProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider) {
    return new MergeVideosActivityPresenter_MembersInjector(
        domainModelProvider, videoPickerProvider, videoActionHandlerProvider);
  }

  @Override
  public void injectMembers(MergeVideosActivityPresenter instance) {
    // The three assignments are independent, so their order does not matter to the presenter.
    injectDomainModel(instance, domainModelProvider.get());
    injectVideoPicker(instance, videoPickerProvider.get());
    injectVideoActionHandler(instance, videoActionHandlerProvider.get());
  }

  public static void injectDomainModel(
      MergeVideosActivityPresenter instance, DomainModel domainModel) {
    instance.domainModel = domainModel;
  }

  public static void injectVideoPicker(
      MergeVideosActivityPresenter instance, MediaPicker videoPicker) {
    instance.videoPicker = videoPicker;
  }

  public static void injectVideoActionHandler(
      MergeVideosActivityPresenter instance, VideoActionHandler videoActionHandler) {
    instance.videoActionHandler = videoActionHandler;
  }
}
