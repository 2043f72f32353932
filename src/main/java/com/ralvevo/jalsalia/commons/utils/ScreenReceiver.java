/*
 * Tracks whether the screen is on and whether the keyguard is restricting input, and passes
 * screen-off, screen-on and user-present broadcasts on to registered listeners. getInstance builds
 * one shared receiver whose two flags start from PowerManager and KeyguardManager. startListen
 * registers that receiver on the application context, and from then on onReceive updates the flags
 * and then calls every listener, working from a copy of the synchronized listener set. stopListen
 * unregisters the receiver and clears the shared instance. A later getInstance call therefore
 * returns a new receiver with no listeners, and it has to be started again.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 锁屏广播类
 */
public class ScreenReceiver extends BroadcastReceiver {

    /**
     * Shared instance returned by getInstance. stopListen sets it back to null.
     */
    private static ScreenReceiver gInstance = null;

    /**
     * The set is synchronized so listeners can be added and removed from other threads while
     * events are being sent. Because it is a HashSet, a listener registered twice is still called
     * only once per event.
     */
    private final Set<EventListener> mListeners = Collections.synchronizedSet(new HashSet<EventListener>());

    private final Context mContext;

    /**
     * Last known screen state. getInstance sets it first, then each screen-on or screen-off
     * broadcast overwrites it.
     */
    private boolean mScreenOn;

    /**
     * Last known keyguard state. It is queried again on every screen-on and screen-off broadcast,
     * and set to false on user present.
     */
    private boolean mLocking;

    /**
     * Synchronized on the class so that two threads cannot create two instances. On later calls
     * the context argument is ignored.
     */
    public static synchronized ScreenReceiver getInstance(Context context) {
        if (gInstance == null) {
            gInstance = new ScreenReceiver(context);
            // The flags are set here and not in the constructor. A receiver built directly with
            // the public constructor starts with both flags false until its first broadcast
            // arrives.
            gInstance.mScreenOn = ScreenReceiver.isScreeenOn(context);
            gInstance.mLocking = isLocking(context);
            if (CommonsConfig.getInstance().isDebug())
                MyLog.info(ScreenReceiver.class, "getInstance:ScreenOn=" + gInstance.mScreenOn + ",  Locking=" + gInstance.mLocking);
        }
        return gInstance;
    }

    public ScreenReceiver(Context context) {
        // Holds the application context so the receiver does not keep an Activity alive.
        // registerReceiver in startListen uses this same context.
        mContext = context.getApplicationContext();
    }

    /**
     * 判断屏幕是否点亮
     */
    private static boolean isScreeenOn(Context context) {

        // Build.VERSION.SDK holds the API level as a string. Below level 7 the screen is assumed
        // to be on without asking PowerManager.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() < 7) {
            return true;
        }

        PowerManager pml = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        try {
            // isScreenOn is looked up and called by reflection. A result that is not a Boolean
            // gives false, and any reflection exception falls through to the final return of true.
            Method m = PowerManager.class.getDeclaredMethod("isScreenOn");
            if (m != null) {
                if (!m.isAccessible()) {
                    m.setAccessible(true);
                }
                Object r = m.invoke(pml);
                if (r != null && r instanceof Boolean) {
                    return (Boolean) r;
                }
                return false;
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignored) {
        }

        // An unknown screen state is reported as on.
        return true;
    }

    /**
     * 判断是否锁屏
     */
    private static boolean isLocking(Context context) {
        // Stays false when the keyguard service is missing or the call throws, so an unknown state
        // reads as unlocked.
        boolean tmpLocking = false;
        try {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            tmpLocking = km.inKeyguardRestrictedInputMode();
        } catch (Exception ignored) {
        }
        return tmpLocking;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null)
            return;

        String action = intent.getAction();
        if (action == null)
            return;

        if(CommonsConfig.getInstance().isDebug())
            MyLog.info(ScreenReceiver.class, "onReceive--action=" + action);

        // Both screen transitions query the keyguard again, because the lock may engage when the
        // screen turns off or may already be showing when it turns on.
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            mScreenOn = false;
            mLocking = isLocking(context);
            raiseOnScreen(context);
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            mScreenOn = true;
            mLocking = isLocking(context);
            raiseOnScreen(context);
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            // User present means the keyguard was dismissed, so the lock flag is cleared without a
            // query. The screen flag is left unchanged.
            mLocking = false;
            raiseOnUnlocking(context);
        }
    }

    public boolean isScreenOn() {
        return mScreenOn;
    }

    public boolean isLocking() {
        return mLocking;
    }

    private void raiseOnScreen(Context context) {
        if (mListeners != null) {
            // Calls go over an array copy, so a listener can add or remove itself inside its
            // callback without disturbing the set.
            for (EventListener listener : mListeners.toArray(new EventListener[0])) {
                listener.onScreen(this);
            }
        }
    }

    private void raiseOnUnlocking(Context context) {
        if (mListeners != null) {
            for (EventListener listener : mListeners.toArray(new EventListener[0])) {
                listener.onUnlocking(this);
            }
        }
    }

    public interface EventListener {
        void onScreen(ScreenReceiver receiver);

        void onUnlocking(ScreenReceiver receiver);
    }

    /**
     * Returns this so calls can be chained.
     */
    public ScreenReceiver addListener(EventListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    public ScreenReceiver removeListener(EventListener listener) {
        if (mListeners != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
        return this;
    }

    public void startListen() {
        // 初始化，获取广播Intent
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registration failures are only logged, so a receiver that failed to register looks the
        // same to callers as one that registered.
        filter.setPriority(Integer.MAX_VALUE);
        try {
            // 注册广播
            mContext.registerReceiver(this, filter);
        } catch (Exception e) {
            MyLog.error(ScreenReceiver.class,"startListen",e);
        }
    }

    public void stopListen() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Catching it lets stopListen be called more than once.
            mContext.getApplicationContext().unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
        }
        // The shared instance is cleared even though this object still holds its listeners. Those
        // listeners get no further events once it is unregistered.
        gInstance = null;
    }
}
