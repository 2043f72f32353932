// Stand-in for the Tencent location SDK's TencentLocationUtils (a vendor SDK, not served here):
// wgs84ToGcj02, the WGS-84 to GCJ-02 conversion written from the public formula.
package com.tencent.map.geolocation;

/**
 * Converts a WGS-84 point to GCJ-02 with the public offset formula: two polynomial-and-sine series
 * in the offset from 35°N, 105°E give raw shifts, which are scaled into degrees by the ellipsoid's
 * meridian and parallel radii at that latitude; points outside a rough China box pass through
 * unchanged.
 */
public class TencentLocationUtils {

    private static final double A = 6378245.0;

    private static final double EE = 0.00669342162296594323;

    /**
     * Converts {latitude, longitude} in WGS-84 into out in GCJ-02. Points outside China are
     * copied unchanged. False when the arrays or coordinates are invalid.
     */
    public static boolean wgs84ToGcj02(double[] in, double[] out) {
        if (in == null || out == null || in.length < 2 || out.length < 2) {
            return false;
        }
        double lat = in[0];
        double lng = in[1];
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return false;
        }
        if (outOfChina(lat, lng)) {
            out[0] = lat;
            out[1] = lng;
            return true;
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        out[0] = lat + dLat;
        out[1] = lng + dLng;
        return true;
    }

    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
