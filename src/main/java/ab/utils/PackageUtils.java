package ab.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Package-manager queries: whether a package is installed (with a shortcut for the barcode reader
 * package), an app's icon, and this app's own version name. Each lookup turns
 * NameNotFoundException into false or null instead of throwing.
 */
public final class PackageUtils
{
    public static final String PACKAGE_BARCODE = "ab.barcodereader";

    public static boolean isBarcodeInstalled(Context context)
    {
        return isPackageInstalled(context,
                PackageUtils.PACKAGE_BARCODE);
    }

    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName)
    {
        try
        {
            // Only whether this lookup throws matters here; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);

            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    @Nullable
    public static Drawable getAppIcon(Context context, String packageName)
    {
        Drawable icon;

        try
        {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // An unknown package yields null, so callers must handle a missing icon.
            icon = null;
        }

        return icon;
    }

    public static String getVersion(Context context)
    {
        String version;

        try
        {
            // Reads the version name of the calling app's own package; the result is null when the
            // lookup fails.
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException)
        {
            version = null;
        }

        return version;
    }
}
