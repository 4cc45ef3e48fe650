/*
 * Dagger factory for VideoPlayerIntentFactory, which has no dependencies. get and
 * newVideoPlayerIntentFactory both construct a fresh instance on every call.
 */
package com.tools.screenshot.player;

import dagger.internal.Factory;

public final class VideoPlayerIntentFactory_Factory implements Factory<VideoPlayerIntentFactory> {
  /**
   * The factory itself is stateless, so one shared instance is returned by create.
   */
  private static final VideoPlayerIntentFactory_Factory INSTANCE =
      new VideoPlayerIntentFactory_Factory();

  @Override
  public VideoPlayerIntentFactory get() {
    return new VideoPlayerIntentFactory();
  }

  public static VideoPlayerIntentFactory_Factory create() {
    return INSTANCE;
  }

  public static VideoPlayerIntentFactory newVideoPlayerIntentFactory() {
    return new VideoPlayerIntentFactory();
  }
}
