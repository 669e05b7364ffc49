/*
 * Reads and writes cached static file, resource and resource-update records in the sfss_message
 * database, mapping each table row to a domain object and back. Most methods follow the same
 * pattern. They open the database through openHelp, run a parameterized statement, copy columns
 * into a new object per row, and close the cursor and database in finally. Errors are caught and
 * printed instead of thrown, so callers see an empty or partial list, or null, rather than an
 * exception. getCursor works differently: it leaves its cursor open for the caller, and findAll
 * uses it to build one page of files.
 */
package com.lanvibex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evletix.einsu.util.Global;
import com.n22.tplife.syncresource.domain.StaticFileInfo;
import com.n22.tplife.syncresource.domain.StaticResourceInfo;
import com.n22.tplife.syncresource.domain.StaticResourceUpdate;

import java.util.ArrayList;
import java.util.List;

public class StaticResourceDAO {


    /**
     * Shared by every method. Each call asks it for the database, and every method except
     * getCursor closes that database again before returning.
     */
    private MyOpenHelp openHelp;
    /**
     * Each DAO instance builds its own helper, passing the same sfss_message name that
     * SysMessageCagegoryDAO passes.
     */
    public StaticResourceDAO(Context context) {
        openHelp = new MyOpenHelp(context, "sfss_message");
    }
    
