/*
 * Receives the result of adding members to a group. It shows a progress dialog on start, persists
 * the returned group and its members locally on success, and then opens the group chat. The dialog
 * is stored on the activity so that both onSuccess and onFailure can hide it.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.content.Intent;
import android.os.Bundle;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao2;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ChatActivity;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

import java.util.List;

class AddMembersCallback implements IMCallback {

	final AddMembersInGroupActivity activity;
	
	AddMembersCallback(AddMembersInGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.dialog = new MyDialog(activity);
		activity.dialog.showProgressDialog(null, "正在添加成员，请稍候...");
	}

	@Override
	public void onLoadIng(long total, long current, boolean isUploading) {
		
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a UserCustomGroup or null; this cast sits outside the try, so any
		// other type would throw from here.
		UserCustomGroup g = (UserCustomGroup) result;
		
		if (g != null) {
			try { 
				// The group row is updated before the members are saved, and any exception in
				// either step is printed without stopping the dialog teardown below.
				UserCustomGroupDao dao = new UserCustomGroupDao();
				dao.update(g);
				List<UserCustomGroupItem> items = g.getMembers();
				if (items != null && items.size() > 0) {
					
					LogUtil.logDebug(AddMembersInGroupActivity.class, 
							"=================>成功成员的个数："+items.size());
					
					UserCustomGroupDao2 idao = new UserCustomGroupDao2();
					// Each returned member is stamped with the group id and the current username
					// before saveItems, so stored items are tied to both the group and the
					// logged-in user.
					for (UserCustomGroupItem item : items) {
						item.setGroupId(g.getId());
						item.setCurrentId(activity.getLoginConfig().getUsername());
					}
	
					idao.saveItems(items);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		LogUtil.logDebug(AddMembersInGroupActivity.class, "===========>成功添加成员！");
		if (activity.dialog != null) {
			activity.dialog.hideProgressDialog();
		}
		
		// A null result still hides the dialog but skips navigation, leaving the user on the
		// add-members screen.
		if (g != null) {
			// 成功之后直接聊天
			Intent intent = new Intent(activity, ChatActivity.class);
			
			Bundle b = new Bundle();
			b.putSerializable("group", g);
			intent.putExtras(b);
			intent.putExtra("isgroupchat", true);
			activity.startActivity(intent);
			App.getAppInstance().getActivityStack().addActivity(
					activity);
		}
	}

	@Override
	public void onFailure(Result result) {
		if (activity.dialog != null) {
			activity.dialog.hideProgressDialog();
		}
		// Failure hides the dialog and shows a toast; nothing is saved.
		ToastUtil.showToast("添加失败！", activity);
	}

}
