/*
 * A process-wide singleton that answers key lookups from native code through IDataBridge.get,
 * returning each value as bytes. Some keys are computed live from the device: location, model, OS,
 * network class, carrier, certificate path and log directory. Any other key is looked up in the
 * map copied by init. init must run before get, because every branch except model, OS name and OS
 * version uses appContext or map.
 */
package com.synerel.sdk.smartroute.internal;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppEnv implements IDataBridge {
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_MODEL = "model";
    private static final String KEY_OS_NAME = "os_name";
    private static final String KEY_OS_VERSION = "os_version";
    private static final String KEY_CA_PATHNAME = "caPathname";
    private static final String KEY_NETWORK = "network";
    private static final String KEY_ISP = "isp";
    private static final String KEY_LOG_PATH = "logPath";

    private static volatile AppEnv instance;
    private Context appContext;
    private Map<String, String> map;

    private AppEnv() {}

    /**
     * Double-checked locking; the volatile field ensures another thread never sees a partly built
     * instance.
     */
    public static AppEnv getInstance() {
        if (instance == null) {
            synchronized (AppEnv.class) {
                if (instance == null) {
                    instance = new AppEnv();
                }
            }
        }
        return instance;
    }

    public void init(Context appContext, Map<String, String> map) {
        this.appContext = appContext;
        // Copies the caller's map, so later changes to it do not affect lookups.
        this.map = new HashMap<>(map);
    }

    @Override
    public byte[] get(String key) {
        // Returns null when there is no last-known location or when the lookup throws.
        if (KEY_LATITUDE.equals(key) || KEY_LONGITUDE.equals(key)) {
            try {
                Location location = AppEnvUtil.getLastKnownLocation(appContext);
                if (location != null) {
                    // Locale.US keeps '.' as the separator: 31.2 becomes "31.20000" and -0.123456
                    // becomes "-0.12346".
                    double value = KEY_LATITUDE.equals(key) ? location.getLatitude() : location.getLongitude();
                    // 固定格式输出，保留小数点后 5 位
                    return new DecimalFormat("#0.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(value).getBytes();
                }
            } catch (Exception ignore) {
            }
            return null;
        } else if (KEY_MODEL.equals(key)) {
            return AppEnvUtil.getDeviceName().getBytes();
        } else if (KEY_OS_NAME.equals(key)) {
            return "Android".getBytes();
        } else if (KEY_OS_VERSION.equals(key)) {
            return (Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE.getBytes() : null);
        } else if (KEY_CA_PATHNAME.equals(key)) {
            return HttpsCertificate.getLocalPemFile(appContext).getAbsolutePath().getBytes();
        } else if (KEY_NETWORK.equals(key)) {
            // The network class number is sent as its decimal text, so 4 becomes "4".
            return (AppEnvUtil.getNetworkClass(appContext) + "").getBytes();
        } else if (KEY_ISP.equals(key)) {
            return AppEnvUtil.getServiceProvider(appContext).getBytes();
        } else if (KEY_LOG_PATH.equals(key)) {
            // Returns null when external storage is unavailable. Otherwise it creates "<external
            // files dir>/smartroute" if needed, ignores any mkdirs failure, and returns that path.
            File dir = appContext.getExternalFilesDir(null);
            if (dir != null) {
                String path = dir.getAbsolutePath() + "/smartroute";
                File logPath = new File(path);
                logPath.mkdirs();
                return path.getBytes();
            } else {
                return null;
            }
        } else {
            String v = map.get(key);
            // Unknown keys give an empty array rather than null.
            return v == null ? new byte[0] : v.getBytes();
        }
    }

    /**
     * Writes are ignored; this bridge is read-only.
     */
    @Override
    public void put(String key, byte[] value) {
    }
}
