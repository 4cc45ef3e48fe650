/*
 * Logs a message together with the stack trace of the calling code.
 */
package com.tools.screenshot.utils;

import android.support.annotation.NonNull;

import timber.log.Timber;

public class TimberUtils {

    public static void sendStacktrace(@NonNull String message) {
        try {
            // Throwing and catching here fills in the stack trace at the call site, so `Timber.e`
            // records where `sendStacktrace` was invoked.
            throw new RuntimeException(message);
        } catch (RuntimeException e) {
            Timber.e(e);
        }
    }

    private TimberUtils() {}
}
