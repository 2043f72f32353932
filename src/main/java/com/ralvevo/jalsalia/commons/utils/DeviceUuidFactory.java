/*
 * Gives a device UUID. The first call reads it from private preferences, or else derives it from
 * ANDROID_ID or picks one at random, and then stores it. Later calls return the cached static
 * value. The preferences file and its key share one name.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id for this device: made once (from ANDROID_ID, else at random) and kept in the
 * "device_id" preferences.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";

    private static final String PREFS_DEVICE_ID = "device_id";

    private static volatile UUID uuid;

    public static UUID getDeviceUuid(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock once the value
        // is set, and the inner check stops two threads from both building one.
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // 9774d56d682e549c is the id many emulators and old devices share.
                        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
                            // A name-based UUID, so the same ANDROID_ID always maps to the same
                            // UUID, even if the preferences are cleared.
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                        } else {
                            uuid = UUID.randomUUID();
                        }
                        // commit writes synchronously, so the value is on disk before this call
                        // returns.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
        return uuid;
    }
}
