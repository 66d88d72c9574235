/*
 * Receives the result of creating a group. It shows a progress dialog on start and hides it when
 * the call ends. On success it stamps the group with the current username, saves it locally, and
 * then shows the activity's success dialog.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.exception.DbException;

class CreateGroupCallback implements IMCallback{
	
	final CreateGroupActivity activity;
	
	CreateGroupCallback(CreateGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.dialog = new MyDialog(activity);
		activity.dialog.showProgressDialog(null, "正在新建群，请稍候...");
	}

	@Override
	public void onLoadIng(long total, long current, boolean isUploading) {
		
	}

	@Override
	public void onSuccess(Object result) {
		if (activity.dialog != null) {
			activity.dialog.hideProgressDialog();
		}
		
		LogUtil.logDebug(CreateGroupActivity.class, "========>创建群组成功");
		
		try {
			UserCustomGroupDao dao = new UserCustomGroupDao();
			// The result must be a UserCustomGroup; only DbException is caught here, so a failed
			// save prints the error and skips the success dialog.
			UserCustomGroup g = (UserCustomGroup) result;
			g.setCurrentUserId(activity.getLoginConfig().getUsername());
			dao.save(g);
			
			activity.showCreateSuccessDialog(g);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Result result) {
		if (activity.dialog != null) {
			activity.dialog.hideProgressDialog();
		}
		// Failure hides the dialog and only logs, with no message shown to the user.
		LogUtil.logDebug(CreateGroupActivity.class, "=====》创建群组失败");
	}

}
