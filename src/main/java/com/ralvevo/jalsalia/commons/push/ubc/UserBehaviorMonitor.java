package com.ralvevo.jalsalia.commons.push.ubc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.logger.CpEncodedProperty;
import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;

/**
 * While started, logs the user's screen on, screen off and unlock as mobile_user_behavior_logger
 * events, with an encoded property unless logNotEncode is set. Both switches come from the app's
 * GobalSwitch and are off without one.
 */
public class UserBehaviorMonitor {
    private final Context context;
    private final boolean logNotEncode;
    private BroadcastReceiver receiver;

    private UserBehaviorMonitor(Builder builder) {
        this.context = builder.context;
        this.logNotEncode = builder.logNotEncode;
    }

    public static boolean isSwitchUserBehavior() {
        GobalConfig.GobalSwitch switchs = CommonsConfig.getInstance().getSwitchConfig();
        return switchs != null && switchs.isSwitchUserBehavior();
    }

    public static boolean isSwitchUserBehaviorNotEncode() {
        GobalConfig.GobalSwitch switchs = CommonsConfig.getInstance().getSwitchConfig();
        return switchs != null && switchs.isSwitchUserBehaviorNotEncode();
    }

    public synchronized void start() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CpProperty property = logNotEncode ? new CpProperty() : new CpEncodedProperty();
                property.put("action", intent.getAction());
                property.put("time", System.currentTimeMillis());
                CpEvent.trig(Constants.mobile_user_behavior_logger, property);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public synchronized void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static class Builder {
        private Context context;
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
