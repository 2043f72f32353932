/*
 * Built through Builder, which fixes the context and the encoding choice. start registers the
 * monitor with the shared ScreenReceiver, and stop removes it. The receiver's screen and unlock
 * callbacks each log one event, with the action names screen_on, screen_off or unlock. The static
 * switch checks only read the config; callers use them to decide whether to build and start a
 * monitor.
 */
package com.ralvevo.jalsalia.commons.push.ubc;

import android.content.Context;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.logger.CpEncodedProperty;
import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.utils.ScreenReceiver;

/**
 * While started, logs the user's screen on, screen off and unlock as mobile_user_behavior_logger
 * events, with an encoded property unless logNotEncode is set. Both switches come from the app's
 * GobalSwitch and are off without one.
 */
public class UserBehaviorMonitor implements ScreenReceiver.EventListener {
    private final Context context;
    private final boolean logNotEncode;
    /**
     * The started flag keeps the monitor from being added to ScreenReceiver twice or removed when
     * it was never added.
     */
    private boolean started;

    private UserBehaviorMonitor(Builder builder) {
        this.context = builder.context;
        this.logNotEncode = builder.logNotEncode;
    }

    public static boolean isSwitchUserBehavior() {
        GobalConfig.GobalSwitch switchs = CommonsConfig.getInstance().getSwitchConfig();
        // False when no switch config is loaded.
        return switchs != null && switchs.isSwitchUserBehavior();
    }

    public static boolean isSwitchUserBehaviorNotEncode() {
        GobalConfig.GobalSwitch switchs = CommonsConfig.getInstance().getSwitchConfig();
        return switchs != null && switchs.isSwitchUserBehaviorNotEncode();
    }

    /**
     * Calling start again while started does nothing; start and stop are synchronized, so they can
     * be called from any thread.
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            ScreenReceiver.getInstance(context).addListener(this);
        }
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            ScreenReceiver.getInstance(context).removeListener(this);
        }
    }

    @Override
    public void onScreen(ScreenReceiver receiver) {
        log(receiver.isScreenOn() ? "screen_on" : "screen_off");
    }

    @Override
    public void onUnlocking(ScreenReceiver receiver) {
        log("unlock");
    }

    private void log(String action) {
        // The choice is fixed when the monitor is built; by default, when logNotEncode is false,
        // the property is encoded.
        CpProperty property = logNotEncode ? new CpProperty() : new CpEncodedProperty();
        property.put("action", action);
        CpEvent.trig(Constants.mobile_user_behavior_logger, property);
    }

    public static class Builder {
        private Context context;
        /**
         * Defaults to false, so a monitor built without setLogNotEncode logs encoded properties.
         */
        private boolean logNotEncode;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLogNotEncode(boolean logNotEncode) {
            this.logNotEncode = logNotEncode;
            return this;
        }

        public UserBehaviorMonitor build() {
            return new UserBehaviorMonitor(this);
        }
    }
}
