/*
 * Tracks whether the app has any started activity by counting onActivityStarted and
 * onActivityStopped calls. getInstance creates the single instance and registers it with the
 * Application from CommonsConfig. The two query methods read the same counter.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

/**
 * Whether the app is in the foreground: counts its started activities, through the
 * Application of CommonsConfig.
 */
public class AppForegroundStateManager implements Application.ActivityLifecycleCallbacks {

    private static AppForegroundStateManager sInstance;

    private int mStartedActivities = 0;

    /**
     * Registration is tried only on the first call. If no Application is set then, the count stays
     * 0 for good and the app always reads as in the background.
     */
    public static synchronized AppForegroundStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppForegroundStateManager();
            Application app = CommonsConfig.getInstance().getApp();
            if (app != null) {
                app.registerActivityLifecycleCallbacks(sInstance);
            }
        }
        return sInstance;
    }

    public synchronized boolean isSwitchForeground() {
        return mStartedActivities > 0;
    }

    /**
     * This is always the opposite of isSwitchForeground.
     */
    public synchronized boolean isSwitchBackground() {
        return mStartedActivities <= 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        mStartedActivities++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // The count does not go below zero, so an activity started before registration and stopped
        // later cannot make it negative. For example, two starts and three stops give 0, not -1.
        if (mStartedActivities > 0) {
            mStartedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
