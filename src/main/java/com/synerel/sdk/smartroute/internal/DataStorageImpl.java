/*
 * Persists the resolver's byte values as Base64 text in a private preferences file, so put and get
 * form a round trip: put stores encoded text and get decodes it back, with null meaning absent on
 * both sides.
 */
package com.synerel.sdk.smartroute.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Keeps the resolver's data in the app's shared preferences, Base64 encoded.
 */
public class DataStorageImpl implements IDataBridge {
    private static final String PREF_NAME = "smartroute_data";

    private final SharedPreferences preferences;

    public DataStorageImpl(Context context) {
        // Uses the application context so this object keeps no reference to the possibly
        // shorter-lived context passed in.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public byte[] get(String key) {
        String value = preferences.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    @Override
    public void put(String key, byte[] value) {
        // A null value deletes the key, so a later get returns null rather than an empty array.
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            // NO_WRAP here matches the flag used in get; apply writes to disk asynchronously.
            preferences.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply();
        }
    }
}
