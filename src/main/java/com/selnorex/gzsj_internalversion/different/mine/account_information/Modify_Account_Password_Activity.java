/*
 * Changes the logged-in user's account password through a form with the old password, the new
 * password and the new password again. On submit, the inputs are trimmed and checked for
 * emptiness, a 6-character minimum and a match between the two new entries. The old password is
 * then compared with the one stored in the login config, and the new one is sent to the server on
 * a background task. Success updates and saves the stored password and closes the screen. Every
 * outcome re-enables the submit button and hides the progress dialog.
 */
package com.selnorex.gzsj_internalversion.different.mine.account_information;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarImActivity;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.iqregister.AccountManager;

public class Modify_Account_Password_Activity extends TabBarImActivity{
	
	//这个是标题栏
	@ViewInject(R.id.activity_modify_account_password_title)
	private SimpleTitleView titleView;
	@ViewInject(R.id.activity_modify_account_password_old_password)
	private EditText oldPasswordInput;
	@ViewInject(R.id.activity_modify_account_password_new_password)
	private EditText newPasswordInput;
	@ViewInject(R.id.activity_modify_account_password_new_again_password)
	private EditText confirmPasswordInput;
	@ViewInject(R.id.activity_modify_account_password_sure)
	private Button submitButton;//确定修改按钮
	private View contentView;
	private MyDialog progressDialog;
	private LoginConfig loginConfig;
	
	//第一次输入的密码
	private String oldPassword,newPassword,confirmPassword,username;

	
	/**
	 * 通过原密码修改
	 */
	private void verifyAndChangePassword(XMPPConnection connection) {

		//如果对话框为空，则创建一个提示框，告诉用户，当前进行的状态
		if (progressDialog == null) {
			// Created the first time a change is attempted and reused on later attempts;
			// resetSubmitState hides it again.
			progressDialog = new MyDialog(context);
		}
		progressDialog.showProgressDialog(null, "正在修改密码，请稍后...");

		//如果data里面的密码为空，则直接提交修改密码
		if (!TextUtils.isEmpty(loginConfig.getPassword())) {//存在密码
			//要把原密码，和第一个输入框输入的数据做对比
			if (oldPassword.equals(loginConfig.getPassword())) {
				//修改密码
				applyPasswordChange(true, connection);
			} else {//输入的密码有问题，需要重新输入
				// A mismatch takes the failure path, which only restores the button and shows a
				// toast, so nothing is sent to the server.
				applyPasswordChange(false, connection);
			}
		} else {
			// With no stored password there is nothing to compare against, so the change goes
			// ahead without checking what was typed as the old password.
			applyPasswordChange(true, connection);
		}
	}

