/*
 * Reads and writes named preference values through a content provider: each call builds a URI with
 * PreferenceProvider.buildUri from the preference name, a key and a numeric code, then hands it to
 * the ContentResolver. Getters query it and read the "value" column of the first row. Setters send
 * key/value ContentValues through update, and remove deletes. Each method catches any exception
 * from its provider call and logs it through MyLog, so callers see only the default, -1 or null. A
 * getter and setter reach the same entry only when they pass the same code; the pairs here share
 * 1, 2, 3 and 4.
 */
package com.ralvevo.jalsalia.commons.utils.preference;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Package-private, so only classes in this package reach the provider through these static
 * helpers; it keeps no state between calls.
 */
class PrefAccessor {

    /**
     * The defaultValue parameter doubles as the result holder: it is overwritten only when a row
     * comes back, so a null cursor, no rows or a thrown query all return the caller's default.
     */
    public static String getString(Context context, String prefName,String key, String defaultValue) {

		Cursor cursor = null;
        try {
            Uri uri = PreferenceProvider.buildUri(prefName,key,2);
            cursor = context.getContentResolver().query(uri, null, null, null, null);
    		if (cursor!=null && cursor.moveToFirst()) {
    		    defaultValue = cursor.getString(cursor.getColumnIndex("value"));
    		}
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "getString error", ex);
        }
        // Placed after the try/catch so the cursor is closed on both the success and the error
        // path.
        IOUtils.closeQuietly(cursor);
		return defaultValue;
	}

    public static int getInt(Context context, String prefName, String key,int defaultValue) {

        Cursor cursor = null;
        try {
            Uri uri = PreferenceProvider.buildUri(prefName,key,3);
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor!=null && cursor.moveToFirst()) {
                defaultValue = cursor.getInt(cursor.getColumnIndex("value"));
            }
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "getInt error", ex);
        }
        IOUtils.closeQuietly(cursor);
        return defaultValue;
    }

    public static long getLong(Context context, String prefName, String key,long defaultValue) {

        Cursor cursor = null;
        try {
            Uri uri = PreferenceProvider.buildUri(prefName,key,4);
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor!=null && cursor.moveToFirst()) {
                defaultValue = cursor.getLong(cursor.getColumnIndex("value"));
            }
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "getLong error", ex);
        }
        IOUtils.closeQuietly(cursor);
        return defaultValue;
    }

    public static boolean getBoolean(Context context, String prefName,String key, boolean defaultValue) {

        Cursor cursor = null;
        try {
            Uri uri = PreferenceProvider.buildUri(prefName,key,1);
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor!=null && cursor.moveToFirst()) {
                // Only a stored 1 reads as true; any other integer, such as 0 or 2, yields false.
                defaultValue = cursor.getInt(cursor.getColumnIndex("value")) == 1;
            }
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "getBoolean error", ex);
        }
        IOUtils.closeQuietly(cursor);
        return defaultValue;
    }

    /**
     * Uses code 2, the same as the string accessors, whatever type the value was written with.
     */
    public static void remove(Context context, String prefName,String key) {
        try {
            Uri uri = PreferenceProvider.buildUri(prefName,key,2);
            context.getContentResolver().delete(uri, null, null);
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "remove error", ex);
        }
    }

    public static void setString(Context context, String prefName,String key, String value) {
        try {
            Uri uri = PreferenceProvider.buildUri(prefName,key,2);
            ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("value", value);
        
            // Writes go through update, not insert, with the key repeated in the values alongside
            // the URI; the returned row count is discarded.
            context.getContentResolver().update(uri,cv,null,null);
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "setString error", ex);
        }
    }

    public static void setBoolean(Context context, String prefName,String key, boolean value) {
        try {
            Uri uri = PreferenceProvider.buildUri(prefName,key,1);
            ContentValues cv = new ContentValues();
            cv.put("key", key);
        
            cv.put("value", value);
            context.getContentResolver().update(uri,cv,null,null);
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "setBoolean error", ex);
        }
    }
    
    public static void setInt(Context context, String prefName,String key, int value) {
    	try {
    		Uri uri = PreferenceProvider.buildUri(prefName,key,3);
    		
            ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("value", value);
            context.getContentResolver().update(uri, cv,null,null);
    	} catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "setInt error", ex);
        }
    }
    
	public static void setLong(Context context, String prefName,String key, long value) {
        try {
            Uri uri = PreferenceProvider.buildUri(prefName,key,4);
            
            ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("value", value);
            context.getContentResolver().update(uri, cv,null,null);
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "setLong error", ex);
        }
	}

	/**
	 * Packs the whole map into one ContentValues and sends it in a single update, returning the
	 * provider's row count or -1 if anything throws. For {"a"->"x", "b"->5} it sends size=2,
	 * key_0="a", value_0="x", key_1="b", value_1=5, with the index order following the HashMap's
	 * iteration order.
	 */
	public static int setStringMap(Context context, String prefName, HashMap<String, Object> valueMap){
		int updateRows = -1;
		try {
            Uri uri = PreferenceProvider.buildUri(prefName,"stringmap",6);
            
            ContentValues cv = new ContentValues();
            cv.put("size", valueMap.size());
            
            Iterator<Map.Entry<String, Object>> iterator = valueMap.entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				if (entry != null) {
					cv.put("key_" + i, (String)entry.getKey()); 
					// Values of any other type, such as Double or null, leave key_i without a
					// matching value_i.
					if (entry.getValue() instanceof String) {
						cv.put("value_" + i, (String)entry.getValue());
					}else if (entry.getValue() instanceof Integer) {
						cv.put("value_" + i, (Integer)entry.getValue());
					}else if (entry.getValue() instanceof Long) {
						cv.put("value_" + i, (Long)entry.getValue());
					}else if (entry.getValue() instanceof Boolean) {
						cv.put("value_" + i, (Boolean)entry.getValue());
					}else if (entry.getValue() instanceof Float) {
						cv.put("value_" + i, (Float)entry.getValue());
					}
				}
				// Incremented even for a skipped null entry, so the indexes stay within the count
				// sent as "size".
				i++;
			}
            updateRows = context.getContentResolver().update(uri, cv,null,null);
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "setLong error", ex);
        }
		return updateRows;
	}
	
	/**
	 * Collects the first column of every returned row. It returns null rather than an empty list
	 * when there is no cursor, no rows or an exception, so callers must check for null.
	 */
	public static ArrayList<String> getAll(Context context, String prefName){
        Cursor cursor = null;
        try {
            Uri uri = PreferenceProvider.buildUri(prefName,"1",5);
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
				ArrayList<String> result = new ArrayList<String>();				
				
				while (cursor.moveToNext()) {
					result.add(cursor.getString(0));
				}
				
				int listSize = result.size();
				if (listSize > 0) {
					return result;
				}
			}
			return null;
        } catch(Exception ex) {
            MyLog.error(PrefAccessor.class, "getAll error", ex);
        } finally{
        	// The finally block closes the cursor even when the try returns early with the result
        	// list.
        	if (cursor != null) {
				cursor.close();
			}
        }        
		return null;
	}
}
