/*
 * Reads and writes two string settings, a warehouse and an area id, kept in shared preferences
 * under vs_ware_house and vs_area_id. When a preference is empty, the getters fall back once per
 * process to an older VSDatabase table and copy any value they find into preferences. All public
 * methods are synchronized on the class, and they share the static fields and read-once flags
 * below.
 */
package com.ralvevo.jalsalia.commons.utils.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.StringHelper;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;

public class VSDataManager {

	private static String wareHouse;

	private static String areaId;

	/**
	 * Set after the first database fallback whatever it returned, so an empty result is not looked
	 * up in the database again while the process lives.
	 */
	private static boolean db_read_warehouse;

	private static boolean db_read_areaid;

	/**
	 * Tries the static field, then the preference, then the database once; a database hit is saved
	 * to preferences so later calls stop at the preference. May return null or an empty string
	 * when every source is empty.
	 */
	public synchronized static String getWareHouse(Context context) {
		String warehouse = wareHouse;
		if (TextUtils.isEmpty(warehouse)) {
			warehouse = CommonPreferencesUtils.getStringByKey(context, "vs_ware_house");
			if (TextUtils.isEmpty(warehouse) && !db_read_warehouse) {
				warehouse = getWareHouse_db(context);
				db_read_warehouse = true;
				if (!TextUtils.isEmpty(warehouse)) {
					CommonPreferencesUtils.addConfigInfo(context, "vs_ware_house", warehouse);
				}
			}
			if (TextUtils.isEmpty(warehouse)) {
			}
		}
		return warehouse;
	}

	/**
	 * 获取DB分仓
	 */
	@Deprecated
	private static String getWareHouse_db(Context context) {
		Cursor cursor = null;
		String warehouse = null;
		VSDatabase db = null;
		try {
			db = new VSDatabase(context);
			db.open();
			cursor = db.getAll();
			if (!SDKUtils.isNull(cursor)) {
				if (cursor.moveToFirst()) {
					// Walks every row and keeps column 1 of the last one, so with several rows the
					// last row read wins; the lookup is by position, so it depends on the table's
					// column order.
					do {
						warehouse = cursor.getString(1);
					} while (cursor.moveToNext());
				}
			}

		} catch (Exception e) {
			// the value read so far is returned
			MyLog.error(VSDataManager.class, e.getMessage());
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e) {
				MyLog.error(VSDataManager.class, e.getMessage());
			}
		}
		// Null when the table has no rows or an exception occurred before any row was read.
		return warehouse;
	}

	/**
	 * Same lookup chain as getWareHouse, using the vs_area_id preference, the db_read_areaid flag
	 * and column 2 of the table.
	 */
	public synchronized static String getAreaId(Context context) {
		String area = areaId;
		if (TextUtils.isEmpty(area)) {
			area = CommonPreferencesUtils.getStringByKey(context, "vs_area_id");
			if (TextUtils.isEmpty(area) && !db_read_areaid) {
				area = getAreaId_db(context);
				db_read_areaid = true;
				if (!TextUtils.isEmpty(area)) {
					CommonPreferencesUtils.addConfigInfo(context, "vs_area_id", area);
				}
			}
			if (TextUtils.isEmpty(area)) {
			}
		}
		return area;
	}

	/**
	 * 获取AreaId
	 */
	@Deprecated
	private static String getAreaId_db(Context context) {
		Cursor cursor = null;
		String areaId = null;
		VSDatabase db = null;
		try {
			db = new VSDatabase(context);
			db.open();
			cursor = db.getAll();
			if (!SDKUtils.isNull(cursor)) {
				if (cursor.moveToFirst()) {
					do {
						areaId = cursor.getString(2);
					} while (cursor.moveToNext());
				}
			}

		} catch (Exception e) {
			// the value read so far is returned
			MyLog.error(VSDataManager.class, e.getMessage());
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e) {
				MyLog.error(VSDataManager.class, e.getMessage());
			}
		}
		return areaId;
	}

	/**
	 * Stores the warehouse (params[0]) and the area id (params[1], cut to six characters).
	 */
	public synchronized static void updateWareHouse(Context context, String... params) {
		// getValue returns an empty string, not null, for a missing index, so a call with no
		// arguments trims and writes an empty warehouse preference.
		String ware_house = getValue(0, params );
		String area = getValue(1, params );
		// Only a null warehouse leaves the preference untouched; any other value, empty ones
		// included, is trimmed and written when it differs from the wareHouse field.
		if (ware_house != null) {
			ware_house = ware_house.trim();
			if (!ware_house.equals(wareHouse)) {
				CommonPreferencesUtils.addConfigInfo(context, "vs_ware_house", ware_house);
			}
		}
		if (area != null) {
			// Longer area ids keep only their first six characters, e.g. "ABCDEFGH" becomes
			// "ABCDEF".
			if (area.length() > 6) {
				area = area.substring(0, 6);
			}
			if (!StringHelper.isBlank(area)) {
				if (!area.equals(areaId)) {
					CommonPreferencesUtils.addConfigInfo(context, "vs_area_id", area);
				}
			}
		}
		
	}

	/**
	 * Returns params[index] when the array is non-null and long enough, otherwise an empty string;
	 * a null element comes back as null.
	 */
	private static String getValue(int index, String... params) {
		if (params != null && params.length > index) {
			return params[index];
		}
		return "";
	}

	/**
	 * 更新分仓和AreaId
	 */
	@Deprecated
	private static void updateWareHouse_db(Context context, String... params) {
		// Unlike updateWareHouse, params[0] is read with no length check, so calling with no
		// arguments throws ArrayIndexOutOfBoundsException.
		String ware_house = params[0];
		String areaId = "";
		if (params.length > 1) {
			areaId = params[1];
			if (areaId.length() > 6) {
				areaId = areaId.substring(0, 6);
			}
		}
		
		VSDatabase db = null;
		try {
			if (ware_house != null) {
				ware_house = ware_house.trim();
			}
			db = new VSDatabase(context);
			db.open();
			// Only a null from getWareHouse leads to an insert; an empty string takes the update
			// branch.
			if (getWareHouse(context) == null) {
				long r = db.insert(ware_house, areaId);
				MyLog.debug(VSDataManager.class, " r = " + r);
			} else {
				boolean r;
				if (StringHelper.isBlank(areaId)) {
					// 如果没有分仓 / 如果不想修改原来areaId, 不需要传
					r = db.update(ware_house);
				} else {
					r = db.update(ware_house, areaId);
				}
				if (r) {
					MyLog.info(VSDataManager.class, "=========已改变分仓:" + ware_house );
				}
			}

		} catch (Exception e) {
			MyLog.error(VSDataManager.class, e.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
	
}
