package com.tools.screenshot.editing.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the VideoEditor built by the module's provideMediaMuxerEditor method; every call to get
 * asks the module again, so any caching rests on the module or the component.
 */
public final class VideoEditingModule_VideoEditorMediaMuxerFactory implements Factory<VideoEditor> {
  private final VideoEditingModule module;

  public VideoEditingModule_VideoEditorMediaMuxerFactory(VideoEditingModule module) {
    this.module = module;
  }

  @Override
  public VideoEditor get() {
    // A null from the module fails here at once instead of surfacing later at the injection site.
    return Preconditions.checkNotNull(
        module.provideMediaMuxerEditor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoEditingModule_VideoEditorMediaMuxerFactory create(VideoEditingModule module) {
    return new VideoEditingModule_VideoEditorMediaMuxerFactory(module);
  }

  /**
   * Static path that calls the module directly and applies the same non-null check.
   */
  public static VideoEditor proxyVideoEditorMediaMuxer(VideoEditingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMediaMuxerEditor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
