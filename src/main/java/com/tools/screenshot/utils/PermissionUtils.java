/*
 * Reports whether the app may draw over other apps.
 */
package com.tools.screenshot.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

import app.doodle.common.utils.VersionUtils;

public class PermissionUtils {

    /**
     * `NewApi` is suppressed because `Settings.canDrawOverlays` (API 23) is reached only behind
     * the Marshmallow version check.
     */
    @SuppressLint("NewApi")
    public static boolean canDrawOverlays(@NonNull Context context) {
        return VersionUtils.isMarshmallowOrAbove()
                ? Settings.canDrawOverlays(context)
                : true; // assume user has drawover permission in older versions
    }
}
