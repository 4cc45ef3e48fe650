/*
 * Stand-in for Flurry's FlurryAgent (not served here): the Builder the Application uses to set up
 * analytics. Nothing is sent; build logs and reports the session started to the listener on the
 * main looper.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import timber.log.Timber;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static class Builder {
        private FlurryAgentListener listener;

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public void build(Context context, String apiKey) {
            Timber.d("flurry stand-in set up for key %s", apiKey);
            final FlurryAgentListener sessionListener = listener;
            if (sessionListener != null) {
                new Handler(Looper.getMainLooper()).post(sessionListener::onSessionStarted);
            }
        }
    }
}
