/*
 * Collects device facts for the native resolver: the freshest location fix across enabled
 * providers, a display name built from manufacturer and model, the network type as NetworkHelper
 * reports it, and the SIM operator name. Every method is static and keeps no state, reading only
 * system services and Build fields, so they can be called in any order and from any caller holding
 * a Context.
 */
package com.synerel.sdk.smartroute.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ralvevo.jalsalia.commons.utils.NetworkHelper;

/**
 * Device facts {@link AppEnv} hands to the native resolver.
 */
public class AppEnvUtil {

    /**
     * The newest last known fix of any provider; null without one (or without the permission).
     */
    public static Location getLastKnownLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        // Keeps the fix with the largest getTime; for example, fixes at 1000 ms and 2000 ms from
        // two providers yield the 2000 ms one, and providers that return null are passed over.
        Location best = null;
        // getProviders(true) lists only the providers that are currently enabled.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        // Avoids repeating the brand: manufacturer "Abc" with model "abc X1" gives "abc X1", while
        // model "X1" gives "Abc X1"; an empty manufacturer matches every model, so the model alone
        // is returned.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public static int getNetworkClass(Context context) {
        return NetworkHelper.getNetworkType(context);
    }

    /**
     * The SIM operator's name, "" when there is none.
     */
    public static String getServiceProvider(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null operator name both end up as "".
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }
}
