/*
 * Static helpers that read the device's network state: the active connection type, the Wi-Fi SSID
 * and IPv4 address through the App singleton's application context, and interface names or
 * addresses found by walking the NetworkInterface enumeration. pingUrl sends one HTTP request on
 * BackgroundExecutor and drops the response. The lookups other than getWifiSsid catch failures and
 * return a fallback value instead of throwing, and no state is kept between calls.
 */
package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.base.App;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils {

    public static String getBlankString() {
        return "";
    }

    /*返回当前可用网络的类型，没有可用网络时返回2*/
    public static int getNetworkType(Context context) {
        // Stays 0 only if the lookup throws, so 0 means the check failed, unlike the no-network
        // result.
        int netType = 0;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                // Returns the ConnectivityManager type constant of the active network unchanged.
                return networkInfo.getType();
            } else {
                netType = 2;
            }
        } catch (Exception e) {

        }
        return netType;
    }

    public static String getInterfaceNames() {
        // Collects the names of interfaces that are up and have at least one address, each
        // followed by a comma, e.g. "lo,wlan0,"; the trailing comma is kept.
        String form = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                // Collections.list copies the Enumeration into a list so a for-each loop can walk
                // it.
                for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                    if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                        form += (networkInterface.getName() + ",");
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return form;
    }

    public static String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            return "";
        }
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // WifiInfo wraps an SSID that decodes as UTF-8 in double quotes, so removing every quote
        // character turns a quoted HomeNet into HomeNet.
        return ssid.replace("\"", "");
    }

    /**
     * Walks the same up-and-addressed interfaces as getInterfaceNames and returns true at the
     * first one whose name passes the check, false when none do or the scan throws.
     */
    public static boolean hasActiveInterface() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                    if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                        if ("".equals(networkInterface.getName()) || "".equals(networkInterface.getName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs on BackgroundExecutor because Android rejects network I/O on the main thread; the
     * caller returns at once and never learns the outcome.
     */
    public static void pingUrl(final String url) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL urlToPing = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) urlToPing.openConnection();
                    connection.connect();
                    // Reading the response message forces the request to complete; the value is
                    // discarded and any failure is only printed.
                    connection.getResponseMessage();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /* 当前Wi-Fi的IP地址，Wi-Fi未开启时返回"" */
    public static String getWifiAddress() {
        try {
            WifiManager wifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                return "";
            }
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            // The int holds the first octet in its lowest byte, so 0x0100A8C0 gives 192.168.0.1.
            return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /* 第一个可用网卡的IPv4地址（不含回环地址），没有时返回"" */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                    if (!networkInterface.isUp()) {
                        continue;
                    }
                    // Returns the first non-loopback IPv4 address of the first interface that is
                    // up, in enumeration order; IPv6 addresses are skipped.
                    for (java.net.InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                        if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
