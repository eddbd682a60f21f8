/*
 * Reads device and app facts from Android system services: a device identifier, the app's version
 * code and name, the Wi-Fi IPv4 and MAC address, and the first non-loopback IPv4 across all
 * network interfaces. Every method queries the system afresh except getUDID, which keeps its
 * result in a static field.
 */
package com.ralbedor.fuyou.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lidroid.xutils.util.LogUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceUtil {

    private static String udid;
    private static final String EMULATOR_UDID = "000000000000000";

    /**
     * Synchronized so concurrent first calls run the lookup once; after a non-null result, later
     * calls return the cached value without using the context. If the telephony id is empty or
     * equals EMULATOR_UDID, the Android ID setting is read instead; a null from that leaves the
     * cache empty, so the next call retries.
     */
    public static synchronized String getUDID(Context mContext) {
        if (udid != null)
            return udid;
        TelephonyManager tManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        udid = tManager.getDeviceId();
        LogUtils.i("UDID111: " + udid);
        // 如果device id为空或为模拟器的id，则改用android id
        if (StringUtils.isEmpty(udid)
                || EMULATOR_UDID.equals(udid)) {
            udid = Settings.System.getString(
                    mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            LogUtils.i("UDID222: " + udid);
        }
        return udid;
    }

    /**
     * @param pContext
     * @return 当前app的版本号
     */
    public static int getAppCode(Context pContext) {
        // Stays -1 when the package manager cannot find this package.
        int appCode = -1;
        PackageManager manager = pContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(pContext.getPackageName(), 0);
            appCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appCode;
    }


    /**
     * @param mContext
     * @return 当前app的版本号
     */
    public static String getAppVersion(Context mContext) {
        try {
            return mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure is rethrown unchecked, so callers get no fallback value.
            throw new RuntimeException(e);
        }
    }

    //获取本机的IP地址
    public static String getlocalip(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        LogUtils.i("int ip " + ipAddress);
        if (ipAddress == 0)
            return null;
        return ((ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "."
                + ((ipAddress >> 16) & 0xff) + "." + (ipAddress >> 24 & 0xff));
    }

    public static String getLocalHostIp()
    {
        String ipaddress = "";
        try{
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // 遍历所用的网络接口

            while (en.hasMoreElements())
            {
                // 得到每一个网络接口绑定的所有ip

                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                // 遍历每一个接口绑定的所有ip

                while (inet.hasMoreElements())
                {
                    InetAddress ip = inet.nextElement();
                    // Returns on the first non-loopback IPv4 address, prefixed with a Chinese
                    // label; the empty string comes back when none exists or listing interfaces
                    // fails.
                    if (!ip.isLoopbackAddress()&& InetAddressUtils.isIPv4Address(ip.getHostAddress()))
                    {
                        return "本机的ip是："+ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e)
        {

            LogUtils.i("获取本地ip地址失败");
            e.printStackTrace();
        }

        return ipaddress;

    }

    //获取本机的Mac地址
    public static String getLocalMac(Context context)
    {
        WifiManager wifiMng = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMng.getConnectionInfo();
        // The MAC text from WifiInfo comes back after a Chinese label, not on its own.
        return "本机的mac地址是："+wifiInfo.getMacAddress();
    }
}
