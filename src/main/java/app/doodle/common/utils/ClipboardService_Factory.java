package app.doodle.common.utils;

import android.content.ClipboardManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipboardService_Factory implements Factory<ClipboardService> {
  private final Provider<ClipboardManager> clipboardManagerProvider;

  public ClipboardService_Factory(Provider<ClipboardManager> clipboardManagerProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  @Override
  public ClipboardService get() {
    return new ClipboardService(clipboardManagerProvider.get());
  }

  public static ClipboardService_Factory create(
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new ClipboardService_Factory(clipboardManagerProvider);
  }

  /** Proxies {@link ClipboardService#ClipboardService(ClipboardManager)}. */
  public static ClipboardService newClipboardService(ClipboardManager clipboardManager) {
    return new ClipboardService(clipboardManager);
  }
}
