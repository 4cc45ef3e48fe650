/*
 * Wraps a recording backend in a lifecycle of prepare, start, pause, resume and stop, and turns
 * the outcome of each backend call into a listener event. Each public lifecycle method calls its
 * abstract hook. If the hook returns, it fires the matching success event through an internal
 * dispatcher. If the hook throws, it logs the exception together with the configuration and fires
 * the matching failure event instead. The dispatcher keeps the running flag in step and forwards
 * each event to the optional outside listener. Subclasses read resultCode and data, so these must
 * be set before a hook that uses them runs.
 */
package com.tools.screenshot.recorder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import timber.log.Timber;

abstract class BaseRecorder {
  protected final Context context;
  protected final Configuration configuration;
  @Nullable
  private RecorderListener listener;

  protected int resultCode;
  protected Intent data;

  /**
   * Lifecycle methods report through this dispatcher rather than to the listener directly, so the
   * running flag still updates when no listener is set. Failure and error events never change the
   * flag.
   */
  private RecorderListener listenerDispatcher = new RecorderListener() {
    @Override public void onStarted() {
      Timber.d("recorder started for configuration=%s", configuration);
      running = true;
      if (listener != null) {
        listener.onStarted();
      }
    }

    @Override public void onStopped() {
      Timber.d("recorder stopped");
      running = false;
      if (listener != null) {
        listener.onStopped();
      }
    }

    @Override public void onPrepared() {
      Timber.d("recorder prepared");
      if (listener != null) {
        listener.onPrepared();
      }
    }

    @Override public void onPaused() {
      Timber.d("recorder paused");
      running = false;
      if (listener != null) {
        listener.onPaused();
      }
    }

    @Override public void onResumed() {
      Timber.d("recorder resumed");
      running = true;
      if (listener != null) {
        listener.onResumed();
      }
    }

    @Override public void onStartFailed(Throwable t) {
      if (listener != null) {
        listener.onStartFailed(t);
      }
    }

    @Override public void onStopFailed(Throwable t) {
      if (listener != null) {
        listener.onStopFailed(t);
      }
    }

    @Override public void onPrepareFailed(Throwable t) {
      if (listener != null) {
        listener.onPrepareFailed(t);
      }
    }

    @Override public void onPauseFailed(Throwable t) {
      if (listener != null) {
        listener.onPauseFailed(t);
      }
    }

    @Override public void onResumeFailed(Throwable t) {
      if (listener != null) {
        listener.onResumeFailed(t);
      }
    }

    @Override public void onError(Throwable t) {
      if (listener != null) {
        listener.onError(t);
      }
    }
  };

  /**
   * Written only by the dispatcher's onStarted and onResumed (true) and onStopped and onPaused
   * (false). A failed call leaves it at its previous value.
   */
  private boolean running = false;

  BaseRecorder(Context context, Configuration configuration) {
    this.context = context;
    this.configuration = configuration;
  }

  public void setListener(@Nullable RecorderListener listener) {
    this.listener = listener;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  public void setData(Intent data) {
    this.data = data;
  }

  @NonNull
  public Configuration getConfiguration() {
    return configuration;
  }

  /**
   * The success event fires only if startRecording returns normally, so a throwing hook never sets
   * running. Its exception is caught here and reported as onStartFailed.
   */
  public void start() {
    try {
      startRecording();
      listenerDispatcher.onStarted();
    } catch (Exception e) {
      String s = String.format("start failed for configuration=%s", configuration);
      Timber.e(new RuntimeException(s, e));
      listenerDispatcher.onStartFailed(e);
    }
  }

  public void stop() {
    try {
      stopRecording();
      listenerDispatcher.onStopped();
    } catch (Exception e) {
      String s = String.format("stop failed for configuration=%s", configuration);
      Timber.e(new RuntimeException(s, e));
      listenerDispatcher.onStopFailed(e);
    }
  }

  public void pause() {
    try {
      pauseRecording();
      listenerDispatcher.onPaused();
    } catch (Exception e) {
      String s = String.format("pause failed for configuration=%s", configuration);
      Timber.e(new RuntimeException(s, e));
      listenerDispatcher.onPauseFailed(e);
    }
  }

  public void resume() {
    try {
      resumeRecording();
      listenerDispatcher.onResumed();
    } catch (Exception e) {
      String s = String.format("resume failed for configuration=%s", configuration);
      Timber.e(new RuntimeException(s, e));
      listenerDispatcher.onResumeFailed(e);
    }
  }

  public boolean isRunning() {
    return running;
  }

  /**
   * Uses the same pattern as start, but a successful prepare leaves running unchanged.
   */
  void prepare() {
    try {
      prepareRecording();
      listenerDispatcher.onPrepared();
    } catch (Exception e) {
      String s = String.format("prepare failed for configuration=%s", configuration);
      Timber.e(new RuntimeException(s, e));
      listenerDispatcher.onPrepareFailed(e);
    }
  }

  /**
   * Lets subclasses push an error that happens outside a lifecycle call to the listener, without
   * touching running.
   */
  void reportError(Throwable e) {
    listenerDispatcher.onError(e);
  }

  abstract void startRecording() throws Exception;

  abstract void stopRecording() throws Exception;

  abstract void prepareRecording() throws Exception;

  abstract void pauseRecording() throws Exception;

  abstract void resumeRecording() throws Exception;

  /**
   * Unlike the other hooks, release is not wrapped by a lifecycle method, so nothing reports its
   * outcome.
   */
  abstract void release();

  interface RecorderListener {
    void onStarted();

    void onStopped();

    void onPrepared();

    void onPaused();

    void onResumed();

    void onStartFailed(Throwable t);

    void onStopFailed(Throwable t);

    void onPrepareFailed(Throwable t);

    void onPauseFailed(Throwable t);

    void onResumeFailed(Throwable t);

    void onError(Throwable t);
  }
}
