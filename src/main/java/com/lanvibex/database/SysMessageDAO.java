/*
 * Stores and reads per-user message rows in the SQLite table messageCenter, mapping each row to a
 * SystemMessage with the same fourteen column names. Nearly every method takes a writable database
 * from the shared helper and closes it itself; getCursor instead hands its open cursor to the
 * caller, and findAllMessage closes it. List and count queries return only rows with removeStatus
 * = 1. In those queries category 10 also takes 11, category -1 means 10, 11, 13, 14 and 15
 * together, and readStatus -1 turns the read filter off. The updateStatus column marks rows for
 * sync: getmodifiedData reads rows at 0, while modifyLocalDate and listMerger write 1.
 */
package com.lanvibex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evletix.einsu.util.DateTool;
import com.evletix.einsu.util.Global;
import com.n22.sfss.sms.domain.SystemMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SysMessageDAO{

	/**
	 * Shared helper for every database call; it is built once per DAO, so a second DAO on the same
	 * context gets its own helper.
	 */
	private MyOpenHelp openHelp;
	
	public SysMessageDAO(Context context){
		openHelp = new MyOpenHelp(context,"sfss_message");
	}
	
	/**
	 * Returns every row for this message and user, normally zero or one, but the list form lets
	 * callers such as listMerger handle duplicates. If the query throws, it returns whatever was
	 * mapped so far, often an empty list.
	 */
	public List<SystemMessage> findByID(String userId,String msgId){
		Cursor c = null;
		SQLiteDatabase db = null;
		List<SystemMessage> list = new ArrayList<SystemMessage>();
		try {
			db = openHelp.getWritableDatabase();
			// The bind array order matches the placeholders, msgId first and userId second, even
			// though the parameters arrive as userId then msgId.
			c = db.rawQuery("select * from messageCenter where msgId = ? and userId = ?", new String[]{msgId,userId});
			while(c.moveToNext()){
				SystemMessage sms =  new SystemMessage();
				sms.setMsgId(c.getString(c.getColumnIndex("msgId")));
				sms.setUserId(c.getString(c.getColumnIndex("userId")));
				sms.setCategoryId(c.getString(c.getColumnIndex("categoryId")));
				sms.setMsgTitle(c.getString(c.getColumnIndex("msgTitle")));
				sms.setMsgDate(c.getLong(c.getColumnIndex("msgDate")));
				sms.setMsgParameter(c.getString(c.getColumnIndex("msgParameter")));
				sms.setMsgContent(c.getString(c.getColumnIndex("msgContent")));
				sms.setMsgContentTwo(c.getString(c.getColumnIndex("msgContentTwo")));
				sms.setMsgContentThree(c.getString(c.getColumnIndex("msgContentThree")));
				sms.setReadStatus(c.getInt(c.getColumnIndex("readStatus")));
				sms.setMsgSetting(c.getInt(c.getColumnIndex("msgSetting")));
				sms.setRemoveStatus(c.getInt(c.getColumnIndex("removeStatus")));
				sms.setLastUpdateTime(c.getLong(c.getColumnIndex("lastUpdateTime")));
				sms.setUpdateStatus(c.getInt(c.getColumnIndex("updateStatus")));
				list.add(sms);
			}
		} catch (Exception e) {
			System.out.println("findSycTime_Exception");
		}finally {
			// Cursor and database are both closed here, so the returned SystemMessage objects are
			// plain copies that outlive the query.
			if (c != null && !c.isClosed()) c.close();
			if (db != null && db.isOpen()) db.close();
		}
		
		return list;
	}
	//进一步精细查询时  查询数据库封装
	public Cursor getCursor(String categoryId, String readStatus ,String userId) {
		SQLiteDatabase db = openHelp.getWritableDatabase();
		String sql = null;
		
		//readStatus == "-1"  表示未筛选
		//categoryId  == "-1"表示全部   其他自取          
		//系统消息的categoryId 10
		//状态变化的消息 11 附属于系统消息
		//消息中的4个分类
		if (categoryId.equals("10")) {
			if ("-1".equals(readStatus)) {
				// Category 10 also matches 11, so both appear together in one list.
				sql = "select * from messageCenter where (categoryId = "+categoryId+" or categoryId =  11) and userId = ? and  removeStatus = 1 order by msgDate desc limit ?,?";
			} else {
				sql = "select * from messageCenter where (categoryId = "+categoryId+" or categoryId =  11) and userId = ? and  removeStatus = 1 and readStatus = ? order by msgDate desc limit ?,?";
			}
		} else if (categoryId.equals("13")) {
			if ("-1".equals(readStatus)) {
				sql = "select * from messageCenter where categoryId = "+categoryId+" and userId = ? and  removeStatus = 1 order by msgDate desc limit ?,?";
			} else {
				sql = "select * from messageCenter where categoryId = "+categoryId+" and userId = ? and  removeStatus = 1 and readStatus = ? order by msgDate desc limit ?,?";
			}
		} else if (categoryId.equals("14")) {
			if ("-1".equals(readStatus)) {
				sql = "select * from messageCenter where categoryId = "+categoryId+" and userId = ? and  removeStatus = 1 order by msgDate desc limit ?,?";
			} else {
				sql = "select * from messageCenter where categoryId = "+categoryId+" and userId = ? and  removeStatus = 1 and readStatus = ? order by msgDate desc limit ?,?";
			}
		} else if (categoryId.equals("15")) {
			if ("-1".equals(readStatus)) {
				sql = "select * from messageCenter where categoryId = "+categoryId+" and userId = ? and  removeStatus = 1 order by msgDate desc limit ?,?";
			} else {
				sql = "select * from messageCenter where categoryId = "+categoryId+" and userId = ? and  removeStatus = 1 and readStatus = ? order by msgDate desc limit ?,?";
			}
		} else if (categoryId.equals("-1")) {
			
			if ("-1".equals(readStatus)) {
				sql = "select * from messageCenter where (categoryId =  10 or categoryId =  11 or categoryId =  13 or categoryId =  14 or categoryId =  15) and userId = ? and  removeStatus = 1 order by msgDate desc limit ?,?";
			} else {
				sql = "select * from messageCenter where (categoryId =  10 or categoryId =  11 or categoryId =  13 or categoryId =  14 or categoryId =  15) and userId = ? and  removeStatus = 1 and readStatus = ? order by msgDate desc limit ?,?";
			}
		}
		//参数顺序: userId, [readStatus], 起始位置, 行数
		String[] args;
		// The array length must match the SQL chosen above: three placeholders when readStatus is
		// "-1", four otherwise. LIMIT offset,count takes Global.startPosition as the offset and
		// Global.messageListRows as the row count. For example, 20 and 10 return rows 21 to 30 in
		// msgDate order.
		if ("-1".equals(readStatus)) {
			args = new String[] {
					String.valueOf(userId),
					String.valueOf(Global.startPosition),
					String.valueOf(Global.messageListRows) };
		} else {
			args = new String[] {
					String.valueOf(userId),
					String.valueOf(readStatus),
					String.valueOf(Global.startPosition),
					String.valueOf(Global.messageListRows) };
		}
		Cursor mCursor = db.rawQuery(sql, args);
		return mCursor;
	}
	//查询普通消息列表
	public List<SystemMessage> findAllMessage(String categoryId, String readStatus ,String userId){
		
		Cursor c = null;
		SQLiteDatabase db = null;
		List<SystemMessage> list = new ArrayList<SystemMessage>();
		try {
			db = openHelp.getWritableDatabase();
			c = getCursor(categoryId,readStatus,userId);
			while(c.moveToNext()){
				SystemMessage sms =  new SystemMessage();
				sms.setMsgId(c.getString(c.getColumnIndex("msgId")));
				sms.setUserId(c.getString(c.getColumnIndex("userId")));
				sms.setCategoryId(c.getString(c.getColumnIndex("categoryId")));
				sms.setMsgTitle(c.getString(c.getColumnIndex("msgTitle")));
				sms.setMsgDate(c.getLong(c.getColumnIndex("msgDate")));
				sms.setMsgParameter(c.getString(c.getColumnIndex("msgParameter")));
				sms.setMsgContent(c.getString(c.getColumnIndex("msgContent")));
				sms.setMsgContentTwo(c.getString(c.getColumnIndex("msgContentTwo")));
				sms.setMsgContentThree(c.getString(c.getColumnIndex("msgContentThree")));
				sms.setReadStatus(c.getInt(c.getColumnIndex("readStatus")));
				sms.setMsgSetting(c.getInt(c.getColumnIndex("msgSetting")));
				sms.setRemoveStatus(c.getInt(c.getColumnIndex("removeStatus")));
				sms.setLastUpdateTime(c.getLong(c.getColumnIndex("lastUpdateTime")));
				sms.setUpdateStatus(c.getInt(c.getColumnIndex("updateStatus")));
				list.add(sms);
			}
		} catch (Exception e) {
			System.out.println("findAll_Exception");
		}finally {
			if (c != null && !c.isClosed()) c.close();
			if (db != null && db.isOpen()) db.close();
		}
		
		return list;
	}
	
	//获取需要放进服务器更新
	public List<SystemMessage> getmodifiedData(String userId) {
		Cursor c = null;
		List<SystemMessage> smsList = new ArrayList<SystemMessage>();
		SQLiteDatabase db = null;
		try {
			db = openHelp.getWritableDatabase();
			c = db.rawQuery("select * from messageCenter where updateStatus = 0 and userId = ?", new String[]{userId});
			while (c.moveToNext()) {
				SystemMessage sms =  new SystemMessage();
				sms.setMsgId(c.getString(c.getColumnIndex("msgId")));
				sms.setUserId(c.getString(c.getColumnIndex("userId")));
				sms.setCategoryId(c.getString(c.getColumnIndex("categoryId")));
				sms.setMsgTitle(c.getString(c.getColumnIndex("msgTitle")));
				sms.setMsgDate(c.getLong(c.getColumnIndex("msgDate")));
				sms.setMsgParameter(c.getString(c.getColumnIndex("msgParameter")));
				sms.setMsgContent(c.getString(c.getColumnIndex("msgContent")));
				sms.setMsgContentTwo(c.getString(c.getColumnIndex("msgContentTwo")));
				sms.setMsgContentThree(c.getString(c.getColumnIndex("msgContentThree")));
				sms.setReadStatus(c.getInt(c.getColumnIndex("readStatus")));
				sms.setMsgSetting(c.getInt(c.getColumnIndex("msgSetting")));
				sms.setRemoveStatus(c.getInt(c.getColumnIndex("removeStatus")));
				sms.setLastUpdateTime(c.getLong(c.getColumnIndex("lastUpdateTime")));
				sms.setUpdateStatus(c.getInt(c.getColumnIndex("updateStatus")));
				//remove 0 需要在服务器备份  read 0 需要在服务已读
				
				System.out.println(DateTool.DateToStringYMDHSS(new Date(sms.getLastUpdateTime())));
				
				// A row is kept if it was removed locally (removeStatus 0) or is still unread
				// (readStatus 0). For example, removeStatus 1 with readStatus 0 is kept, and 1
				// with 1 is dropped.
				if (sms.getRemoveStatus() == 0 || sms.getReadStatus() == 0) {
					smsList.add(sms);
				}
			}
		} catch (Exception e) {
			System.out.println("getmodifiedData_Exception");
		}finally {
			if (c != null && !c.isClosed()) c.close();
			if (db != null && db.isOpen()) db.close();
		}
		return smsList;
	}
	
	
	/**
	 * Counts rows for a user, category and read filter by stepping through the cursor, not with
	 * COUNT. The category branches mirror getCursor, but any categoryId other than 10, 13, 14 or
	 * 15 falls into the all-categories branch, and there is no paging. The result counts any read
	 * state the filter picks, not only unread rows. A null argument throws inside the try and
	 * returns 0.
	 */
	public Integer getMessageCount(String userID,String categoryId ,String readStatus){
		int unReadCounts=0;
		SQLiteDatabase db =null;
		Cursor c = null;
		System.out.println("分类ID/redaStatus："+categoryId+"/"+readStatus);
		try {
			db = openHelp.getWritableDatabase();
			if (categoryId.equals("10")) {
				if (readStatus.equals("-1")) {
					// removeStatus is bound as the string "1" here, while the filtered branches
					// write removeStatus = 1 into the SQL; both select the same rows.
					c = db.rawQuery("select * from  messageCenter  where (categoryId = "+categoryId+" or categoryId =  11)  and removeStatus = ? and userId = ?", new String[]{"1",userID});
				}else{
					c = db.rawQuery("select * from  messageCenter  where (categoryId = "+categoryId+" or categoryId =  11) and readStatus = ? and userId = ? and removeStatus = 1", new String[]{readStatus,userID});
				}
			
			} else if (categoryId.equals("13")) {
				if (readStatus.equals("-1")) {
					c = db.rawQuery("select * from  messageCenter  where categoryId = "+categoryId+" and removeStatus = ? and userId = ?", new String[]{"1",userID});
				}else{
					c = db.rawQuery("select * from  messageCenter  where categoryId = "+categoryId+" and readStatus = ? and userId = ? and removeStatus = 1", new String[]{readStatus,userID});
				}
			
			} else if (categoryId.equals("14")) {
				if (readStatus.equals("-1")) {
					c = db.rawQuery("select * from  messageCenter  where categoryId = "+categoryId+" and removeStatus = ? and userId = ?", new String[]{"1",userID});
				}else{
					c = db.rawQuery("select * from  messageCenter  where categoryId = "+categoryId+" and readStatus = ? and userId = ? and removeStatus = 1", new String[]{readStatus,userID});
				}
			
			} else if (categoryId.equals("15")) {
				if (readStatus.equals("-1")) {
					c = db.rawQuery("select * from  messageCenter  where categoryId = "+categoryId+" and removeStatus = ? and userId = ?", new String[]{"1",userID});
				}else{
					c = db.rawQuery("select * from  messageCenter  where categoryId = "+categoryId+" and readStatus = ? and userId = ? and removeStatus = 1", new String[]{readStatus,userID});
				}
			
			} else {
				if (readStatus.equals("-1")) {
					c = db.rawQuery("select * from  messageCenter  where (categoryId =  10 or categoryId =  11 or categoryId =  13 or categoryId =  14 or categoryId =  15) and removeStatus = ? and userId = ?", new String[]{"1",userID});
				}else{
					c = db.rawQuery("select * from  messageCenter  where (categoryId =  10 or categoryId =  11 or categoryId =  13 or categoryId =  14 or categoryId =  15) and readStatus = ? and userId = ? and removeStatus = 1", new String[]{readStatus,userID});
				}
				
			}
			
			// If an exception occurs midway, the count reached so far is returned.
			while(c.moveToNext()){
				unReadCounts++;
			}
		} catch (Exception e) {
			System.out.println("getUnReadMessage_Exception");
		}finally {
			if (c != null && !c.isClosed()) c.close();
			if (db != null && db.isOpen()) db.close();
		}
		return unReadCounts;
	}

	/**
	 * Takes an Object and casts it, so a non-SystemMessage argument ends in the catch with nothing
	 * written. Every field is passed through String.valueOf, so a null field is stored as the text
	 * "null" rather than SQL NULL.
	 */
	public void insert(Object message) {
		SQLiteDatabase db =null;
		try {
			db = openHelp.getWritableDatabase();
			SystemMessage sms = (SystemMessage)message;
			db.execSQL("insert into messageCenter (msgId,userId,categoryId,msgTitle,msgDate,msgParameter,msgContent,msgContentTwo,msgContentThree,readStatus,msgSetting,removeStatus,lastUpdateTime,updateStatus)"
					+" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{String.valueOf(sms.getMsgId()),String.valueOf(sms.getUserId()),String.valueOf(sms.getCategoryId()),String.valueOf(sms.getMsgTitle()),
					String.valueOf(sms.getMsgDate()),String.valueOf(sms.getMsgParameter()),String.valueOf(sms.getMsgContent()),String.valueOf(sms.getMsgContentTwo()),String.valueOf(sms.getMsgContentThree()),String.valueOf(sms.getReadStatus()),
					String.valueOf(sms.getMsgSetting()),String.valueOf(sms.getRemoveStatus()),String.valueOf(sms.getLastUpdateTime()),String.valueOf(sms.getUpdateStatus())});
			
		} catch (Exception e) {
			System.out.println("insert_Exception");
		}finally {
			if (db != null && db.isOpen()) db.close();
		}
	}
	/**
	 * Rewrites the columns in cv on rows matching both msgId and userId. It returns the number of
	 * rows changed, 0 when none match.
	 */
	public int update(ContentValues cv,String msgID, String userId) {
		SQLiteDatabase db = null;
		// If the update throws, the method returns this starting value of 0, as no row changed.
		int rows = 0;
		try {
			db = openHelp.getWritableDatabase();
			String where = "msgId = ? and userId = ?";
			String[] args = { String.valueOf(msgID),String.valueOf(userId)};
			rows = db.update("messageCenter", cv, where, args);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("update_Exception");
		}finally {
			if (db != null && db.isOpen()) db.close();
		}
		return rows;
	}
	
	public void delete(int id,String table) {
		
	}
	
	//更新到数据库
	public void modifyLocalDate(List<SystemMessage> modifyList) {
		
		if (modifyList!=null) {
			for(int i = 0;i<modifyList.size();i++){
				SystemMessage sms = modifyList.get(i);
				sms.setUpdateStatus(1);
				update(toContentValues(sms), sms.getMsgId(), sms.getUserId());
			}
		}
	}
	
	//封装查询 下一条消息
	public SystemMessage selectAll(int categoryId,int readStatus ,String userId,int position) {
		Cursor c = null;
		SQLiteDatabase db = null;
		SystemMessage sms = null;
		try {
			
			db = openHelp.getWritableDatabase();
			String sql ="";
			//readStatus == -1 表示未筛选
			//categoryId  == -1表示全部   其他自取          
			if (categoryId ==10) {
				if (readStatus == -1) {
					sql = "select * from messageCenter where (categoryId = 10 or categoryId =  11) and userId = ? and  removeStatus = 1 order by msgDate desc ";
				}else{
					
					// readStatus and categoryId are ints here, so concatenating them can only put
					// digits, or a leading minus sign, into the SQL.
					sql = "select * from messageCenter where (categoryId = 10 or categoryId =  11) and userId = ? and  removeStatus = 1 and readStatus = "+ readStatus +" order by msgDate desc ";
				}
			}  else if(categoryId == -1){
				if (readStatus == -1) {
					sql = "select * from messageCenter where userId = ? and (categoryId =  10 or categoryId =  11 or categoryId =  13 or categoryId =  14 or categoryId =  15) and removeStatus = 1 order by msgDate desc ";
				}else{
					sql = "select * from messageCenter where userId = ? and (categoryId =  10 or categoryId =  11 or categoryId =  13 or categoryId =  14 or categoryId =  15) and removeStatus = 1 and readStatus = "+ readStatus +" order by msgDate desc ";
				}
			}else{
				if (readStatus == -1) {
					// Any categoryId other than 10 or -1, such as 13, filters on that single
					// category. Unlike the other category-10 branch, category 11 is not included.
					sql = "select * from messageCenter where categoryId = "+categoryId+" and userId = ? and  removeStatus = 1 order by msgDate desc ";
				}else{
					sql = "select * from messageCenter where categoryId = "+categoryId+" and userId = ? and  removeStatus = 1 and readStatus = "+ readStatus +" order by msgDate desc ";
				}
			}
		    c = db.rawQuery(sql,new String[] {String.valueOf(userId)});
		    // moveToPosition returns false for a negative position or one at or past the row
		    // count, for example position 5 when four rows match. That leads to null.
		    boolean isHas = c.moveToPosition(position);
		    if (isHas) {
		    	sms =  new SystemMessage();
		    	sms.setMsgId(c.getString(c.getColumnIndex("msgId")));
		    	sms.setUserId(c.getString(c.getColumnIndex("userId")));
		    	sms.setCategoryId(c.getString(c.getColumnIndex("categoryId")));
		    	sms.setMsgTitle(c.getString(c.getColumnIndex("msgTitle")));
		    	sms.setMsgDate(c.getLong(c.getColumnIndex("msgDate")));
		    	sms.setMsgParameter(c.getString(c.getColumnIndex("msgParameter")));
		    	sms.setMsgContent(c.getString(c.getColumnIndex("msgContent")));
		    	sms.setMsgContentTwo(c.getString(c.getColumnIndex("msgContentTwo")));
		    	sms.setMsgContentThree(c.getString(c.getColumnIndex("msgContentThree")));
		    	sms.setReadStatus(c.getInt(c.getColumnIndex("readStatus")));
		    	sms.setMsgSetting(c.getInt(c.getColumnIndex("msgSetting")));
		    	sms.setRemoveStatus(c.getInt(c.getColumnIndex("removeStatus")));
		    	sms.setLastUpdateTime(c.getLong(c.getColumnIndex("lastUpdateTime")));
		    	sms.setUpdateStatus(c.getInt(c.getColumnIndex("updateStatus")));
		    	// Returning inside try still runs the finally block, so the cursor and database
		    	// are closed before the caller gets the object.
		    	return sms;
			}else {
				return null;
			}
		} catch (Exception e) {
			System.out.println("selectAll_Exception");
		}finally {
			if (c != null && !c.isClosed()) c.close();
			if (db != null && db.isOpen()) db.close();
		}
		
		return sms;
	}
	
	//接口返回的消息列表合并到数据库
	public void listMerger(List<SystemMessage> sysMessageList,String agentId,Context context) {
		// A second DAO is used for findByID; its own helper opens and closes its database while
		// this method keeps db open.
		SysMessageDAO dao = new SysMessageDAO(context);
		SystemMessage sms=null;
		// The database is opened outside the try, so a failure here reaches the caller instead of
		// being caught.
		SQLiteDatabase db = openHelp.getWritableDatabase();
		try {
			for(int i =0;sysMessageList!=null&&i<sysMessageList.size();i++){
				sms = sysMessageList.get(i);
				sms.setUpdateStatus(1);
				List<SystemMessage> list = dao.findByID(agentId, sms.getMsgId());
				//是否保存过这个移动端生成消息
				if (list.size()==0) {
					//没有查询到这个消息 新增到本地
					db.execSQL("insert into messageCenter (msgId,userId,categoryId,msgTitle,msgDate,msgParameter,msgContent,msgContentTwo,msgContentThree,readStatus,msgSetting,removeStatus,lastUpdateTime,updateStatus)"
							+" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{String.valueOf(sms.getMsgId()),String.valueOf(sms.getUserId()),String.valueOf(sms.getCategoryId()),String.valueOf(sms.getMsgTitle()),
							String.valueOf(sms.getMsgDate()),String.valueOf(sms.getMsgParameter()),String.valueOf(sms.getMsgContent()),String.valueOf(sms.getMsgContentTwo()),String.valueOf(sms.getMsgContentThree()),String.valueOf(sms.getReadStatus()),
							String.valueOf(sms.getMsgSetting()),String.valueOf(sms.getRemoveStatus()),String.valueOf(sms.getLastUpdateTime()),String.valueOf(sms.getUpdateStatus())});
				}else{
					
					// Runs once per local match. If the incoming copy is removed (0), it
					// overwrites the local row. If neither side is removed and the incoming copy
					// is unread (0), it also overwrites. In every other case the local row is
					// kept, for example when it is removed locally but not on the server, or when
					// the incoming copy is read.
					for (int j = 0; j < list.size(); j++) {
						SystemMessage sms1 = list.get(j);
						
						if (sms.getRemoveStatus()==0) {
							//客户端删除了该消息
							String where = "msgId = ? and userId = ?";
							String[] args = { String.valueOf(sms.getMsgId()),String.valueOf(sms.getUserId())};
							db.update("messageCenter", toContentValues(sms), where, args);
						}else if (sms.getRemoveStatus()!=0&&sms1.getRemoveStatus()!=0) {
							//两边都没删除
							if (sms.getReadStatus()==0) {
								//客户端没有读取
								String where = "msgId = ? and userId = ?";
								String[] args = { String.valueOf(sms.getMsgId()),String.valueOf(sms.getUserId())};
								db.update("messageCenter", toContentValues(sms), where, args);
							}
						}
					}
					
				}
			}
			
		} catch (Exception e) {
			System.out.println("listMerger_Exception");
		}finally {
			if (db.isOpen()) db.close();
		}
		
	}
	
	/**
	 * Builds a full-row ContentValues keyed by the table's column names, used by update and
	 * listMerger to overwrite every column at once, including msgId and userId with their current
	 * values.
	 */
	public ContentValues toContentValues(SystemMessage sms){
		ContentValues cv = new ContentValues();
		cv.put("msgId", sms.getMsgId());
		cv.put("userId", sms.getUserId());
		cv.put("categoryId", sms.getCategoryId());
		cv.put("msgTitle", sms.getMsgTitle());
		cv.put("msgDate", sms.getMsgDate());
		cv.put("msgParameter", sms.getMsgParameter());
		cv.put("msgContent", sms.getMsgContent());
		cv.put("msgContentTwo", sms.getMsgContentTwo());
		cv.put("msgContentThree", sms.getMsgContentThree());
		cv.put("readStatus", sms.getReadStatus());
		cv.put("msgSetting", sms.getMsgSetting());
		cv.put("removeStatus", sms.getRemoveStatus());
		cv.put("lastUpdateTime", Long.valueOf(sms.getLastUpdateTime()));
		cv.put("updateStatus", sms.getUpdateStatus());
		return cv;
	}

}
