/*
 * Reads and writes rows of the globleConfig table in the sfss_message database that MyOpenHelp
 * creates; each row holds a key, a value and a userId. The SycTime methods use key "000001" and
 * the StaticResSycTime methods use "000002", and each set has a find, an update and an insert.
 * Every method opens the database, runs one statement and closes it again in finally. Failures are
 * printed, never thrown, so finds fall back to -1 or an empty list and writes do nothing. Inserts
 * never check for an existing row, so one user-and-key pair can gain several rows, and the finds
 * read only the first one the cursor yields.
 */
package com.lanvibex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class GlobleConfigDAO {
	private MyOpenHelp openHelp;

	public GlobleConfigDAO(Context context) {
		this.openHelp = new MyOpenHelp(context, "sfss_message");
	}

	/**
	 * 根据userId查找数据
	 */
	public List findByID(String userId, String msgId) {
		Cursor c = null;
		SQLiteDatabase db = null;
		// Collects the userId column of each matching row, so the list holds the same userId once
		// per row. After an exception, the rows read so far are returned.
		List list = new ArrayList();
		try {
			db = openHelp.getWritableDatabase();
			String sql = "select * from globleConfig where globleKey = 000002 and userId = ?";
			c = db.rawQuery(sql, new String[] { userId });
			while (c.moveToNext()) {
				list.add(c.getString(c.getColumnIndex("userId")));
			}
		} catch (Exception e) {

			System.out.println("findSycTime_Exception");
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * 更新userId
	 */

	public void updateAgentID(ContentValues cv, String userId) {

		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();

			// Matches on userId alone, so cv is applied to every row for that user, whatever its
			// globleKey.
			String whereClause = "userId=?";
			String[] whereArgs = { String.valueOf(userId) };
			db = openHelp.getWritableDatabase();
			db.update("globleConfig", cv, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("updateAgentID_Exception");
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * 对userId赋值新值
	 */
	public void insertAgentID(ContentValues cv) {
		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();
			// Reads the three values out of cv by column name; a name missing from cv gives null,
			// which is stored as SQL NULL.
			String insertSql = "insert into globleConfig (globleKey,globleValue,userId) values(?,?,?)";
			db.execSQL(
					insertSql,
					new Object[] { cv.get("globleKey"), cv.get("globleValue"),
							cv.get("userId") });
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("insertAgentID_Exception");
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * 找到对应用户id的时间值
	 */
	public long findSycTime(String userId) {
		Cursor c = null;
		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();
			String sql = "select * from globleConfig where userId = ? and globleKey = ?";
			c = db.rawQuery(sql, new String[] { userId, "000001" });
			// The value column is declared text, and getLong converts it: a stored "1500" comes
			// back as 1500.
			if (c.moveToNext()) {
				return c.getLong(c.getColumnIndex("globleValue"));
			} else {
				return -1;
			}
		} catch (Exception e) {

			System.out.println("findSycTime_Exception");
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		// Reached only after a caught exception; the returns inside the try have already closed
		// the cursor and database through finally.
		return -1;
	}

	/**
	 * 对时间赋值新值
	 */
	public void updateSycTime(ContentValues cv, String userId) {

		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();

			String whereClause = "globleKey = ? and userId = ?";
			// Key and userId together pick the row; when no row matches, nothing is written and no
			// error is raised.
			String[] whereArgs = { "000001", userId };
			db.update("globleConfig", cv, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("updateSycTime_Exception");
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * 赋时间到数据库
	 */
	public void insertSycTime(long value, String userId) {
		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();
			String insertSql = "insert into globleConfig (globleKey,globleValue,userId) values(?,?,?)";
			// The long is bound as an integer and kept as text under the column's text affinity;
			// findSycTime turns it back into a long with getLong.
			db.execSQL(insertSql, new Object[] { "000001", value, userId });
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("insertSycTime_Exception");
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	public void delete(int id, String table) {

	}

	/**
	 * 找到对应资源的时间值 globleKey = 000002
	 */
	public long findStaticResSycTime(String userId) {
		Cursor c = null;
		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();
			String sql = "select * from globleConfig where userId = ? and globleKey = ?";
			// Same lookup as findSycTime, with the other key code.
			c = db.rawQuery(sql, new String[] { userId, "000002" });
			if (c.moveToNext()) {
				return c.getLong(c.getColumnIndex("globleValue"));
			} else {
				return -1;
			}
		} catch (Exception e) {

			System.out.println("findSycTime_Exception");
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return -1;
	}

	/**
	 * 对静态时间赋值新值
	 */
	public void updateStaticResSycTime(ContentValues cv, String userId) {

		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();

			String whereClause = "globleKey = ? and userId = ?";
			String[] whereArgs = { "000002", userId };
			db.update("globleConfig", cv, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("updateSycTime_Exception");
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * 静态资源时间赋值到数据库
	 */
	public void insertStaticResSycTime(Long value, String userId) {
		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();
			String insertSql = "insert into globleConfig (globleKey,globleValue,userId) values(?,?,?)";
			// value is a boxed Long; a null binds as SQL NULL instead of throwing.
			db.execSQL(insertSql, new Object[] { "000002", value, userId });
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("insertStaticResSycTime Exception");
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

}
