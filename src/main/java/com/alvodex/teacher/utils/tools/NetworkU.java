/*
 * Each method queries the system afresh on every call, logs any exception through L, and returns a
 * fallback value instead of throwing.
 */
package com.alvodex.teacher.utils.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alvodex.teacher.TeacherApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络信息: type (WIFI, MOBILE, ... or UNKNOWN), carrier name and the device's IPv4 address, read
 * through the application context.
 */
public class NetworkU {

    public static String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) TeacherApplication.context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is not connected also counts as UNKNOWN; when connected,
            // the type name comes from NetworkInfo, e.g. WIFI or MOBILE.
            if (info == null || !info.isConnected()) {
                return "UNKNOWN";
            }
            return info.getTypeName();
        } catch (Exception e) {
            L.e(e);
            return "UNKNOWN";
        }
    }

    public static String getCarrier() {
        try {
            TelephonyManager tm = (TelephonyManager) TeacherApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null || name.length() == 0 ? "UNKNOWN" : name;
        } catch (Exception e) {
            L.e(e);
            return "UNKNOWN";
        }
    }

    /** The first non-loopback IPv4 address of this device, or "" when there is none. */
    public static String getIpAddress() {
        try {
            // Interfaces and their addresses are walked in the order the system lists them and the
            // first match wins, so with several interfaces up the result depends on that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A failure while listing, such as a null from getNetworkInterfaces, lands here and
            // gives the empty string.
            L.e(e);
        }
        return "";
    }
}
