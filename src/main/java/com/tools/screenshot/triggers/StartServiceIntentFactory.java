/*
 * Builds the intent that opens StartServiceActivity; despite the method name it checks nothing,
 * because the enabled test happens in that activity's onCreate.
 */
package com.tools.screenshot.triggers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StartServiceIntentFactory {
    @Inject
    StartServiceIntentFactory() {
    }

    @NonNull
    public Intent startIfEnabled(Context context) {
        return new Intent(context, StartServiceActivity.class);
    }
}