	/**
	 * 应用新密码
	 */
	private void applyPasswordChange(boolean isPasswordVerified,
			final XMPPConnection connection) {
		if (isPasswordVerified) {

			// 上传新密码, off the UI thread, so the progress dialog shows while the server answers
			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... params) {
					// confirmPassword is uploaded while newPassword is saved locally on success;
					// validateInputs has already required the two to be equal.
					return changePassword2(connection, confirmPassword);
				}

				@Override
				protected void onPostExecute(Boolean changed) {
					// onPostExecute runs on the UI thread, so the dialog, button and toast can be
					// touched here.
					if (changed) {

						resetSubmitState();//恢复按钮
						ToastUtil.showToast("修改成功!", context);

						//修改成功之后，要更新data里面的密码！
						loginConfig.setPassword(newPassword);
						// Saving matters because verifyAndChangePassword checks the next
						// old-password entry against this stored value; without it, a later change
						// would reject the password just set.
						saveLoginConfig(loginConfig);

						// The screen closes only on success, so after a failure the user stays on
						// the form to retry.
						App.getAppInstance().getActivityStack().removeActivity(Modify_Account_Password_Activity.this);
					} else {
						resetSubmitState();
						// 密码修改失败
						ToastUtil.showToast("修改密码失败，请再尝试!", context);
					}
				}
			}.execute();
		} else {
			resetSubmitState();//恢复按钮
			// 密码输入有误
			ToastUtil.showToast("请输入正确的原密码！", context);
		}
	}

	/**
	 * 上传新密码，成功返回true
	 */
	public static boolean changePassword2(XMPPConnection connection,
			String newPassword) {
		boolean isSuccess = false;
		try {
			// Changes the password on the connection held by AccountManager2; any exception is
			// caught and the method returns false, which the caller reports with a generic failure
			// toast.
			AccountManager.getInstance(AccountManager2.getInstance()
					.getConnection()).changePassword(newPassword);
			isSuccess = true;
		} catch (Exception e) {
		}
		return isSuccess;

	}

	
	/**
	 * 初始化界面
	 */
	private void resetTabIcons() {
		// Both steps use injected views, so onCreate calls this only after ViewUtils.inject.
		initTitle();
		initListeners();
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitle(){
		titleView.setTitle("修改密码");
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new ModifyPasswordBackClickListener(this), null);
	}
	
	
	/**
	 * 初始化一些点击事件
	 */
	private void initListeners() {
		// Clicks go to this activity's onClick, which dispatches by view id.
		submitButton.setOnClickListener(this);//提交修改
	}
	
	
	/**
	 * 读取用户的输入内容
	 */
	private void readInputs(){
		// 获取输入框的内容
		oldPassword = oldPasswordInput.getText().toString().trim();
		// Because inputs are trimmed, surrounding spaces do not count toward the length rule; for
		// example, " 12345 " becomes "12345", five characters, and fails the 6-character minimum.
		newPassword = newPasswordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
	}
	
	
	
	//验证输入的内容
	private boolean validateInputs(){
		
		boolean ok = false;
		
		// The checks run in a fixed order and only the first problem is reported; for example, new
		// "abc12" with an empty confirmation shows the length message, because the length check
		// comes first.
		if (TextUtils.isEmpty(oldPassword)) {
			Toast.makeText(this, "原密码不能为空！",Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(newPassword)) {
			Toast.makeText(this, "新密码不能为空！",Toast.LENGTH_SHORT).show();
		} else if (newPassword.length() < 6) {
			Toast.makeText(this, "新密码长度不能少于6位！",Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(confirmPassword)) {
			Toast.makeText(this, "再输入一次的密码不能为空！",Toast.LENGTH_SHORT).show();
		} else if (!newPassword.equals(confirmPassword)) {
			Toast.makeText(this, "两次输入的新密码必须相同！",Toast.LENGTH_SHORT).show();
		} else {
			LogUtil.logDebug(Modify_Account_Password_Activity.class,"第二步已经执行完，必须填写的数据不为空，且格式正确！");
			ok = true;
		}
		
		return ok;
	}
	
	
	//提交修改
	private void submitChange(){

		// 当网络可用的时候加载数据
		if (isNetworkAvailable()) {
			//读取用户的输入数据
			readInputs();

			//验证数据是否符合规范
			if(validateInputs()){
				// Disabled so a second submit cannot start while a change is in progress; each
				// outcome path re-enables it through resetSubmitState.
				submitButton.setClickable(false);
				// 验证原密码并修改
				verifyAndChangePassword(AccountManager2.getInstance().getConnection());
			}
		}
	}
	
	/**
	 * Called on success, on server failure and on a wrong old password alike; the null check
	 * covers the case where no dialog has been created yet.
	 */
	private void resetSubmitState(){
		if (progressDialog != null) {
			progressDialog.hideProgressDialog();
		}
		submitButton.setClickable(true);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// The click is passed to the base class first, then handled here by id.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_modify_account_password_sure:
			// Exceptions from submitting are printed and swallowed, so a failure there does not
			// leave onClick by throwing.
			try {
				submitChange();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		contentView = LayoutInflater.from(this).inflate(R.layout.activity_modify_account_password, null);
		setContentView(contentView);
		// Injection runs after setContentView so the annotated fields resolve against the inflated
		// layout.
		ViewUtils.inject(this);
		
		//获取登录配置信息
		loginConfig = getLoginConfig();
		//获取本地的用户名
		username = loginConfig.getUsername();
		// The username is only logged here.
		LogUtil.logDebug(Modify_Account_Password_Activity.class, "用户名为："+username);
				
		//初始化UI界面
		resetTabIcons();
	}
	
}
