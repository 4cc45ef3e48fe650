/*
 * Dagger members injector for the task dialog. For each injectMembers call it takes one
 * VideoActionHandler and one Navigator from their providers and assigns them to the dialog's
 * package-visible fields, the handler first and then the navigator. The static inject methods let
 * the same single-field assignments be done on their own without a provider.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskExecutorDialog_MembersInjector implements MembersInjector<TaskExecutorDialog> {
  private final Provider<VideoActionHandler> videoActionHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  public TaskExecutorDialog_MembersInjector(Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<Navigator> navigatorProvider) {
    this.videoActionHandlerProvider = videoActionHandlerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TaskExecutorDialog> create(
      Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<Navigator> navigatorProvider) {
    return new TaskExecutorDialog_MembersInjector(videoActionHandlerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(TaskExecutorDialog instance) {
    // Each call fetches fresh values from the providers; whether they are shared depends on each
    // binding's scope.
    injectVideoActionHandler(instance, videoActionHandlerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectVideoActionHandler(TaskExecutorDialog instance,
      VideoActionHandler videoActionHandler) {
    instance.videoActionHandler = videoActionHandler;
  }

  public static void injectNavigator(TaskExecutorDialog instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
