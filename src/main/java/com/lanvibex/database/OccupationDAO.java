/*
 * Stores and searches occupation code-name pairs in the OccupationValue table of sfss_message, the
 * same database file that GlobleConfigDAO opens. One method inserts a row. Three queries build
 * fresh OccupationValue objects from CODE and Name: two match a substring, and one reads the whole
 * table. Each call opens and closes the database itself, and exceptions are printed instead of
 * thrown, so a query returns whatever rows it read before a failure.
 */
package com.lanvibex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.n22.sfss.sms.domain.OccupationValue;

import java.util.ArrayList;
import java.util.List;

public class OccupationDAO {

	private MyOpenHelp openHelp;

	public OccupationDAO(Context context) {
		this.openHelp = new MyOpenHelp(context, "sfss_message");
	}

	/**
	 * 插入Occupation到表中
	 */
	public void insertOccupation(Object cv) {
		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();
			// The parameter is cast here, so anything other than an OccupationValue, or null, ends
			// in an exception caught below, and no row is inserted.
			OccupationValue aoccupation = (OccupationValue) cv;
			String insertSql = "insert into OccupationValue (CODE,Name) values(?,?)";
			// A null code or name is stored as SQL NULL.
			db.execSQL(
					insertSql,
					new Object[] { aoccupation.getCode(),
							aoccupation.getName() });
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("insertOccupation_Exception");
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * 根据工种代码查询出相关工种
	 * 
	 * @param code
	 * @return
	 */
	public List<OccupationValue> SelectBycode(String code) {
		Cursor c = null;
		SQLiteDatabase db = null;
		List<OccupationValue> list = new ArrayList<OccupationValue>();
		try {
			db = openHelp.getWritableDatabase();
			String sql = "select * from OccupationValue where CODE like ?";
			// The term is wrapped in % on both sides, so it matches anywhere in CODE: "03" finds
			// both "0301" and "1203". A null code becomes the literal pattern "%null%", and any %
			// or _ in the input acts as a wildcard.
			c = db.rawQuery(sql, new String[] { "%" + code + "%" });
			while (c.moveToNext()) {
				OccupationValue ann = new OccupationValue();
				ann.setCode(c.getString(c.getColumnIndex("CODE")));
				ann.setName(c.getString(c.getColumnIndex("Name")));
				list.add(ann);
			}
		} catch (Exception e) {
			System.out.println("SelectBycode Exception");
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
	 * 根据工种名称查询出相关工种
	 * 
	 * @param name
	 * @return
	 */
	public List<OccupationValue> SelectByName(String name) {
		Cursor c = null;
		SQLiteDatabase db = null;
		List<OccupationValue> list = new ArrayList<OccupationValue>();
		try {
			db = openHelp.getWritableDatabase();
			String sql = "select * from OccupationValue where Name like ?";
			// Same substring match against Name; SQLite's LIKE ignores ASCII case, so "cook"
			// matches "Cook".
			c = db.rawQuery(sql, new String[] { "%" + name + "%" });
			while (c.moveToNext()) {
				OccupationValue ann = new OccupationValue();
				ann.setCode(c.getString(c.getColumnIndex("CODE")));
				ann.setName(c.getString(c.getColumnIndex("Name")));
				list.add(ann);
			}
		} catch (Exception e) {
			System.out.println("SelectBycode Exception");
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
	 * 
	 * 查询所有工种代码
	 */
	public List<OccupationValue> findOccupationALL() {
		Cursor c = null;
		SQLiteDatabase db = null;
		List<OccupationValue> list = new ArrayList<OccupationValue>();
		try {
			db = openHelp.getWritableDatabase();
			String sql = "select * from OccupationValue ";
			// There is no ORDER BY, so rows come back in whatever order SQLite returns them.
			c = db.rawQuery(sql, null);

			while (c.moveToNext()) {
				OccupationValue occ = new OccupationValue();
				occ.setCode(c.getString(c.getColumnIndex("CODE")));
				occ.setName(c.getString(c.getColumnIndex("Name")));
				list.add(occ);
			}
		} catch (Exception e) {
			System.out.println("findOccupationALL Exception");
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
}
