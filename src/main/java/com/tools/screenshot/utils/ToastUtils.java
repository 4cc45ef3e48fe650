package com.tools.screenshot.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Shows short or long toasts from a string resource or text.
 */
public final class ToastUtils {

    public static void showShortToast(Context context, @StringRes int text) {
        // Using the application context keeps the toast from holding a reference to an activity
        // that may be finishing.
        Context applicationContext = context.getApplicationContext();
        Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, @StringRes int text) {
        // Resolves the resource to text first, then shares the `CharSequence` path.
        showLongToast(context, context.getString(text));
    }

    public static void showLongToast(Context context, CharSequence text) {
        Context applicationContext = context.getApplicationContext();
        Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show();
    }

    private ToastUtils() {
    }
}
