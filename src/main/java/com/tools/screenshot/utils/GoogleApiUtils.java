/*
 * Launches a Google app-invite flow only when Google Play services report success and some
 * activity can handle the invite intent. `isAvailable` gates `createAppInviteIntent`, which
 * returns null when either check fails. `sendAppInvite` turns that null into a logged `false`
 * result instead of starting anything.
 */
package com.tools.screenshot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tools.screenshot.R;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public final class GoogleApiUtils {

    /**
     * Any exception thrown by the availability check is logged and treated as unavailable, so
     * callers get `false` rather than a crash.
     */
    public static boolean isAvailable(@NonNull Context context) {
        boolean isAvailable = false;
        try {
            int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            isAvailable = ConnectionResult.SUCCESS == result;
        } catch (Exception e) {
            Timber.e(e);
        }
        return isAvailable;
    }

    /**
     * Returns true only when the invite activity was actually started. Its result is delivered to
     * the activity's `onActivityResult` under `requestCode`.
     */
    public static boolean sendAppInvite(@NonNull Activity context,
                                        @Nullable String message,
                                        int requestCode) {
        Intent intent = createAppInviteIntent(context, message);
        if (intent != null) {
            context.startActivityForResult(intent, requestCode);
        } else {
            Timber.e("app invite intent is null");
        }
        return intent != null;
    }

    @Nullable
    private static Intent createAppInviteIntent(@NonNull Context context, @Nullable String message) {
        Intent intent = null;
        if (isAvailable(context)) {
            // The title and the call-to-action text both come from string resources. The caller's
            // message may be null.
            AppInviteInvitation.IntentBuilder builder = new AppInviteInvitation.IntentBuilder(context.getString(R.string.invite_friends))
                    .setMessage(message)
                    .setCallToActionText(context.getString(R.string.install));
            Intent intentCreate = builder.build();
            // Checking `resolveActivity` first keeps `startActivityForResult` from being handed an
            // intent that no installed activity can open.
            boolean isDeviceSupported = intentCreate.resolveActivity(context.getPackageManager()) != null;
            if (isDeviceSupported) {
                intent = intentCreate;
            }
        }
        return intent;
    }
}
