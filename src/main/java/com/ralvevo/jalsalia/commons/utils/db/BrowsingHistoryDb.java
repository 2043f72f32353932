/*
 * Defines the table and column names of a browsing-history SQLite table, the statement that
 * creates it, and the ALTER statements that add later columns. createBrowsingHistoryTable builds
 * the full current schema, while each update method adds columns to a table that lacks them. The
 * methods are package-private, so only code in this package can run them.
 */
package com.ralvevo.jalsalia.commons.utils.db;

import android.database.sqlite.SQLiteDatabase;

public class BrowsingHistoryDb {
	public static final String	TABLENAME					= "BrowsingHistory";

	/**
	 * Each column name is wrapped in square brackets, SQLite's identifier quoting, so the
	 * constants can be pasted straight into SQL text.
	 */
	public static final String	CN_PRODUCTNAME				= "[ProductName]";

	public static final String	CN_PRODUCTID				= "[ProductId]";

	public static final String	CN_VIPSHOPPRICE				= "[JalsaliaPrice]";

	public static final String	CN_MARKETPRICE				= "[MarketPrice]";

	public static final String	CN_WAREHOUSE				= "[Warehouse]";

	public static final String	CN_SMALLIMAGE				= "[SmallImage]";

	public static final String	CN_BROWSINGTIMES			= "[BrowsingTimes]";

	public static final String	CN_ADDCARTTIMES				= "[AddCartTimes]";

	public static final String	CN_VISITEDTIME				= "[VisitedTime]";

	public static final String	CN_ISMEIZHUANG				= "[isMeiZhuang]";

	public static final String	CN_SELLTIMEFROM				= "[SellTimeFrom]";

	public static final String	CN_SELLTIMETO				= "[SellTimeTo]";

	public static final String	CN_AGIO						= "[Agio]";

	public static final String	CN_ICONURL					= "[IconUrl]";

	public static final String	CN_ICONMSG					= "[IconMsg]";

	public static final String	CN_SPECIAL_PRICE			= "[special_price]";		// 特价价格

	public static final String	CN_PRESELL_PRICE_TIP	= "[presell_price_tip]";	// 预售价格提示标记

	public static final String	CN_FIRST_ITEM_ENDTIME	= "[first_item_endtime]";	// 首尾款支付结束日期时间

	public static final String	CN_ID						= "[_id]";

	/**
	 * IF NOT EXISTS turns a repeat call on an existing table into a no-op, which also means an
	 * older table missing newer columns is left as it is.
	 */
	static void createBrowsingHistoryTable(SQLiteDatabase db) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("CREATE TABLE IF NOT EXISTS ").append(TABLENAME).append("(");
		sqlBuilder.append(CN_PRODUCTNAME).append(" TEXT,");
		sqlBuilder.append(CN_SELLTIMEFROM).append(" NUMERIC,");
		// AUTOINCREMENT keeps ids increasing and stops SQLite from reusing the ids of deleted
		// rows.
		sqlBuilder.append(CN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		sqlBuilder.append(CN_WAREHOUSE).append(" TEXT,");
		sqlBuilder.append(CN_VIPSHOPPRICE).append(" TEXT,");
		// VisitedTime is the only column that an insert must supply; a null value there makes the
		// insert fail.
		sqlBuilder.append(CN_VISITEDTIME).append(" NUMERIC NOT NULL,");
		sqlBuilder.append(CN_SMALLIMAGE).append(" TEXT,");
		// Both counters start at 0 when an insert leaves them out.
		sqlBuilder.append(CN_BROWSINGTIMES).append(" INTEGER DEFAULT(0),");
		sqlBuilder.append(CN_ADDCARTTIMES).append(" INTEGER DEFAULT(0),");
		sqlBuilder.append(CN_PRODUCTID).append(" TEXT,");
		sqlBuilder.append(CN_SELLTIMETO).append(" NUMERIC,");
		sqlBuilder.append(CN_AGIO).append(" TEXT,");
		sqlBuilder.append(CN_ISMEIZHUANG).append(" INTEGER,");
		sqlBuilder.append(CN_MARKETPRICE).append(" TEXT,");
		sqlBuilder.append(CN_ICONURL).append(" TEXT,");
		sqlBuilder.append(CN_ICONMSG).append(" TEXT,");
		sqlBuilder.append(CN_SPECIAL_PRICE).append(" TEXT,");
		sqlBuilder.append(CN_PRESELL_PRICE_TIP).append(" TEXT,");
		// The last three columns are also added by updateBrowsingHistoryTable2 to 4, so a freshly
		// created table must not go through those updates, since adding a column that already
		// exists fails.
		sqlBuilder.append(CN_FIRST_ITEM_ENDTIME).append(" TEXT);");
		db.execSQL(sqlBuilder.toString());
	}

	/**
	 * Two separate statements are needed because SQLite's ALTER TABLE adds one column per
	 * statement; unless the caller wraps them in a transaction, a failure on the second leaves the
	 * first column added.
	 */
	static final void updateBrowsingHistoryTable(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + TABLENAME + " ADD COLUMN " + CN_ICONURL + " TEXT;");
		db.execSQL("ALTER TABLE " + TABLENAME + " ADD COLUMN " + CN_ICONMSG + " TEXT;");
	}

	/**
	 * Each later update adds a single column, and running one twice throws because its column is
	 * already there.
	 */
	static final void updateBrowsingHistoryTable2(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + TABLENAME + " ADD COLUMN " + CN_SPECIAL_PRICE + " TEXT;");
	}

	static final void updateBrowsingHistoryTable3(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + TABLENAME + " ADD COLUMN " + CN_PRESELL_PRICE_TIP + " TEXT;");
	}

	static final void updateBrowsingHistoryTable4(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + TABLENAME + " ADD COLUMN " + CN_FIRST_ITEM_ENDTIME + " TEXT;");
	}
}
