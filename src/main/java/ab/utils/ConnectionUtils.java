/*
 * Looks up the device's current Wi-Fi IP address through WifiManager and wraps the int it reports
 * in IPAddress for dotted text.
 */
package ab.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;

public final class ConnectionUtils {

    @Nullable
    @RequiresPermission(android.Manifest.permission.ACCESS_WIFI_STATE)
    public static IPAddress getIpFromWifi(Context context) {

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        IPAddress ip = null;
        // When the manager reports no connection info the method returns null; callers need the
        // ACCESS_WIFI_STATE permission.
        if (wifiInfo != null) {
            int ipAddress = wifiInfo.getIpAddress();
            ip = new IPAddress(ipAddress);
        }
        return ip;
    }

    private ConnectionUtils() {
        // Don't instantiate
    }

}
