package app.doodle.common.utils;

import android.app.Fragment;
import android.content.Intent;

/**
 * Starts an activity for a result from a fragment, so the result comes back to that fragment.
 */
public final class ActivityIntentStarter {

    private final Fragment fragment;

    private ActivityIntentStarter(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ActivityIntentStarter fromFragment(Fragment fragment) {
        return new ActivityIntentStarter(fragment);
    }

    public void startForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
