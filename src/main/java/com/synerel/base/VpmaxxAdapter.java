package com.synerel.base;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.synerel.base.permission.PermissionCallback;

import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * What the base plug-in's calls do: each member hands its call to the SDK.
 */
public class VpmaxxAdapter {

    /**
     * How the adapter reaches the plug-in: notification taps, open-SDK login results and
     * location updates.
     */
    public interface VpmaxxAdapterCallback {
        void receiveNotification(String message);

        void opensdkLoginResult(Result result, String message, boolean isSuccess);

        void locationChangedResult(HashMap<String, Object> locationMap);
    }

    private static volatile VpmaxxAdapter sInstance;

    private VpmaxxAdapterCallback mCallback;

    private Context mLocationContext;

    private LocationManager mLocationManager;

    private long mLocationInterval = 0;

    private final Criteria mLocationCriteria = new Criteria();

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            CommonsConfig.getInstance().setmLatitude(latitude);
            CommonsConfig.getInstance().setmLongitude(longitude);
            LogConfig.addConfigInfo(mLocationContext, LogConfig.LOG_LAT, latitude);
            LogConfig.addConfigInfo(mLocationContext, LogConfig.LOG_LONG, longitude);
            if (mCallback != null) {
                HashMap<String, Object> locationMap = new HashMap<>();
                locationMap.put("latitude", location.getLatitude());
                locationMap.put("longitude", location.getLongitude());
                mCallback.locationChangedResult(locationMap);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static VpmaxxAdapter getInstance() {
        if (sInstance == null) {
            synchronized (VpmaxxAdapter.class) {
                if (sInstance == null) {
                    sInstance = new VpmaxxAdapter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must come first: CommonsConfig.getApp() casts this context to the Application.
     */
    public void init(Context context) {
        CommonsConfig.getInstance().setFlutterContext(context);
    }

    public void setVpmaxxAdapterCallback(VpmaxxAdapterCallback callback) {
        this.mCallback = callback;
    }

    public VpmaxxAdapterCallback getVpmaxxAdapterCallback() {
        return mCallback;
    }

    public void setup(Registrar registrar, String appName, String appVersion) {
    }

    public void setupSmartRouter(Registrar registrar, boolean enableSmartRouter, String srKey) {
    }

    public String apiGet(Registrar registrar, String url, Map<String, Object> params) throws Exception {
        return null;
    }

    public String apiPost(Registrar registrar, String url, Map<String, Object> params) throws Exception {
        return null;
    }

    public void setMid(String mid) {
    }

    public void setUserId(Registrar registrar, String userId) {
    }

    public void setReportCommonParams(Map<String, Object> commonParams) {
    }

    public void setUserToken(Registrar registrar, String userToken, String userTokenSecret) {
    }

    public String reportEvent(Registrar registrar, String eventID, Map<String, Object> params, String method, boolean needEncrypte) {
        return null;
    }

    public String reportPage(Registrar registrar, String page, Map<String, Object> params, String method, boolean needEncrypte) {
        return null;
    }

    public void setupAPNS(Registrar registrar, String token) {
    }

    public String reportClientBaseInfo(Registrar registrar, Map<String, Object> params) {
        return null;
    }

    public String getDeviceInfo(Registrar registrar) {
        return null;
    }

    public String getDesString(String desMode, String datas, int type) {
        return null;
    }

    public void update(int type, Activity activity) {
    }

    public void setAPIRetryWhiteList(ArrayList<String> whiteList) {
    }

    public void openSettings(Activity activity) {
    }

    /**
     * Sets what the config's keys say: "interval" (milliseconds between updates) and "accuracy"
     * ("high" asks for a fine fix, anything else a coarse one).
     */
    public void initLocationRequest(HashMap<String, Object> config) {
        if (config == null) return;
        Object interval = config.get("interval");
        if (interval instanceof Number) {
            mLocationInterval = ((Number) interval).longValue();
        }
        Object accuracy = config.get("accuracy");
        if (accuracy != null) {
            mLocationCriteria.setAccuracy("high".equals(accuracy) ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
        }
    }

    /**
     * Requests updates from the best enabled provider; each location goes to what the logs read
     * (CommonsConfig and the log_latitude / log_longitude settings) and to the callback, on the main
     * thread.
     */
    public void startLocationRequest(Context context) {
        mLocationContext = context.getApplicationContext();
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = mLocationManager.getBestProvider(mLocationCriteria, true);
        if (provider == null) return;
        mLocationManager.requestLocationUpdates(provider, mLocationInterval, 0, mLocationListener, Looper.getMainLooper());
    }

    public void stopLocationRequest() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    public void checkStoragePermission(Registrar registrar, PermissionCallback callback) {
    }

    /**
     * A tapped notification's payload, handed to the plug-in (which sends it on to Dart).
     */
    public void receiveNotification(String message) {
        if (mCallback != null) {
            mCallback.receiveNotification(message);
        }
    }
}
