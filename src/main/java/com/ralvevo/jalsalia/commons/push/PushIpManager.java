package com.ralvevo.jalsalia.commons.push;

import android.content.Context;
import android.text.TextUtils;

/**
 * Hands MqttService the broker address to connect to. The address is a setting, like the HTTP
 * bases in PushConstants.
 */
public class PushIpManager {
    public static final int TYPE_DOMAIN = 0;

    /** 长连接服务器地址 */
    public static String MQTT_BROKER_URI = "tcp://mqtt.push-service.example:1883";

    private static final PushIpManager instance = new PushIpManager();

    private PushIpManager() {
    }

    public static PushIpManager getInstance() {
        return instance;
    }

    /**
     * Nothing to load: the address is the setting above.
     */
    public void init(Context context) {
    }

    /**
     * Null when no broker address is set.
     */
    public IpItem getConnectIpUri() {
        if (TextUtils.isEmpty(MQTT_BROKER_URI)) {
            return null;
        }
        return new IpItem(MQTT_BROKER_URI, TYPE_DOMAIN);
    }

    public static class IpItem {
        public final String uri;
        public final int type;

        public IpItem(String uri, int type) {
            this.uri = uri;
            this.type = type;
        }
    }
}
