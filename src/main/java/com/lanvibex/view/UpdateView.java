/*
 * Dialog-style screen that lists the changes in a new app version and downloads its APK on
 * request. It reads a VersionResult from the session under "versionResult" twice: once to fill the
 * text, and again on the worker thread to get the download URL. Confirm shows a progress widget
 * and runs the download off the UI thread. A result of "error" is reported in a message box posted
 * back to the UI thread, and Cancel closes the screen.
 */
package com.lanvibex.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.model.system.VersionResult;
import com.lanvibex.R;
import com.lanvibex.widgets.EsDownLoad;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ShowProgress;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class UpdateView extends Activity{

    TextView message;
    Button confirm,cancel;
    List<String> messagelList;
    Context context;
    
    private ShowProgress showProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.updatebox);
        init();
        addListener();
    }
    
    private void init(){
        message = (TextView) findViewById(R.id.updateMessage);
        confirm = (Button) findViewById(R.id.updateConfirm);
        cancel = (Button) findViewById(R.id.updateCancel);
        
        // A missing session entry makes versionResult null and fails here, so the entry must be
        // stored before this activity starts.
        VersionResult versionResult = (VersionResult) Manager.getSession().get("versionResult");
        messagelList = versionResult.getUpdateMsgs();
        
        // A null list leaves the message area empty. Otherwise each row is appended followed by a
        // newline.
        if(messagelList!=null){
            for(int i = 0;i<messagelList.size();i++){
                String row = messagelList.get(i);
                try {
                    // The row is turned into bytes with the default charset and read back as
                    // UTF-8. The checked exception only arises because the charset is named by
                    // string.
                    message.append(new String(row.getBytes(),"UTF-8")+"\n");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private void addListener(){
        confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showProgress = new ShowProgress(UpdateView.this);
                showProgress.show();
                // The download runs on its own thread so that network and file work do not block
                // the UI thread.
                new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        Message.obtain();
                        EsDownLoad es = new EsDownLoad();
                        es.setContext(getApplicationContext());
                        try {
                            VersionResult versionResult = (VersionResult) Manager.getSession().get("versionResult");
                            // The APK is written to a fixed external-storage folder under a fixed
                            // file name. Only the literal return value "error" counts as a failure
                            // here.
                            if ("error".equals(es.downloadFile(versionResult.getDownLoadUrl(), "/sdcard/evletix/", "BenChi-TaiPing.apk"))) {
                                // Views may only be touched on the UI thread, so the failure box
                                // is posted through the confirm button.
                                confirm.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        new MessageBox(UpdateView.this, 1).build("更新下载失败，请检查您的网络。");
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        
        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
    }

}
