/*
 * Loader base class that remembers the last result it delivered and hands it back when loading
 * starts again, so a restarted screen gets data without a new load. Stopping or resetting cancels
 * any running load.
 */
package com.tools.screenshot.viewer;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import timber.log.Timber;

abstract class ResultCachingLoader<T> extends AsyncTaskLoader<T> {

    private T cachedData;

    ResultCachingLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T data) {
        // A result that arrives after a reset or before a start is dropped and is not cached.
        if (isReset() || !isStarted()) {
            Timber.d("task is either reset or not started, not delivering data");
        } else {
            cachedData = data;
            super.deliverResult(cachedData);
        }
    }

    @Override
    protected void onReset() {
        stopLoading();
    }

    @Override
    protected void onStartLoading() {
        if (cachedData != null) {
            super.deliverResult(cachedData);
        } else {
            Timber.d("data is null onStartLoading");
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
