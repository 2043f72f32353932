/*
 * Binds a context and a preference file name, and forwards each typed get, set and remove to
 * PrefAccessor together with that name. Each instance is a thin handle on one file and keeps only
 * those two fields. Getters pass the caller's default through to PrefAccessor unchanged. Setters
 * pass one key and one value at a time. setPrefStringMap hands a whole map over in one call.
 */
package com.ralvevo.jalsalia.commons.utils.preference;

import android.content.Context;

import java.util.HashMap;

/**
 * One named preference file, read and written through PreferenceProvider so that every process
 * of the app sees the same values.
 */
public class VipPreference {

    /**
     * Handed unchanged to every PrefAccessor call.
     */
    private final Context mContext;

    /**
     * The file name sent with every call; handles built with the same name address the same file.
     */
    private final String mPrefName;

    public VipPreference(Context context, String prefName) {
        this.mContext = context;
        this.mPrefName = prefName;
    }

    public String getPrefString(String key, String defaultValue) {
        return PrefAccessor.getString(mContext, mPrefName, key, defaultValue);
    }

    public boolean getPrefBoolean(String key, boolean defaultValue) {
        return PrefAccessor.getBoolean(mContext, mPrefName, key, defaultValue);
    }

    public int getPrefInt(String key, int defaultValue) {
        return PrefAccessor.getInt(mContext, mPrefName, key, defaultValue);
    }

    public long getPrefLong(String key, long defaultValue) {
        return PrefAccessor.getLong(mContext, mPrefName, key, defaultValue);
    }

    public void setPrefString(String key, String value) {
        PrefAccessor.setString(mContext, mPrefName, key, value);
    }

    public void setPrefBoolean(String key, boolean value) {
        PrefAccessor.setBoolean(mContext, mPrefName, key, value);
    }

    public void setPrefInt(String key, int value) {
        PrefAccessor.setInt(mContext, mPrefName, key, value);
    }

    public void setPrefLong(String key, long value) {
        PrefAccessor.setLong(mContext, mPrefName, key, value);
    }

    public void removePreference(String key) {
        PrefAccessor.remove(mContext, mPrefName, key);
    }

    /**
     * Writes every entry in one call; 1 means the provider stored them, -1 that it failed.
     */
    public int setPrefStringMap(HashMap<String, Object> valueMap) {
        // Returns PrefAccessor's status as is, without checking it here.
        return PrefAccessor.setStringMap(mContext, mPrefName, valueMap);
    }
}
