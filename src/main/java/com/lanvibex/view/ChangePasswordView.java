/*
 * Collects the current, new and confirming passwords, checks them on the device in a fixed order,
 * and only when every check passes sends the change request. The request runs on a background
 * thread because the service call blocks. Its result is posted back to the UI thread through the
 * back button's view. The progress bar is shown before the thread starts and cancelled in every
 * outcome branch. The typed current password is checked against the session's "PASSWORD" entry,
 * and the user name also comes from the session.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.model.system.UpdatePassWordRequest;
import com.evletix.intserv.insu.ipad.model.system.UpdatePassWordResult;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

public class ChangePasswordView extends CommonActivity {
	private Button back;
	private Button completeBtn;
	private EditText originalPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmNewPassEdit;
	/**
	 * Holds the most recently built message box; each error path replaces it with a new one.
	 */
	private MessageBox box;
	private TextView adviceText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomToUp();
		super.setView(getInflaterView(this, R.layout.changepassword));

		originalPasswordEdit = (EditText) findViewById(R.id.originalPasswordEdit);
		newPasswordEdit = (EditText) findViewById(R.id.newPasswordEdit);
		confirmNewPassEdit = (EditText) findViewById(R.id.confirmNewPassEdit);
		back = (Button) findViewById(R.id.changpasswork_backBtn);
		completeBtn = (Button) findViewById(R.id.completeBtn);
		// bar is not declared in this class, so it is an inherited CommonActivity field; it must
		// be set here before uploadNewPassword calls show().
		bar = new ProgressBar(this);
		adviceText = (TextView) findViewById(R.id.adviceText);
		adviceText
				.setText("1.密码最短为8位且密码必须包含大、小写字母、数字和特殊符号等四项中的至少三项;\n2.密码不能包含六位以上相同或连续的数字或字母。例如：111111,123456,abcdef");
		completeBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// ischeck returns an empty string when every rule passes, otherwise the message of
				// the first rule that failed.
				String str = ischeck();
				if (!CheckUtil.isEmpty(str)) {

					box = new MessageBox(ChangePasswordView.this, 1);
					box.build(str);

				} else {
					uploadNewPassword();
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ChangePasswordView.this.finish();
			}
		});
	}

	/**
	 * The rules form one else-if chain, so the buffer holds at most one message and order decides
	 * which is reported. For example, a seven-character new password equal to the old one reports
	 * "same as old password", not "too short". Emptiness is tested on trimmed text, but the
	 * equality tests compare the untrimmed text.
	 */
	public String ischeck() {

		StringBuffer sb = new StringBuffer();
		if (CheckUtil.isEmpty(originalPasswordEdit.getText().toString().trim()))
			sb.append("请输入原密码");
		else if (!originalPasswordEdit.getText().toString().equals(Manager.getSession().get("PASSWORD")) && !CheckUtil.isEmpty(originalPasswordEdit.getText().toString().trim()))
			sb.append("输入原密码不正确");
		else if (CheckUtil.isEmpty(newPasswordEdit.getText().toString().trim()))
			sb.append("请输入新密码\n");
		else if (newPasswordEdit.getText().toString().equals(Manager.getSession().get("PASSWORD")))
			sb.append("密码不能与原密码相同");
		else if (newPasswordEdit.getText().toString().length() < 8)
			sb.append("密码不能少于8位");
		else if (CheckUtil.isContinuousPwdChar(newPasswordEdit.getText().toString(), 6))
			sb.append("密码不能含有6位的连续的字母或数字");
		else if (CheckUtil.isSamePwdChar(newPasswordEdit.getText().toString(), 6))
			sb.append("密码不能含有6位连续相同的字符");
		else if (!CheckUtil.checkInput(newPasswordEdit.getText().toString()))
			sb.append("必须包含大、小写字母、数字和特殊符号等四项中的至少三项");
		else if (CheckUtil.isEmpty(confirmNewPassEdit.getText().toString().trim()))
			sb.append("请输入确认密码");
		else if (!CheckUtil.isEmpty(newPasswordEdit.getText().toString().trim()) && !CheckUtil.isEmpty(confirmNewPassEdit.getText().toString().trim()) && !confirmNewPassEdit.getText().toString().equals(newPasswordEdit.getText().toString()))
			sb.append("请再次输入确认密码");
		return sb.toString();
	}

	/**
	 * The network call must stay off the main thread. Every view update after it must go through
	 * back.post, because views may only be touched on the UI thread.
	 */
	public void uploadNewPassword() {
		bar.show();
		new Thread(new Runnable() {
			public void run() {
				try {

					IServiceCenterService server = new IServiceCenterService();
					UpdatePassWordRequest request = new UpdatePassWordRequest();
					request.setUserName(Manager.getSession().getUserName());
					request.setOldPassWord(originalPasswordEdit.getText().toString().trim());
					// The confirmation field is sent as the new password; ischeck has already
					// required it to equal the new-password field.
					request.setNewPassWord(confirmNewPassEdit.getText().toString().trim());
					Log.v("chang username", Manager.getSession().getUserName());
					final XmlResponse xmlResponse = server.changePassword(request);
					// Posting through a view queues the Runnable on the UI thread, where the bar
					// and message boxes can safely be changed.
					back.post(new Runnable() {

						public void run() {

							// "Error" and "Fail" show the server's message. "SESSION_TIMEOUT" uses
							// the timeout box, as does a null response. Any other code is treated
							// as success and closes the screen.
							if (xmlResponse != null && "Error".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(ChangePasswordView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null && "Fail".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(ChangePasswordView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null && "SESSION_TIMEOUT".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = timeOut(ChangePasswordView.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse == null) {
								bar.cancel();
								timeOut(ChangePasswordView.this).build("网络或系统异常，请重新登录。");
							} else {
								bar.cancel();
								// This cast requires any response without an error code to be an
								// UpdatePassWordResult.
								UpdatePassWordResult result1 = (UpdatePassWordResult) xmlResponse;
								Log.v("Success", "success");
								finish();
							}
						}
					});
				} catch (Exception e) {
					back.post(new Runnable() {

						public void run() {
							bar.cancel();

							MessageBox box = timeOut(ChangePasswordView.this);
							box.build("网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}
}
