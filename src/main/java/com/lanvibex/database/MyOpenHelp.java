/*
 * Creates and upgrades the SQLite schema at version 1 for whatever database name callers pass. On
 * first creation, onCreate builds eight tables through three helpers, inside the transaction that
 * SQLiteOpenHelper wraps around onCreate. The helpers issue plain create table statements, so
 * running them on a database that already has those tables throws.
 */
package com.lanvibex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyOpenHelp extends SQLiteOpenHelper {

	public MyOpenHelp(Context context, String name) {
		// The null factory gives default cursors. Because the version is fixed at 1, onUpgrade
		// runs only if this number is raised above the version stored in the file.
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		initMessageCenterTable(db);
		initStaticResTable(db);
		initOccupationTable(db);
	}
	
	

	/**
	 * Drops the three message tables, losing their rows, then creates them again. The other
	 * tables and their rows stay.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "drop table if exists globleConfig";
		db.execSQL(sql);

		sql = "drop table if exists messageCenter";
		db.execSQL(sql);

		sql = "drop table if exists messageCategory";
		db.execSQL(sql);

		initMessageCenterTable(db);
	}

	/**
	 * These create statements have no if-not-exists clause, so onUpgrade must drop the three
	 * tables before calling this helper.
	 */
	private void initMessageCenterTable(SQLiteDatabase db) {
		String sql = "create table globleConfig (_id integer primary key,globleKey text,globleValue text,userId text);";
		db.execSQL(sql);

		sql = "create table messageCenter (_id integer primary key,msgId text,userId text,categoryId text,msgTitle text,msgDate long,msgParameter text,msgContent text,msgContentTwo text,msgContentThree text,readStatus int,msgSetting int,removeStatus int,lastUpdateTime long,updateStatus int);";
		db.execSQL(sql);

		sql = "create table messageCategory (_id integer primary key,categoryId text,categoryName text,msgUrl text,parameterName text,moduleName text,userId text);";
		db.execSQL(sql);
	}

	private void initStaticResTable(SQLiteDatabase db) {
		String sql = "create table StaticResource (_id integer primary key,RESOURCE_ID text,FILE_ID text,USE_DEVICE_TYPE int,STATUS int,CREATE_TIME long,LAST_UPDATE_TIME long,DESCRIPTION long,RESOURCE_TYPE int);";
		db.execSQL(sql);

		sql = "create table ResourceUpdate (_id integer primary key,UPDATE_ID text,RESOURCE_ID text,FILE_ID text,START_DATE long,END_DATE long,STATUS int,CREATE_TIME long,LAST_UPDATE_TIME long,UPDATE_CONTENT text);";
		db.execSQL(sql);

		sql = "create table StaticFile (_id integer primary key,FILE_ID text,MD5_CODE text,FILE_NAME text,LINK_URL text,FILE_TYPE int,FILE_SUFFIX text,FILE_SIZE int,LOAD_SIZE int,UPLOAD_TIME long,STATUS int,FORCE_FLAG int,UPLOAD_FILE int);";
		db.execSQL(sql);

		sql = "create table resCatalogue (_id integer primary key,fileType int,fileDirs text);";
		db.execSQL(sql);
	}
	
	/**
	 * 初始化工种表
	 */
	private void initOccupationTable(SQLiteDatabase db) {
		String sql = "create table OccupationValue (_id integer primary key,CODE text,Name text);";
		db.execSQL(sql);
	}
}
