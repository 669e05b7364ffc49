/*
 * Stores message categories per user in the messageCategory table of the sfss_message database.
 * toContentValues turns a SystemMessageCategory into column values that update writes directly and
 * insert reads by key, and findByID maps matching rows back into objects. Each method opens the
 * database through openHelp and closes it before returning, and failures are printed rather than
 * thrown.
 */
package com.lanvibex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.n22.sfss.sms.domain.SystemMessageCategory;

import java.util.ArrayList;
import java.util.List;

public class SysMessageCagegoryDAO {

  private MyOpenHelp openHelp;
  public SysMessageCagegoryDAO(Context context) {
    openHelp = new MyOpenHelp(context, "sfss_message");
  }
  public List<SystemMessageCategory> findByID(String userId, String msgId) {
    Cursor c = null;
    SQLiteDatabase db = null;
    List<SystemMessageCategory> list = new ArrayList<SystemMessageCategory>();
    try {
      db = openHelp.getWritableDatabase();
      // The arguments follow the placeholders: msgId for categoryId, then userId. This is the
      // reverse of the parameter order.
      c = db.rawQuery("select * from messageCategory where categoryId = ? and userId = ?", new String[] { msgId, userId });
      while (c.moveToNext()) {
        SystemMessageCategory smc = new SystemMessageCategory();
        smc.setCategoryId(c.getString(c.getColumnIndex("categoryId")));
        smc.setCategoryName(c.getString(c.getColumnIndex("categoryName")));
        smc.setMsgUrl(c.getString(c.getColumnIndex("msgUrl")));
        smc.setParameterName(c.getString(c.getColumnIndex("parameterName")));
        smc.setModuleName(c.getString(c.getColumnIndex("moduleName")));
        list.add(smc);
      }
    }catch (Exception e) {
      System.out.println("findSycTime_Exception");
    }finally{
            if (c != null && !c.isClosed()) {
                c.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    return list;
  }
  public void delete(int id, String table){
    
  }
  /**
   * cv must be a ContentValues like the one toContentValues builds, with the owner's userId put in.
   * A missing key is stored as the text null.
   */
  public void insert(Object cv){
    SQLiteDatabase db = null;
    try {
        db = openHelp.getWritableDatabase();
      // cv is cast to ContentValues once per column. If it is another type, the ClassCastException
      // is caught and nothing is inserted.
      db.execSQL("insert into messageCategory (categoryId,categoryName,msgUrl,parameterName,moduleName,userId) values(?,?,?,?,?,?)", new Object[]{  ( ((ContentValues) cv).get("categoryId") + ""),  
                                   ( ((ContentValues) cv).get("categoryName") + ""),   
                                           ( ((ContentValues) cv).get("msgUrl") + ""),   
                                           ( ((ContentValues) cv).get("parameterName") + ""),   
                                           ( ((ContentValues) cv).get("moduleName") + ""),   
                                           ( ((ContentValues) cv).get("userId") + "") });
    }catch (Exception e) {
      System.out.println("insert_Exception");
    }finally{
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
  }
  
  /**
   * Rows are matched by categoryId alone. Returns the number of rows changed, or 0
   * when the update throws.
   */
  public int update(ContentValues cv, String msgID, String userId){
      SQLiteDatabase db = null;
      int sun = 0;
      try {
         db = openHelp.getWritableDatabase();
         // String.valueOf turns a null msgID into the text null. The update then only touches rows
         // whose categoryId is that text, such as rows insert stored from a missing key.
         String[] args = new String[] { String.valueOf(msgID)};
          // The keys in cv become the SET columns, so only columns present in cv change.
          sun = db.update("messageCategory", cv, "categoryId=?", args);
      }catch (Exception e) {
         e.printStackTrace();
         System.out.println("update_Exception");
     }finally{
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
      return sun;
  }
  
  /**
   * userId is not put into the map, so the result can go to update as is, where its categoryId key
   * is written too. Before insert, the caller has to add userId.
   */
  public ContentValues toContentValues(SystemMessageCategory sms){
    ContentValues cv = new ContentValues();
    cv.put("categoryId", sms.getCategoryId());
    cv.put("categoryName", sms.getCategoryName());
    cv.put("msgUrl", sms.getMsgUrl());
    cv.put("parameterName", sms.getParameterName());
    cv.put("moduleName", sms.getModuleName());
    return cv;
  }
}
