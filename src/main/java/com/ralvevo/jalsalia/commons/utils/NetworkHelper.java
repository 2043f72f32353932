/*
 * Turns the active network into codes and names, with getActiveNetworkInfo as the single source.
 * getNetworkType maps that network to the TYPE_ codes: any connected non-mobile network counts as
 * wifi, and mobile subtypes are sorted by generation. getNetWork and getNetStr translate that code
 * into older numbers or SDKUtils names. When the type is unknown, they ask again whether a network
 * is up.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the active network from ConnectivityManager.
 */
public class NetworkHelper {

    /** getNetworkType codes: 0 none or unknown, 1 wifi (ConnectivityManager.TYPE_WIFI), 2 2G, 3 3G, 4 4G, 5 5G. */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;
    public static final int TYPE_5G = 5;

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            // Any exception from the lookup is logged and treated as no network, so callers only
            // need a null check.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            MyLog.error(NetworkHelper.class, "getActiveNetworkInfo", e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Connected, not merely present: a network that is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * One of the TYPE_ codes above; a connected network other than wifi and mobile counts as wifi.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Checked before the subtype, which only has meaning for mobile networks.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_WIFI;
        }
        return getMobileType(info.getSubtype());
    }

    /**
     * Maps a TelephonyManager subtype to a generation. IWLAN counts as 4G, and an unlisted subtype
     * gives TYPE_NONE even though a network is connected.
     */
    private static int getMobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_5G;
            default:
                return TYPE_NONE;
        }
    }

    /**
     * Codes of the older form: 0 no network, 1 other mobile, 2 2G, 3 3G, 4 wifi, 5 4G or 5G.
     */
    public static int getNetWork(Context context) {
        // For example, an LTE connection gives TYPE_4G and so returns 5, while wifi returns 4.
        switch (getNetworkType(context)) {
            case TYPE_WIFI:
                return 4;
            case TYPE_2G:
                return 2;
            case TYPE_3G:
                return 3;
            case TYPE_4G:
            case TYPE_5G:
                return 5;
            default:
                // TYPE_NONE means either no connection or an unrecognised mobile subtype, so a
                // second lookup tells them apart: a connected network gives 1, and no network
                // gives 0.
                return isNetworkAvailable(context) ? 1 : 0;
        }
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "unknown" for another mobile network, or "none".
     */
    public static String getNetStr(Context context) {
        switch (getNetworkType(context)) {
            case TYPE_WIFI:
                return SDKUtils.NETWORT_WIFI;
            case TYPE_2G:
                return SDKUtils.NETWORT_2G;
            case TYPE_3G:
                return SDKUtils.NETWORT_3G;
            case TYPE_4G:
                return SDKUtils.NETWORT_4G;
            case TYPE_5G:
                return SDKUtils.NETWORT_5G;
            default:
                // As in getNetWork, a connected network of unknown generation gives "unknown"
                // rather than "none".
                return isNetworkAvailable(context) ? SDKUtils.NETWORT_UNKNOWN : SDKUtils.NETWORT_NONE;
        }
    }
}
