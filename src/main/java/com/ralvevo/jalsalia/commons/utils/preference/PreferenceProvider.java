/*
 * Exposes SharedPreferences files through a ContentProvider. A uri's three path segments pick the
 * file, the key and a type code. query answers with a one-column "value" cursor, and insert,
 * update and delete edit the file and commit it synchronously. buildUri builds the same uri shape
 * on the client side. The type code decides both how query reads a key and how update reads its
 * ContentValues, so callers and provider must use the same constants.
 */
package com.ralvevo.jalsalia.commons.utils.preference;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

import java.util.Map;

/**
 * Serves the app's SharedPreferences to all of its processes. A uri is
 * content://AUTHORITY/prefName/key/type, type being 1 boolean, 2 String, 3 int, 4 long, 5 all
 * values of the file and 6 a map of entries written at once (see PrefAccessor).
 */
public class PreferenceProvider extends ContentProvider {

    /**
     * Type codes travel as the third path segment and are parsed back by getTypeCode.
     */
    private static final int TYPE_BOOLEAN = 1;
    private static final int TYPE_STRING = 2;
    private static final int TYPE_INT = 3;
    private static final int TYPE_LONG = 4;
    private static final int TYPE_ALL = 5;
    private static final int TYPE_MAP = 6;

    /** The provider's authority is the app's package name followed by this (see the manifest). */
    private static final String AUTHORITY_SUFFIX = ".vippreference";

    /**
     * Set by attachInfo once the provider is attached in this process; it is static so the static
     * buildUri can read it.
     */
    private static String sAuthority;

    /**
     * Before the provider is attached in this process, the authority comes from the package name
     * of the SDK's context (CommonsConfig).
     */
    public static Uri buildUri(String prefName, String key, int type) {
        String authority = sAuthority != null ? sAuthority
                : CommonsConfig.getInstance().getContext().getPackageName() + AUTHORITY_SUFFIX;
        return new Uri.Builder().scheme("content").authority(authority)
                .appendPath(prefName).appendPath(key).appendPath(String.valueOf(type)).build();
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // Records the authority declared for this provider, which buildUri then prefers over
        // deriving one.
        sAuthority = info.authority;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private SharedPreferences getPreferences(Uri uri) {
        // Segment 0 names the file; a uri with fewer segments than these helpers read throws
        // IndexOutOfBoundsException.
        return getContext().getSharedPreferences(uri.getPathSegments().get(0), Context.MODE_PRIVATE);
    }

    private static String getKey(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    private static int getTypeCode(Uri uri) {
        // A non-numeric third segment throws NumberFormatException.
        return Integer.parseInt(uri.getPathSegments().get(2));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SharedPreferences sp = getPreferences(uri);
        String key = getKey(uri);
        int type = getTypeCode(uri);
        // The cursor stays empty when the key is absent or the type code is unknown, so the reader
        // can fall back to its own default.
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // TYPE_ALL ignores the key and adds one row per stored value, each in its String form, in
        // the map's iteration order.
        if (type == TYPE_ALL) {
            for (Object value : sp.getAll().values()) {
                cursor.addRow(new Object[]{value == null ? null : String.valueOf(value)});
            }
        } else if (sp.contains(key)) {
            switch (type) {
                case TYPE_BOOLEAN:
                    // Booleans are stored in the cursor as 1 or 0.
                    cursor.addRow(new Object[]{sp.getBoolean(key, false) ? 1 : 0});
                    break;
                case TYPE_STRING:
                    cursor.addRow(new Object[]{sp.getString(key, null)});
                    break;
                case TYPE_INT:
                    cursor.addRow(new Object[]{sp.getInt(key, 0)});
                    break;
                case TYPE_LONG:
                    cursor.addRow(new Object[]{sp.getLong(key, 0L)});
                    break;
                default:
                    break;
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insert routes to update and returns the given uri whatever update reports.
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns 1 whether or not the key existed or the commit succeeded.
        getPreferences(uri).edit().remove(getKey(uri)).commit();
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SharedPreferences.Editor editor = getPreferences(uri).edit();
        int type = getTypeCode(uri);
        // TYPE_MAP reads "size", then the pairs "key_i" and "value_i" for i from 0 to size-1; for
        // example, size 2 writes key_0/value_0 and key_1/value_1. A missing "size" fails when it
        // is unboxed.
        if (type == TYPE_MAP) {
            int size = values.getAsInteger("size");
            for (int i = 0; i < size; i++) {
                put(editor, values.getAsString("key_" + i), values.get("value_" + i));
            }
        } else {
            String key = values.getAsString("key");
            switch (type) {
                case TYPE_BOOLEAN:
                    // A missing or null "value" stores false.
                    editor.putBoolean(key, Boolean.TRUE.equals(values.getAsBoolean("value")));
                    break;
                case TYPE_STRING:
                    editor.putString(key, values.getAsString("value"));
                    break;
                case TYPE_INT:
                    editor.putInt(key, values.getAsInteger("value"));
                    break;
                case TYPE_LONG:
                    editor.putLong(key, values.getAsLong("value"));
                    break;
                default:
                    // An unknown type code returns 0 before anything is committed.
                    return 0;
            }
        }
        // commit writes synchronously, so 1 means the write reached storage and 0 means it did
        // not.
        return editor.commit() ? 1 : 0;
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        // A null key or value skips the entry; it does not remove the key.
        if (key == null || value == null) {
            return;
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double, are stored as their String form.
            editor.putString(key, String.valueOf(value));
        }
    }
}
