/*
 * Queries the package manager about installed packages. It checks whether a package exists, gets a
 * package's launch intent and reads this app's version name.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class PackageUtils {

    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        boolean isInstalled;
        try {
            PackageManager pm = context.getPackageManager();
            // `getPackageInfo` throws `NameNotFoundException` for a package that is not installed,
            // so reaching the next line means the package exists.
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    @Nullable
    public static Intent getLaunchIntent(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Null when the package is not installed or has no launcher activity.
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    public static String getVersion(Context context) {
        // Stays null when the lookup fails or the manifest declares no version name.
        String version = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
                /* no-op */
        }
        return version;
    }
}
