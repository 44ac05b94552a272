/*
 * Opens the app's SQLite database mydata.db through one shared helper. getInstance creates the
 * helper on its first call and then returns a database from it. When a fresh file is first opened,
 * onCreate builds the news table with an autoincrement _id and columns for message id, read flag,
 * title, category, news id, topic and picture.
 */
package com.alrotia.zhuzhou.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBUtils extends SQLiteOpenHelper {
	private static final int VERSION = 1;
	private static final String DB_NAME = "mydata.db";
	private static DBUtils dbUtil;

	private DBUtils(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	public static SQLiteDatabase getInstance(Context context) {
		if (dbUtil == null) {
			// The helper is built from the application context, so this static field does not keep
			// the caller's Activity alive.
			dbUtil = new DBUtils(context.getApplicationContext());
		}
		
		return dbUtil.getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表
		String create_news_table = "create table news (" +
				"_id integer PRIMARY KEY  AUTOINCREMENT," +
				"msgid varchar(60)," +
				"islook integer(10)," +
				"title varchar(200)," +
				"category varchar(30)," + 
				"newsid varchar(30)," +
				"topic_type varchar(30)," +
				"maintopic varchar(30)," +
				"picture varchar(60))";
		
		// 执行SQL语句
		db.execSQL(create_news_table);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
