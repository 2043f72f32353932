/*
 * Works out per-request timeouts for three request kinds (H5, API, vipstatic) from the current
 * network type. Values come from a NetWorkTimeoutModel supplied through setDynamicTimeout when one
 * is set, and from built-in defaults otherwise. All values are in seconds until getTimeoutTime
 * converts them to milliseconds. Results are cached per request kind in static state, and the
 * cache holds only while the network type matches the one seen on the last lookup. Setting a new
 * model clears the cache.
 */
package com.ralvevo.jalsalia.commons.utils.http;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import com.ralvevo.jalsalia.commons.model.KeepProguardModel;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetworkHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppNetworkTimeoutUtil {
    /**
     * These constants are the keys of mCacheValue and also pick which sub-model of mDynamicTimeout
     * is read.
     */
    public static final int TIMEOUT_TYPE_H5 = 1;
    public static final int TIMEOUT_TYPE_API = 2;
    public static final int TIMEOUT_TYPE_VIPSTATIC = 3;
    /**
     * Source-retained marker for int parameters that are meant to hold one of the TIMEOUT_TYPE_*
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TIMEOUT_TYPE {}

    /**
     * Defaults are in seconds.
     */
    private static final int DEFAULT_H5_TIMEOUT = 20;
    private static final int DEFAULT_API_TIMEOUT = 10;
    private static final int DEFAULT_API_3G2G_TIMEOUT = 30;

    private static NetWorkTimeoutModel mDynamicTimeout;
    /**
     * The -99 sentinel matches no real network type, so the next lookup clears the cache and
     * recomputes.
     */
    private static int mLastNetType = -99;
    /**
     * Raw seconds keyed by timeout type. They are only valid for the network type held in
     * mLastNetType.
     */
    private static final SparseIntArray mCacheValue = new SparseIntArray(2);

    public static NetWorkTimeoutModel getDynamicTimeout() {
        return mDynamicTimeout;
    }

    /**
     * A null model is ignored and the previous one stays in force. Otherwise the sentinel and the
     * cache are reset so the new values take effect on the next lookup.
     */
    public static void setDynamicTimeout(NetWorkTimeoutModel netWorkTimeoutModel) {
        if (netWorkTimeoutModel == null) {
            return;
        }
        mLastNetType = -99;
        mCacheValue.clear();
        mDynamicTimeout = netWorkTimeoutModel;
    }

    public static int getTimeoutTime(Context context, @TIMEOUT_TYPE int timeoutType) {
        // Converts seconds to milliseconds, e.g. 20 becomes 20000.
        return getTimeoutTimeInner(context, timeoutType) * 1000;
    }

    private static int getTimeoutTimeInner(Context context, @TIMEOUT_TYPE int timeoutType) {
        int curNetType = NetworkHelper.getNetworkType(context);
        int timeout = -1;
        // The cache is only consulted when the network type matches the one seen on the previous
        // lookup. Otherwise the cache is cleared and the value is recomputed.
        if (mLastNetType == curNetType) {
            timeout = mCacheValue.get(timeoutType, -1);
        } else {
            mCacheValue.clear();
        }
        // A -1 result means a cache miss. The value stored is the raw one from before the clamp
        // below, so a raw 0 is cached as 0 and clamped again on each call.
        if (timeout == -1) {
            timeout = getTimeoutByNetType(curNetType, timeoutType, getTimeoutModelByType(timeoutType));
            mCacheValue.put(timeoutType, timeout);
        }
        mLastNetType = curNetType;
        // Any value of 1 or less, such as 0 from an unset model field, becomes 10 seconds whatever
        // the type. For example, H5 on wifi with a model wifi value of 0 yields 10, not the H5
        // default of 20.
        if (timeout <= 1) {
            timeout = DEFAULT_API_TIMEOUT;
        }
        MyLog.debug(AppNetworkTimeoutUtil.class, timeoutType + " net: " + curNetType + " timeout set = " + timeout + "s");
        return timeout;
    }

    /**
     * Returns null when no model is set or the type is unknown, and also when the chosen sub-model
     * is itself null; the caller then falls back to the defaults.
     */
    private static TimeoutModel getTimeoutModelByType(@TIMEOUT_TYPE int timeoutType) {
        if (mDynamicTimeout == null) {
            return null;
        }
        TimeoutModel timeoutModel = null;
        switch (timeoutType) {
            case TIMEOUT_TYPE_H5:
                timeoutModel = mDynamicTimeout.getH5();
                break;
            case TIMEOUT_TYPE_API:
                timeoutModel = mDynamicTimeout.getNetwork();
                break;
            case TIMEOUT_TYPE_VIPSTATIC:
                timeoutModel = mDynamicTimeout.getVipstatic();
                break;
        }
        return timeoutModel;
    }

    // network types: 1 = wifi, 2/3 = 2G/3G, 4/5 = 4G and above
    private static int getTimeoutByNetType(int curNetType, @TIMEOUT_TYPE int timeoutType, TimeoutModel timeoutModel) {
        // A model value is returned as is, even 0. Network types outside the five listed, or a
        // null model, fall through to the defaults.
        if (timeoutModel != null) {
            switch (curNetType) {
                case NetworkHelper.TYPE_WIFI:
                    return timeoutModel.getWifi();
                case NetworkHelper.TYPE_2G:
                case NetworkHelper.TYPE_3G:
                    return timeoutModel.getG3g2();
                case NetworkHelper.TYPE_4G:
                case NetworkHelper.TYPE_5G:
                    return timeoutModel.getG4();
            }
        }
        return getDefaultTimeoutByType(timeoutType, curNetType);
    }

    /**
     * Without a model, API requests get 30s on 2G/3G and 10s otherwise, H5 gets 20s on any
     * network, and every other type, including vipstatic, gets 30s. For example, vipstatic on wifi
     * gives 30, so getTimeoutTime returns 30000.
     */
    private static int getDefaultTimeoutByType(@TIMEOUT_TYPE int timeoutType, int curNetType) {
        switch (timeoutType) {
            case TIMEOUT_TYPE_API:
                switch (curNetType) {
                    case NetworkHelper.TYPE_2G:
                    case NetworkHelper.TYPE_3G:
                        return DEFAULT_API_3G2G_TIMEOUT;
                    case NetworkHelper.TYPE_WIFI:
                    case NetworkHelper.TYPE_4G:
                    case NetworkHelper.TYPE_5G:
                        return DEFAULT_API_TIMEOUT;
                }
                return DEFAULT_API_TIMEOUT;
            case TIMEOUT_TYPE_H5:
                return DEFAULT_H5_TIMEOUT;
            default:
                return 30;
        }
    }

    /**
     * Per-request-kind configuration. It is written to the parcel in the order h5, network,
     * vipstatic, and the Parcel constructor must read in that same order.
     */
    public static class NetWorkTimeoutModel extends KeepProguardModel implements Parcelable {
        private TimeoutModel h5;
        private TimeoutModel network;
        private TimeoutModel vipstatic;

        public TimeoutModel getVipstatic() {
            return vipstatic;
        }

        public TimeoutModel getH5() {
            return h5;
        }

        public TimeoutModel getNetwork() {
            return network;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.h5, 0);
            dest.writeParcelable(this.network, 0);
            dest.writeParcelable(this.vipstatic, 0);
        }

        public NetWorkTimeoutModel() {
        }

        protected NetWorkTimeoutModel(Parcel in) {
            // Nested models are read with TimeoutModel's class loader so the parcel can rebuild
            // that class.
            this.h5 = in.readParcelable(TimeoutModel.class.getClassLoader());
            this.network = in.readParcelable(TimeoutModel.class.getClassLoader());
            this.vipstatic = in.readParcelable(TimeoutModel.class.getClassLoader());
        }

        public static final Creator<NetWorkTimeoutModel> CREATOR = new Creator<NetWorkTimeoutModel>() {
            @Override
            public NetWorkTimeoutModel createFromParcel(Parcel source) {
                return new NetWorkTimeoutModel(source);
            }

            @Override
            public NetWorkTimeoutModel[] newArray(int size) {
                return new NetWorkTimeoutModel[size];
            }
        };
    }

    /**
     * Timeout seconds for one request kind, one field per network group. Parcel order is g3g2, g4,
     * wifi on both write and read.
     */
    public static class TimeoutModel extends KeepProguardModel implements Parcelable {
        private int g3g2;
        private int g4;
        private int wifi;

        public int getG3g2() {
            return g3g2;
        }

        public int getG4() {
            return g4;
        }

        public int getWifi() {
            return wifi;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.g3g2);
            dest.writeInt(this.g4);
            dest.writeInt(this.wifi);
        }

        public TimeoutModel() {
        }

        protected TimeoutModel(Parcel in) {
            this.g3g2 = in.readInt();
            this.g4 = in.readInt();
            this.wifi = in.readInt();
        }

        public static final Creator<TimeoutModel> CREATOR = new Creator<TimeoutModel>() {
            @Override
            public TimeoutModel createFromParcel(Parcel source) {
                return new TimeoutModel(source);
            }

            @Override
            public TimeoutModel[] newArray(int size) {
                return new TimeoutModel[size];
            }
        };
    }

}
