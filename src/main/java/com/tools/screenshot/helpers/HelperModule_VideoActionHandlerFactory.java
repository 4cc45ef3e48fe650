/*
 * Dagger Factory for VideoActionHandler that keeps one provider per dependency, two of them for
 * VideoEditor. On each get it resolves them and passes them to the module in a fixed order. The
 * factory caches nothing, so the @Singleton scope on the module method is not enforced here.
 * Static create and proxy methods mirror the constructor and the module call.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.player.VideoPlayerIntentFactory;
import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_VideoActionHandlerFactory implements Factory<VideoActionHandler> {
  private final HelperModule module;
  private final Provider<DomainModel> domainModelProvider;
  /**
   * Both editor providers have the same type, so only position separates them: this field is
   * passed in the module's MP4_PARSER parameter slot.
   */
  private final Provider<VideoEditor> videoEditorMp4ParserProvider;
  private final Provider<VideoEditor> videoEditorMediaMuxerProvider;
  private final Provider<FileGenerator> fileGeneratorProvider;
  private final Provider<VideoPlayerIntentFactory> playerIntentFactoryProvider;

  public HelperModule_VideoActionHandlerFactory(HelperModule module,
      Provider<DomainModel> domainModelProvider,
      Provider<VideoEditor> videoEditorMp4ParserProvider,
      Provider<VideoEditor> videoEditorMediaMuxerProvider,
      Provider<FileGenerator> fileGeneratorProvider,
      Provider<VideoPlayerIntentFactory> playerIntentFactoryProvider) {
    this.module = module;
    this.domainModelProvider = domainModelProvider;
    this.videoEditorMp4ParserProvider = videoEditorMp4ParserProvider;
    this.videoEditorMediaMuxerProvider = videoEditorMediaMuxerProvider;
    this.fileGeneratorProvider = fileGeneratorProvider;
    this.playerIntentFactoryProvider = playerIntentFactoryProvider;
  }

  @Override
  public VideoActionHandler get() {
    // Five provider lookups happen per call, in module parameter order; a null from the module
    // fails fast with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideVideoActionHandler(
            domainModelProvider.get(),
            videoEditorMp4ParserProvider.get(),
            videoEditorMediaMuxerProvider.get(),
            fileGeneratorProvider.get(),
            playerIntentFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, with an identical argument order.
   */
  public static HelperModule_VideoActionHandlerFactory create(HelperModule module,
      Provider<DomainModel> domainModelProvider,
      Provider<VideoEditor> videoEditorMp4ParserProvider,
      Provider<VideoEditor> videoEditorMediaMuxerProvider,
      Provider<FileGenerator> fileGeneratorProvider,
      Provider<VideoPlayerIntentFactory> playerIntentFactoryProvider) {
    return new HelperModule_VideoActionHandlerFactory(module, domainModelProvider,
        videoEditorMp4ParserProvider, videoEditorMediaMuxerProvider, fileGeneratorProvider,
        playerIntentFactoryProvider);
  }

  /**
   * Direct path that takes resolved dependencies; the two VideoEditor arguments must stay in the
   * same order as in the module method.
   */
  public static VideoActionHandler proxyVideoActionHandler(HelperModule instance,
      DomainModel domainModel, VideoEditor videoEditorMp4Parser, VideoEditor videoEditorMediaMuxer,
      FileGenerator fileGenerator, VideoPlayerIntentFactory playerIntentFactory) {
    return Preconditions.checkNotNull(
        instance.provideVideoActionHandler(domainModel, videoEditorMp4Parser, videoEditorMediaMuxer,
            fileGenerator, playerIntentFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