    /**
     * 通过fileType 获取路径
     * @param fileType
     * @return
     */
    public String getPath(String fileType){
        Cursor c = null;
        SQLiteDatabase db = null;
        String path;
        try {
            path= new String();
            db = openHelp.getWritableDatabase();
            c = db.rawQuery("select * from resCatalogue where fileType = ?", new String[] { fileType });
            // Only the first matching row counts; further rows with the same fileType are ignored
            // and no match gives null. The value is read before returning, and finally still runs
            // afterwards to close cursor and database, so the returned String no longer depends on
            // the cursor.
            if(c.moveToNext()){
                path =  c.getString(c.getColumnIndex("fileDirs"));
                return path;
            }else{
                return null;
            }
        }catch (Exception e) {
            System.out.println("getPath_Exception");
        }finally{
            if (c != null && !c.isClosed()) {
                c.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        // Reached only when the query or the column read throws. The exception is printed by name
        // only, and the caller gets the same null as for no match, so the two cases cannot be told
        // apart.
        return null;
        
    }
    
    /**
     * Returns an open cursor over one page of StaticFile rows, newest UPLOAD_TIME first. The
     * caller owns it and must close it, and the database it came from is not closed here. The page
     * comes from the shared Global.startPosition and Global.messageListRows, so both must be set
     * before calling.
     */
    public Cursor getCursor() {
        SQLiteDatabase db = openHelp.getWritableDatabase();
        String sql = "select * from StaticFile  order by UPLOAD_TIME desc limit ?,?";
        // SQLite reads LIMIT a,b as offset a and count b. For example, startPosition 20 and
        // messageListRows 10 skip 20 rows and return up to 10, the 21st to 30th newest. The
        // numbers are joined with "" because rawQuery only takes String arguments.
        Cursor mCursor = db.rawQuery(sql, new String[]{Global.startPosition+"", Global.messageListRows+""});
        return mCursor;
    }
    
    /**
     * 通过文件id 获取StaticFileInfo的列表
     * @param FileId
     * @return
     */
    public List<StaticFileInfo> findByID(String FileId) {
        Cursor c = null;
        SQLiteDatabase db = null;
        List<StaticFileInfo> list = new ArrayList<StaticFileInfo>();
        try {
            db = openHelp.getWritableDatabase();
            c = db.rawQuery("select * from StaticFile where FILE_ID = ?", new String[] { FileId });
            // FILE_ID is not treated as unique, so every matching row becomes its own
            // StaticFileInfo, and no match gives an empty list.
            while (c.moveToNext()) {
            StaticFileInfo smc = new StaticFileInfo();
            smc.setFileId(c.getString(c.getColumnIndex("FILE_ID")));
            smc.setMd5Code(c.getString(c.getColumnIndex("MD5_CODE")));
            smc.setFileName(c.getString(c.getColumnIndex("FILE_NAME")));
            smc.setUrl(c.getString(c.getColumnIndex("LINK_URL")));
            smc.setFileType(c.getInt(c.getColumnIndex("FILE_TYPE")));
            smc.setFileSuffix(c.getString(c.getColumnIndex("FILE_SUFFIX")));
            smc.setFileSize(c.getLong(c.getColumnIndex("FILE_SIZE")));
            smc.setLoadsize(c.getLong(c.getColumnIndex("LOAD_SIZE")));
            smc.setUploadTime(c.getLong(c.getColumnIndex("UPLOAD_TIME")));
            smc.setStatus(c.getInt(c.getColumnIndex("STATUS")));
            smc.setForceFlag(c.getInt(c.getColumnIndex("FORCE_FLAG")));
            smc.setUpload_file(c.getInt(c.getColumnIndex("UPLOAD_FILE")));
      list.add(smc);
        }
    }catch (Exception e) {
      // The list is filled row by row, so if a column read fails midway, the rows added before the
      // failure are still returned.
      System.out.println("List< StaticFileInfo> findByID_Exception");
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
    /**
     * 分页获取StaticFileInfo的列表
     * @return
     */
    public List<StaticFileInfo> findAll() {
        Cursor c = null;
        SQLiteDatabase db = null;
        List<StaticFileInfo> list = new ArrayList<StaticFileInfo>();
        try {
            db = openHelp.getWritableDatabase();
            // The query and its paging come from getCursor, so the list holds at most
            // Global.messageListRows files, starting at Global.startPosition. This method takes
            // ownership of that cursor and closes it in finally, together with db.
            c = getCursor();
            while (c.moveToNext()) {
            StaticFileInfo smc = new StaticFileInfo();
            smc.setFileId(c.getString(c.getColumnIndex("FILE_ID")));
            smc.setMd5Code(c.getString(c.getColumnIndex("MD5_CODE")));
            smc.setFileName(c.getString(c.getColumnIndex("FILE_NAME")));
            smc.setUrl(c.getString(c.getColumnIndex("LINK_URL")));
            smc.setFileType(c.getInt(c.getColumnIndex("FILE_TYPE")));
            smc.setFileSuffix(c.getString(c.getColumnIndex("FILE_SUFFIX")));
            smc.setFileSize(c.getLong(c.getColumnIndex("FILE_SIZE")));
            smc.setLoadsize(c.getLong(c.getColumnIndex("LOAD_SIZE")));
            smc.setUploadTime(c.getLong(c.getColumnIndex("UPLOAD_TIME")));
            smc.setStatus(c.getInt(c.getColumnIndex("STATUS")));
            smc.setForceFlag(c.getInt(c.getColumnIndex("FORCE_FLAG")));
            smc.setUpload_file(c.getInt(c.getColumnIndex("UPLOAD_FILE")));
      list.add(smc);
        }
    }catch (Exception e) {
      System.out.println("findAll_Exception");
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
    /**
     * 获取uploadstatus 状态的文件的列表
     * @param uploadstatus
     * @return
     */
    public List<StaticFileInfo> unstallFile(String uploadstatus){
        Cursor c = null;
        SQLiteDatabase db = null;
        List<StaticFileInfo> list = new ArrayList<StaticFileInfo>();
        try {
            db = openHelp.getWritableDatabase();
            // uploadstatus is compared as text with UPLOAD_FILE, which insertStaticFile writes as
            // the text of an int. For example, getUpload_file() 1 is stored as "1", and passing
            // "1" here finds that row.
            c = db.rawQuery("select * from StaticFile where UPLOAD_FILE = ? ", new String[] { uploadstatus });
            while (c.moveToNext()) {
            StaticFileInfo smc = new StaticFileInfo();
            smc.setFileId(c.getString(c.getColumnIndex("FILE_ID")));
            smc.setMd5Code(c.getString(c.getColumnIndex("MD5_CODE")));
            smc.setFileName(c.getString(c.getColumnIndex("FILE_NAME")));
            smc.setUrl(c.getString(c.getColumnIndex("LINK_URL")));
            smc.setFileType(c.getInt(c.getColumnIndex("FILE_TYPE")));
            smc.setFileSuffix(c.getString(c.getColumnIndex("FILE_SUFFIX")));
            smc.setFileSize(c.getLong(c.getColumnIndex("FILE_SIZE")));
            smc.setLoadsize(c.getLong(c.getColumnIndex("LOAD_SIZE")));
            smc.setUploadTime(c.getLong(c.getColumnIndex("UPLOAD_TIME")));
            smc.setStatus(c.getInt(c.getColumnIndex("STATUS")));
            smc.setForceFlag(c.getInt(c.getColumnIndex("FORCE_FLAG")));
            smc.setUpload_file(c.getInt(c.getColumnIndex("UPLOAD_FILE")));
      list.add(smc);
        }
    }catch (Exception e) {
      System.out.println("unstallFile_Exception");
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
    
    
    /**
     * 通过id 获取资源列表
     * @param FileId
     * @return
     */
    public List<StaticResourceInfo> findByStaticResourceID(String FileId) {
        Cursor c = null;
        SQLiteDatabase db = null;
        List<StaticResourceInfo> list = new ArrayList<StaticResourceInfo>();
        try {
            db = openHelp.getWritableDatabase();
            c = db.rawQuery("select * from StaticResource where RESOURCE_ID = ? ", new String[] { FileId });
            while (c.moveToNext()) {
                StaticResourceInfo smc = new StaticResourceInfo();
                // This table keeps only the FILE_ID of the linked file. The attached
                // StaticFileInfo is therefore a fresh object holding just that id, with its other
                // fields at their defaults; the full file record has to be fetched with findByID.
                StaticFileInfo info = new StaticFileInfo();
                smc.setDefaultFileInfo(info);
                smc.setResourceId(c.getString(c.getColumnIndex("RESOURCE_ID")));
                smc.getDefaultFileInfo().setFileId(c.getString(c.getColumnIndex("FILE_ID")));
                smc.setUseDeviceType(c.getInt(c.getColumnIndex("USE_DEVICE_TYPE")));
                smc.setStatus(c.getInt(c.getColumnIndex("STATUS")));
                smc.setCreateTime(c.getLong(c.getColumnIndex("CREATE_TIME")));
                smc.setLastUpdateTime(c.getLong(c.getColumnIndex("LAST_UPDATE_TIME")));
                smc.setDescription(c.getString(c.getColumnIndex("DESCRIPTION")));
                smc.setResourceType(c.getInt(c.getColumnIndex("RESOURCE_TYPE")));
                list.add(smc);
            }
        }catch (Exception e) {
            System.out.println("findByStaticResourceID_Exception");
            e.printStackTrace();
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
    /**
     * 获取所有资源列表
     * @return
     */
    public List<StaticResourceInfo> findByStaticResourceAll() {
        Cursor c = null;
        SQLiteDatabase db = null;
        List<StaticResourceInfo> list = new ArrayList<StaticResourceInfo>();
        try {
            db = openHelp.getWritableDatabase();
            // No filter and no paging: every StaticResource row is mapped and held in memory at
            // once.
            c = db.rawQuery("select * from StaticResource ", null);
            while (c.moveToNext()) {
                StaticResourceInfo smc = new StaticResourceInfo();
                StaticFileInfo info = new StaticFileInfo();
                smc.setDefaultFileInfo(info);
                smc.setResourceId(c.getString(c.getColumnIndex("RESOURCE_ID")));
                smc.getDefaultFileInfo().setFileId(c.getString(c.getColumnIndex("FILE_ID")));
                smc.setUseDeviceType(c.getInt(c.getColumnIndex("USE_DEVICE_TYPE")));
                smc.setStatus(c.getInt(c.getColumnIndex("STATUS")));
                smc.setCreateTime(c.getLong(c.getColumnIndex("CREATE_TIME")));
                smc.setLastUpdateTime(c.getLong(c.getColumnIndex("LAST_UPDATE_TIME")));
                smc.setDescription(c.getString(c.getColumnIndex("DESCRIPTION")));
                smc.setResourceType(c.getInt(c.getColumnIndex("RESOURCE_TYPE")));
                list.add(smc);
            }
        }catch (Exception e) {
            System.out.println("findByStaticResourceAll_Exception");
            e.printStackTrace();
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
    
    /**
     * 通过id 获取资源更新列表
     * @param FileId
     * @return
     */
    public List<StaticResourceUpdate> findByResourceUpdateID(String FileId) {
        Cursor c = null;
        SQLiteDatabase db = null;
        List<StaticResourceUpdate> list = new ArrayList<StaticResourceUpdate>();
        try {
            db = openHelp.getWritableDatabase();
            c = db.rawQuery("select * from ResourceUpdate where UPDATE_ID = ? ", new String[] { FileId });
            while (c.moveToNext()) {
                StaticResourceUpdate smc = new StaticResourceUpdate();
                // As with resources, only FILE_ID is filled in the attached StaticFileInfo;
                // findByID gives the rest.
                StaticFileInfo info = new StaticFileInfo();
                smc.setFileInfo(info);
                smc.setUpdateId(c.getString(c.getColumnIndex("UPDATE_ID")));
                smc.setResourceId(c.getString(c.getColumnIndex("RESOURCE_ID")));
                smc.getFileInfo().setFileId(c.getString(c.getColumnIndex("FILE_ID")));
                smc.setStartDate(c.getLong(c.getColumnIndex("START_DATE")));
                smc.setEndDate(c.getLong(c.getColumnIndex("END_DATE")));
                smc.setStatus(c.getInt(c.getColumnIndex("STATUS")));
                smc.setCreateTime(c.getLong(c.getColumnIndex("CREATE_TIME")));
                smc.setLastUpdateTime(c.getLong(c.getColumnIndex("LAST_UPDATE_TIME")));
                smc.setUpdateContent(c.getString(c.getColumnIndex("UPDATE_CONTENT")));
                list.add(smc);
            }
        }catch (Exception e) {
            System.out.println("findByResourceUpdateID Exception");
            // Returning from catch still runs the finally block first, so cursor and database are
            // closed. The list holds any rows mapped before the failure.
            return list;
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
    /**
     * 获取所有资源更新列表
     * @return
     */
    public List<StaticResourceUpdate> findByResourceUpdateALL() {
        Cursor c = null;
        SQLiteDatabase db = null;
        List<StaticResourceUpdate> list = new ArrayList<StaticResourceUpdate>();
        try {
            db = openHelp.getWritableDatabase();
            // Loads every ResourceUpdate row, unfiltered and unpaged, with the same mapping as
            // findByResourceUpdateID.
            c = db.rawQuery("select * from ResourceUpdate ", null);
            while (c.moveToNext()) {
                StaticResourceUpdate smc = new StaticResourceUpdate();
                StaticFileInfo info = new StaticFileInfo();
                smc.setFileInfo(info);
                smc.setUpdateId(c.getString(c.getColumnIndex("UPDATE_ID")));
                smc.setResourceId(c.getString(c.getColumnIndex("RESOURCE_ID")));
                smc.getFileInfo().setFileId(c.getString(c.getColumnIndex("FILE_ID")));
                smc.setStartDate(c.getLong(c.getColumnIndex("START_DATE")));
                smc.setEndDate(c.getLong(c.getColumnIndex("END_DATE")));
                smc.setStatus(c.getInt(c.getColumnIndex("STATUS")));
                smc.setCreateTime(c.getLong(c.getColumnIndex("CREATE_TIME")));
                smc.setLastUpdateTime(c.getLong(c.getColumnIndex("LAST_UPDATE_TIME")));
                smc.setUpdateContent(c.getString(c.getColumnIndex("UPDATE_CONTENT")));
                list.add(smc);
            }
        }catch (Exception e) {
            System.out.println("findByResourceUpdateALL Exception");
            return list;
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
    /**
     * cv is cast to StaticResourceInfo. Any other type throws ClassCastException, which is caught
     * and printed, so nothing is inserted and the caller is not told.
     */
    public void insertStaticResource(Object cv){
        SQLiteDatabase db = null;
        StaticResourceInfo sms = null;
        try {
            db = openHelp.getWritableDatabase();
            sms = (StaticResourceInfo) cv;
            // Numeric values are bound as text through + "", and text values are bound as they
            // are, so a null text is stored as SQL NULL. getDefaultFileInfo must be non-null,
            // since its FILE_ID is read here.
            db.execSQL("insert into StaticResource (RESOURCE_ID,FILE_ID,USE_DEVICE_TYPE,STATUS,CREATE_TIME,LAST_UPDATE_TIME,DESCRIPTION,RESOURCE_TYPE) values(?,?,?,?,?,?,?,?)", 
                    new Object[]{  sms.getResourceId(),  
                            sms.getDefaultFileInfo().getFileId(),   
                            sms.getUseDeviceType() + "",   
                            sms.getStatus()+ "",   
                            sms.getCreateTime()+ "" ,   
                            sms.getLastUpdateTime()+ "",   
                            sms.getDescription(),  
                            sms.getResourceType() + ""});
        }catch (Exception e) {
            e.printStackTrace();
            System.out.println("insertStaticResource_Exception");
        }finally{
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }
    
    public void insertResourceUpdate(Object cv){
        SQLiteDatabase db = null;
        StaticResourceUpdate sru = null;
        try {
           db = openHelp.getWritableDatabase();
           sru = (StaticResourceUpdate) cv;
           // Bound the same way as insertStaticResource: numbers go in as text and text fields as
           // they are, so a null updateId or content becomes SQL NULL. getFileInfo must be
           // non-null; otherwise the NullPointerException is caught and no row is written.
           db.execSQL("insert into ResourceUpdate (UPDATE_ID,RESOURCE_ID,FILE_ID,START_DATE,END_DATE,STATUS,CREATE_TIME,LAST_UPDATE_TIME,UPDATE_CONTENT) values(?,?,?,?,?,?,?,?,?)", 
                   new Object[]{  sru.getUpdateId(),  
                           sru.getResourceId(),   
                           sru.getFileInfo().getFileId(),   
                           sru.getStartDate()+ "",   
                           sru.getEndDate()+ "" ,   
                           sru.getStatus()+ "",   
                           sru.getCreateTime()+ "",   
                           sru.getLastUpdateTime()+ "",   
                           sru.getUpdateContent()});
       }catch (Exception e) {
           e.printStackTrace();
           System.out.println("insertResourceUpdate_Exception");
       }finally{
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }
    public void insertStaticFile(Object cv){
        SQLiteDatabase db = null;
        StaticFileInfo sru = null;
        try {
           db = openHelp.getWritableDatabase();
           sru = (StaticFileInfo) cv;
           // Unlike the other inserts, every value here gets + "", text included, so a null field
           // is stored as the four-letter text null, not SQL NULL. For example, a missing MD5 code
           // later comes back from findByID as the String "null".
           db.execSQL("insert into StaticFile (FILE_ID,MD5_CODE,FILE_NAME,LINK_URL,FILE_TYPE,FILE_SUFFIX,FILE_SIZE,LOAD_SIZE,UPLOAD_TIME,STATUS,FORCE_FLAG,UPLOAD_FILE) values(?,?,?,?,?,?,?,?,?,?,?,?)", 
                   new Object[]{ sru.getFileId() + "",  
                           sru.getMd5Code() + "",
                           sru.getFileName() + "",
                           sru.getUrl() + "",
                           sru.getFileType()+ "",  
                           sru.getFileSuffix() + "",   
                           sru.getFileSize() + "",   
                           sru.getLoadsize()+ "",   
                           sru.getUploadTime()+ "" ,   
                           sru.getStatus()+ "",   
                           sru.getForceFlag() + "",
                           sru.getUpload_file() + ""
                           });
       }catch (Exception e) {
           // Any failure, from the cast to execSQL itself, ends here. The row is not written and
           // the method returns normally, so callers cannot detect it.
           e.printStackTrace();
           System.out.println("insertStaticFile_Exception");
       }finally{
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }
}
