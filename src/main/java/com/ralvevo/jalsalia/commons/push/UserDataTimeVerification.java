package com.ralvevo.jalsalia.commons.push;

import android.content.Context;

import com.ralvevo.jalsalia.commons.utils.NetworkHelper;

/**
 * Whether the next user-data fetch is due: on wifi after pushInterval minutes, on a mobile network
 * after pushGprsInterval minutes, never without a network or with an interval of 0 or less (the
 * switch turned off).
 */
public class UserDataTimeVerification {

    public static boolean isMatchFetchData(Context context, int pushInterval, int pushGprsInterval, long preFetchTime) {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            return false;
        }
        int interval = NetworkHelper.getNetworkType(context) == NetworkHelper.TYPE_WIFI ? pushInterval : pushGprsInterval;
        if (interval <= 0) {
            return false;
        }
        return System.currentTimeMillis() - preFetchTime >= interval * 60 * 1000L;
    }
}
