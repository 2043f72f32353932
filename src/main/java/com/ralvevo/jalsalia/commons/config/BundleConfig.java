/*
 * Tracks and performs one-time installation of named bundles. getInstance creates the singleton
 * and the shared state map together, so it must run before any other method touches sBundleMap.
 * installBundle loads "<name>.FakeApplication" through the thread's context class loader and
 * instantiates it if it implements VipBundle. It then runs the bundle's init and records each name
 * as uninstalled, installing or installed. clearBundleInited forgets every state so bundles can be
 * installed again.
 */
package com.ralvevo.jalsalia.commons.config;

import android.content.Context;

import com.ralvevo.jalsalia.commons.AppCoreUtils;
import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.VipBundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BundleConfig {

    private static BundleConfig sInstance;
    private static Map<String, Integer> sBundleMap;
    private final static int STATE_UNINSTALL = 1;
    private final static int STATE_INSTALLING = 2;
    private final static int STATE_INSTALLED = 3;

    public static synchronized BundleConfig getInstance() {
        if (sInstance == null) {
            sInstance = new BundleConfig();
            sBundleMap = new ConcurrentHashMap<String, Integer>();
        }
        return sInstance;
    }

    private int getBundleState(String bundleName) {
        Integer value = sBundleMap.get(bundleName);
        // A name never seen reads as uninstalled.
        return value == null ? STATE_UNINSTALL : value.intValue();
    }

    private void setBundleState(String bundleName, int value) {
        sBundleMap.put(bundleName, value);
    }

    public synchronized void installBundle(String name, Context context) throws Exception {
        MyLog.info(BundleConfig.class, "install bundle name = " + name);
        int state = getBundleState(name);
        // Skips names already installed or in progress. Since the method is synchronized and Java
        // locks are reentrant, STATE_INSTALLING is seen here only when vipBundleInit calls back
        // into installBundle for the same name on the same thread.
        if (STATE_INSTALLED == state || STATE_INSTALLING == state) {
            MyLog.info(BundleConfig.class, name + " install state = " + state + " return");
            return;
        }
        VipBundle bundle = null;
        try {
            setBundleState(name, STATE_INSTALLING);
            MyLog.info(BundleConfig.class, "start install bundle name = " + name);
            bundle = instanceBundle(name);
            if (bundle != null) {
                bundle.vipBundleInit(context);
                MyLog.info(BundleConfig.class, "finish install bundle name = " + name);
                setBundleState(name, STATE_INSTALLED);
            } else {
                // A class that is missing or not a VipBundle has already been logged by
                // instanceBundle; the name is reset without throwing so a later call can retry.
                setBundleState(name, STATE_UNINSTALL);
            }
        } catch (Exception e) {
            // Exceptions from vipBundleInit reset the name to uninstalled before being rethrown,
            // so a retry is possible.
            setBundleState(name, STATE_UNINSTALL);
            MyLog.error(BundleConfig.class, e.toString());
            throw e;
        }
    }

    public void clearBundleInited() {
        MyLog.info(BundleConfig.class, "clear bundle info");
        sBundleMap.clear();
    }

    private static VipBundle instanceBundle(String bundleName) {
        Class<?> bundleClass = null;
        VipBundle localVipBundle = null;
        boolean isInterface = false;

        ClassLoader localClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            bundleClass = localClassLoader.loadClass(bundleName + ".FakeApplication");
            isInterface = AppCoreUtils.isInterfaceOf(bundleClass, VipBundle.class);
            if (isInterface) {
                Object obj = bundleClass.newInstance();
                localVipBundle = (VipBundle) obj;
            }
        } catch (Exception e) {
            MyLog.error(BundleConfig.class, e.toString());
        }
        return localVipBundle;
    }

}
