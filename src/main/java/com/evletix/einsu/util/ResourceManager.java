/*
 * Synchronizes static resource metadata with the server and then downloads one resource file.
 * loadResList builds a sync request on a worker thread, using the agent ID from shared preferences
 * and the last sync time that GlobleConfigDAO stores, then posts handling of the reply to the
 * view's UI thread. On success it records the current time as the new sync point, merges the
 * returned resources and updates into the database through listMerger, and stores the first
 * resource's file info in staticFileInfo. loadResource then downloads that file or resumes it on
 * another thread. Error, fail and timeout codes, and exceptions in the request block, are shown in
 * a MessageBox.
 */
package com.evletix.einsu.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.n22.tplife.syncresource.domain.StaticFileInfo;
import com.n22.tplife.syncresource.domain.StaticResourceInfo;
import com.n22.tplife.syncresource.domain.StaticResourceUpdate;
import com.n22.tplife.syncresource.domain.SyncRequest;
import com.n22.tplife.syncresource.domain.SyncResponse;
import com.n22.tplife.syncresource.domain.SyncStaticResource;
import com.lanvibex.activity.Panel;
import com.lanvibex.database.GlobleConfigDAO;
import com.lanvibex.database.StaticResourceDAO;
import com.lanvibex.widgets.FileDownloader;
import com.lanvibex.widgets.MessageBox;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResourceManager {
	
	private Context context;
	private View view;
	/**
	 * Written by the UI-thread reply handler and read by loadResource's thread; loadResource must
	 * not run before it is set.
	 */
	private StaticFileInfo staticFileInfo;
	private String agentID;
	
	public ResourceManager(Context context,View view){
		this.context = context;
		this.view = view;
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	private void initResCatalogue() {
	}
	
	/**
	 * 获取资源列表信息
	 */
	public void loadResList() {

		// Network and database work runs off the UI thread; every UI change goes through
		// view.post.
		new Thread(new Runnable() {
			@Override
			public void run() {

				

					// 服务端访问
					IServiceCenterService iServiceCenterService = new IServiceCenterService();

					SyncRequest syncRequest = new SyncRequest();//请求报文体对象

					List<SyncStaticResource> syncList = new ArrayList<SyncStaticResource>();
					SyncStaticResource syncStaticResource = new SyncStaticResource();//请求报文体对象
					syncStaticResource.setSynCode("sync_static_resource");
					
					// The agent ID comes from the private "userId" preferences file and falls back
					// to "1111" when the key is absent.
					SharedPreferences userIdSPF = context.getSharedPreferences("userId", Context.MODE_PRIVATE);
					String agentID = userIdSPF.getString("userId", "1111");
					GlobleConfigDAO gcd = new GlobleConfigDAO(context);
					// 使用设备类型
					syncStaticResource.setUseDeviceType(3);
					// 最新更新时间;
					Long sycTime = gcd.findStaticResSycTime(agentID);
					// A stored time of -1 is treated as no earlier sync, and the request is then
					// sent without a last-sync date.
					if(sycTime!=-1){
						
						// The stored value is epoch milliseconds, turned into text by DateTool
						// before it is sent.
						syncStaticResource.setLastSyncDate(DateTool.DateToStringYMDHSS(new Date(sycTime)));
					}

					syncList.add(syncStaticResource);
					syncRequest.setSyncList(syncList);

					try {
						// This call blocks the worker thread; the reply, the DAO and agentID are
						// then captured by the Runnable posted below.
						XmlResponse xmlResponse = iServiceCenterService.loadResourceList(syncRequest);
						// 调接口成功
						// 处理响应结果

						view.post(new Runnable() {
							private MessageBox box;
							@Override
							public void run() {
								// Codes are tested in the order Error, Fail, then session timeout,
								// and any other code on a non-null reply counts as success. A null
								// reply falls through every branch, so nothing is shown.
								if (xmlResponse != null
										&& Global.RETURNERROR.equals(xmlResponse
												.getReturnCode())) {
									box = new MessageBox(context, 1);
									box.build(xmlResponse.getReturnInf());
								} else if (xmlResponse != null
										&& Global.RETURNFAIL.equals(xmlResponse
												.getReturnCode())) {
									box = new MessageBox(context, 1);
									box.build(xmlResponse.getReturnInf());
								} else if (xmlResponse != null
										&& Global.RETURNTIMEOUT.equals(xmlResponse
												.getReturnCode())) {
									// For a timeout the context must be a Panel, since it is cast
									// to one to build the timeout box.
									box = ((Panel)context).timeOut((Panel)context);
									box.build(xmlResponse.getReturnInf());
								} else if (xmlResponse != null) {
									// The success path casts to SyncResponse, so the service must
									// return that subtype on success.
									SyncResponse syncResponse = (SyncResponse) xmlResponse;
									//插入数据库同步资源时间点（毫秒值）
									gcd.insertStaticResSycTime((new Date()).getTime(),agentID);
									//合并资源到数据库
									listMerger(syncResponse.getSyncList());
									System.out.println("date=====>"+DateTool.DateToStringYMDHSS(new Date(gcd.findStaticResSycTime(agentID))));
									// Only the first resource of the first sync entry is
									// downloaded, and only when both lists are non-empty.
									if (!syncResponse.getSyncList().isEmpty()
											&& !syncResponse.getSyncList().get(0).getResourceList().isEmpty()) {
										// Set here on the UI thread before loadResource starts its
										// thread, so that thread sees the value.
										staticFileInfo = syncResponse.getSyncList().get(0).getResourceList().get(0).getDefaultFileInfo();
										loadResource();
									}
								}
							}
						});
						
					} catch (Exception e) {
						e.printStackTrace();
						Log.v("调接口失败", "fail");
						// The catch runs on the worker thread, so the error box is posted to the
						// UI thread.
						view.post(new Runnable() {
							@Override
							public void run() {
								new MessageBox(context, 1).build("网络或系统异常，请检查您的网络。");
							}
						});
					}
			}
		}).start();
		

	}

	/**
	 * 获取资源内容：将资源文件信息交给下载程序进行下载
	 */
	public void loadResource() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				FileDownloader fileDownloader = new FileDownloader(
						staticFileInfo, context);
				try {
					// The file name comes from the file ID and suffix under the resource path plus
					// "test/"; for example, ID 42 with suffix "png" gives test/42.png there.
					File file = new File(Path.getResourcePath()+"test/", staticFileInfo.getFileId() +"."+ staticFileInfo.getFileSuffix());
					// 文件已存在但大小与记录的不一致时续传，否则重新下载
					if(file.isFile()
							&&file.length()!= staticFileInfo
							.getFileSize()){
						// Passes the current length, for example 300 for a 300-byte partial copy
						// of a 1000-byte file; a missing file, a directory, or a file already at
						// the recorded size takes the load branch instead.
						fileDownloader.reload(file.length(),"test/");
					}else{
						fileDownloader.load("test/");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}).start();
		

	}
	
	
	/**
	 * Walks each sync entry's resource list and update list. A resource or update is inserted only
	 * when no row with its ID exists, but its file info is inserted whenever present, even for
	 * rows already stored. Empty lists are skipped, but a null list throws on size().
	 */
	private void listMerger(List<SyncStaticResource> list){
//		初始化Dao
		StaticResourceDAO staticResourceDAO =new StaticResourceDAO(context);
	        
		List<StaticResourceInfo> SlistInfo = new ArrayList<StaticResourceInfo>();
		List<StaticResourceUpdate> SupdateList = new ArrayList<StaticResourceUpdate>();
		SyncStaticResource sss;	
				for(int h=0;h<list.size();h++){
					sss = list.get(h);
					List<StaticResourceInfo> SlistInfo2 = sss.getResourceList();
					if(SlistInfo2.size()!=0){
					for(int i=0;i<SlistInfo2.size();i++){
						StaticResourceInfo sinfo = SlistInfo2.get(i);
						List<StaticResourceInfo> slist = staticResourceDAO.findByStaticResourceID(sinfo.getResourceId());
						if(slist.size()==0){
							staticResourceDAO.insertStaticResource(sinfo);
						}
						StaticFileInfo info1 = sinfo.getDefaultFileInfo();
						if(info1!=null){
							staticResourceDAO.insertStaticFile(info1);
						}
						
					}
					}
					List<StaticResourceUpdate> SlistUpdate2 = sss.getResourceUpdateList();
					if(SlistUpdate2.size()!=0){
					for(int i=0;i<SlistUpdate2.size();i++){
						StaticResourceUpdate su = SlistUpdate2.get(i);
						List<StaticResourceUpdate> slist = staticResourceDAO.findByResourceUpdateID(su.getUpdateId());
						if(slist.size()==0){
							staticResourceDAO.insertResourceUpdate(su);
						}
						StaticFileInfo info1 = su.getFileInfo();
						if(info1!=null){
							staticResourceDAO.insertStaticFile(info1);
						}
				
					}
					}
				}
		
				
		
	}
	
	 //根据StaticResourceInfo生成数据库写入用的ContentValues
	  public ContentValues StaticResourceInfocv(StaticResourceInfo aStaticResourceInfo)
      {  
          // The resource must have default file info, because its file ID is read without a null
          // check.
          ContentValues cvINFO = new  ContentValues();
          //ResourceId,DeviceType,ResourceType,Fileid,status,description,createTime,lastUpdateTime
          cvINFO.put("ResourceId", aStaticResourceInfo.getResourceId());
          cvINFO.put("DeviceType", aStaticResourceInfo.getUseDeviceType());
          cvINFO.put("ResourceType", aStaticResourceInfo.getResourceType());
          cvINFO.put("Fileid", aStaticResourceInfo.getDefaultFileInfo().getFileId());
          cvINFO.put("status", aStaticResourceInfo.getStatus());
          cvINFO.put("description", aStaticResourceInfo.getDescription());
          cvINFO.put("createTime", aStaticResourceInfo.getCreateTime());
          cvINFO.put("lastUpdateTime", aStaticResourceInfo.getLastUpdateTime());
          return cvINFO;
      }
      public ContentValues StaticResourceUpdatecv(StaticResourceUpdate aStaticResourceUpdate)
      {  //updateId,resourceId,fileId,useDeviceType,startDate,endDate,status,updateContent,createTime,lastUpdateTime
          // getFileInfo must be non-null here, because its file ID is read directly.
          ContentValues cvUPDATE = new  ContentValues();
          cvUPDATE.put("updateId", aStaticResourceUpdate.getUpdateId());
          cvUPDATE.put("resourceId", aStaticResourceUpdate.getResourceId());
          cvUPDATE.put("fileId", aStaticResourceUpdate.getFileInfo().getFileId());
          cvUPDATE.put("useDeviceType", aStaticResourceUpdate.getUseDeviceType());
          cvUPDATE.put("startDate", aStaticResourceUpdate.getStartDate());
          cvUPDATE.put("endDate", aStaticResourceUpdate.getEndDate());
          cvUPDATE.put("status", aStaticResourceUpdate.getStatus());
          cvUPDATE.put("updateContent", aStaticResourceUpdate.getUpdateContent());
          cvUPDATE.put("createTime", aStaticResourceUpdate.getCreateTime());
          cvUPDATE.put("lastUpdateTime", aStaticResourceUpdate.getLastUpdateTime());
          return cvUPDATE;
      }
}
