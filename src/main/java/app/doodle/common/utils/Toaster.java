package app.doodle.common.utils;

import android.content.Context;
import android.support.annotation.StringRes;

import ab.utils.ToastUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows toasts with the application context, so it can be injected anywhere.
 */
@Singleton
public class Toaster {

    private final Context context;

    @Inject
    public Toaster(Context context) {
        this.context = context.getApplicationContext();
    }

    public void showShortMessage(@StringRes int message) {
        ToastUtils.showShort(context, message);
    }

    /**
     * Empty text shows nothing.
     */
    public void showLongMessage(String message) {
        ToastUtils.showLong(context, message);
    }
}
