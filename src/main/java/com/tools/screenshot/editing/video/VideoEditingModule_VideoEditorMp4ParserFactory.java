package com.tools.screenshot.editing.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the VideoEditor built by the module's provideMp4ParserEditor method; every call to get
 * asks the module again, so any caching rests on the module or the component.
 */
public final class VideoEditingModule_VideoEditorMp4ParserFactory implements Factory<VideoEditor> {
  private final VideoEditingModule module;

  public VideoEditingModule_VideoEditorMp4ParserFactory(VideoEditingModule module) {
    this.module = module;
  }

  @Override
  public VideoEditor get() {
    // A null from the module fails here at once instead of surfacing later at the injection site.
    return Preconditions.checkNotNull(
        module.provideMp4ParserEditor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoEditingModule_VideoEditorMp4ParserFactory create(VideoEditingModule module) {
    return new VideoEditingModule_VideoEditorMp4ParserFactory(module);
  }

  /**
   * Static path that calls the module directly and applies the same non-null check.
   */
  public static VideoEditor proxyVideoEditorMp4Parser(VideoEditingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMp4ParserEditor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
