/*
 * Static helpers that keep ints, longs, strings and Java-serialized objects in one
 * SharedPreferences file named by FILE. Every primitive and string method fetches that file again,
 * using MODE_PRIVATE unless a mode is passed, and stores it in the static field share; the writers
 * also replace the static editor and save with commit. saveObject and readObject reuse whatever
 * share a previous call left and fetch the file only while it is still null. Objects are stored as
 * Base64 text of their serialized bytes, so a value written by saveObject can be rebuilt by
 * readObject under the same key.
 */
package com.ralvevo.jalsalia.commons.upgrade.sharemanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvevo.jalsalia.commons.utils.Base64;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.log.VLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ShareManager {
    public static final int myRemindValue = 12;
    public static final String myRemindKey = "myRemindKey";
    public static final int myNotifyValue = 34;
    public static final String myNotifyKey = "myNotifyKey";
    public static final int myNotificationValue = 56;
    public static final String myNotificationKey = "myNotificationKey";
    public static final int mySystemValue = 78;
    public static final String mySystemKey = "mySystemKey";
    public static final int myNetWorkChangeValue = 100;
    public static final String myNetWorkChangeKey = "myNetWorkChange";
    public static final int wifiUpateValue = 102;
    public static final String wifiUpdateChangeKey = "wifiUpateChange";
    public static final int myRemindTimeValue = 0;
    public static final String myRemindKey_Switch = "REMIND_Button";
    /**
     * The text of REMIND_TYPE matches the name, not the value, of the constant above, so the two
     * keys address different entries.
     */
    public static final String REMIND_TYPE = "myRemindKey_Switch";

    private static final String FILE = "SharedPreferences";
    /**
     * Both fields are overwritten by almost every call, so they only hold the handles from the
     * most recent operation.
     */
    private static SharedPreferences.Editor editor = null;
    private static SharedPreferences share = null;

    /**
     * commit writes synchronously and returns a success flag, which is ignored here.
     */
    public static void setInt(Context context, String key, int value, int mode) {
        share = context.getSharedPreferences(FILE, mode);
        editor = share.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setInt(Context context, String key, int value) {
        setInt(context, key, value, Context.MODE_PRIVATE);
    }

    public static void setLong(Context context, String key, long value) {
        share = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        editor = share.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void setString(Context context, String key, String value) {
        share = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        editor = share.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getInt(context, key, defValue, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is absent; the mode only affects how the file is opened.
     */
    public static int getInt(Context context, String key, int defValue, int mode) {
        share = context.getSharedPreferences(FILE, mode);
        return share.getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        share = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        return share.getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        share = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        return share.getString(key, defValue);
    }

    public static boolean contains(Context context, String key) {
        share = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        return share.contains(key);
    }

    /**
     * contains fetches the file again itself, and nothing is committed when the key is absent.
     */
    public static void removeKey(Context context, String key) {
        share = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (contains(context, key)) {
            editor = share.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * Nothing happens when info or prefsKey fails SDKUtils.notNull; a non-Serializable info makes
     * writeObject throw an IOException, which is logged, and no entry is written.
     */
    public static void saveObject(Context context, String prefsKey, Object info) {
        if (SDKUtils.notNull(info) && SDKUtils.notNull(prefsKey)) {
            if (share == null) {
                share = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);

            }
            // A local editor is used here instead of the static field, and apply schedules the
            // write asynchronously instead of blocking like commit.
            SharedPreferences.Editor editor = share.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(info);
                // stored as the Base64 text of the serialized object
                editor.putString(prefsKey, new String(Base64.encode(baos.toByteArray())));
                editor.apply();
            } catch (IOException e) {
                VLog.ex(e);
            } finally {
                try {
                    if (baos != null)
                        baos.close();
                    if (oos != null)
                        oos.close();
                } catch (IOException e) {
                    VLog.ex(e);
                }
            }
        }
    }

    /**
     * Returns null when prefsKey fails notNull, when the key is missing, or when decoding or
     * deserialization fails. The cast to T is unchecked, so an object of another class is returned
     * without error here.
     */
    public static <T> T readObject(Context context, String prefsKey, Class<T> className) {
        if (SDKUtils.notNull(prefsKey)) {
            if (share == null)
                share = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
            if (share.contains(prefsKey)) {
                // If the key holds a non-string value written by setInt or setLong,
                // SharedPreferences throws ClassCastException here, and it is not caught.
                String info = share.getString(prefsKey, null);
                byte[] infoBytes = Base64.decode(info);
                ByteArrayInputStream bais = new ByteArrayInputStream(infoBytes);
                ObjectInputStream ois = null;
                try {
                    ois = new ObjectInputStream(bais);
                    return (T) ois.readObject();
                } catch (StreamCorruptedException e) {
                    VLog.ex(e);
                } catch (IOException e) {
                    VLog.ex(e);
                } catch (ClassNotFoundException e) {
                    VLog.ex(e);
                } finally {
                    try {
                        if (bais != null)
                            bais.close();
                        if (ois != null)
                            ois.close();
                    } catch (IOException e) {
                        VLog.ex(e);
                    }
                }
            }
        }
        // Reached on every failure path, including the exceptions that were only logged above.
        return null;
    }
}
