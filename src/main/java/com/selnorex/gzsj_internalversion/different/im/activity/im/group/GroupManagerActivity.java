/*
 * Shows one group's details and member grid, and lets the user edit the group, add or remove
 * members, and delete or leave the group. onCreate binds the views, reads the group from the
 * intent, displays it, starts GroupManagerQueryTask for fresh data, and then wires up the adapter
 * and listeners. isOwner comes from comparing the login username with the local part of the
 * owner's JID, and it decides whether the bottom button deletes the group or leaves it.
 * groupManager is created lazily and shared by the delete, remove and update paths. Pressing back
 * first leaves member-edit mode; otherwise it returns to the group chat.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ChatActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.im.adapter.GroupMemberAdapter;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerActivity extends BaseActivity implements OnMemberOperationListener {

	@ViewInject(R.id.activity_manage_group_title)
	private SimpleTitleView titleView;
	@ViewInject(R.id.id_gv_group_member)
	private GridView memberGrid;				// 群成员列表
	@ViewInject(R.id.id_tv_group_name) 
	TextView groupNameView;						// 群名
	@ViewInject(R.id.id_tv_group_owner_name) 
	private TextView ownerNameView;				// 群主名称
	@ViewInject(R.id.id_tv_group_description)
	TextView descriptionView;					// 群描述
	@ViewInject(R.id.id_tv_group_member_max) 
	TextView memberMaxView;						// 群成员描述
	@ViewInject(R.id.id_btn_delete_and_exit)
	private Button deleteButton;				// 删除并退出按钮
	
	GroupMemberAdapter memberAdapter;			// 群成员适配器
	
	UserCustomGroup group;						// 当前群组对象
	/**
	 * Defaults to false and is set only when the owner's User row is found locally, so an unknown
	 * owner makes the bottom button leave the group rather than delete it.
	 */
	boolean isOwner;							// 当前用户是不是群主
	
	UserCustomGroupDao groupDao;
	
	MyDialog progressDialog;
	
	GroupManager groupManager;
	
	private List<User> members = new ArrayList<User>();
	private List<String> memberIds = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ViewUtils.inject must run after setContentView because the @ViewInject fields are looked
		// up in this layout; loadGroupInfo must run before initViews because the adapter is built
		// from group.
		setContentView(R.layout.activity_group_manager);
		ViewUtils.inject(this);
		loadGroupInfo();
		initViews();
		bindInfoClicks();
	}
	
	/**
	 * 群信息获取：先显示intent传来的群信息，再按群ID启动查询任务
	 */
	private void loadGroupInfo() {
		readGroupFromIntent();
		// The launching intent must carry a "group" extra, because group is dereferenced here even
		// though showGroupInfo tolerates null.
		new GroupManagerQueryTask(this).execute(group.getId());
	}

	/**
	 * 从intent中读取传过来的信息
	 */
	private void readGroupFromIntent() {
		group = (UserCustomGroup)this.getIntent().getSerializableExtra("group");
		// A DbException from the owner lookup is only printed, so the screen still opens with the
		// name and note filled in.
		try {
			showGroupInfo(group);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示群信息，并判断当前用户是否为群主
	 * @param group
	 */
	private void showGroupInfo(UserCustomGroup group) throws DbException {
		if (group == null) {
			return ;
		}
		
		UserDao userDao = new UserDao();
		
		groupNameView.setText(group.getName());
		descriptionView.setText(group.getNote());
		
		// Example: an owner JID of "u1@host" splits to "u1", which is then compared with the login
		// username; when no local user matches, the owner label falls back to the group's owner
		// name and isOwner keeps its default.
		User u = userDao.findByJid(group.getUserID());
		if (u == null ) {
			ownerNameView.setText(group.getUserName());
		} else {
			ownerNameView.setText(u.getName());
			if (getLoginConfig().getUsername().equals(u.getJID().split("@")[0])) {
				isOwner = true;
				LogUtil.logDebug(AddMembersInGroupActivity.class, "=======>当前用户是群主！");
			} else {
				isOwner = false;
				LogUtil.logDebug(AddMembersInGroupActivity.class, "=======>当前用户不是群主！");
			}
		}
		
	}

	/**
	 * Shows the refreshed group: its info, then its members in the grid.
	 */
	final void UIRefresh(UserCustomGroup group) throws DbException {
		showGroupInfo(group);
		if (memberAdapter != null && group != null) {
			memberAdapter.setMembers(group.getMembers());
			memberAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		initTitle();
		
		memberAdapter = new GroupMemberAdapter(this, group, this);
		memberGrid.setAdapter(memberAdapter);
		memberGrid.setOnTouchListener(new GroupManagerTouchListener(this));
		
		deleteButton.setOnClickListener(new GroupManagerClickListener(this));
	}
	
	private void bindInfoClicks() {
		groupNameView.setOnClickListener(
				new GroupManagerEditClickListener(this));
		ownerNameView.setOnClickListener(
				new GroupManagerEditClickListener(this));
		descriptionView.setOnClickListener(
				new GroupManagerEditClickListener(this));
		memberMaxView.setOnClickListener(
				new GroupManagerEditClickListener(this));
	}
	
	
	/**
	 * 初始化Title
	 */
	private void initTitle() {
		titleView.setTitle("群管理");
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new GroupManagerChatListener(this), null);
	}
	
	/**
	 * 退出或者删除群组
	 * 群主删除群组，其他成员退出群组
	 */
	final void handleDeleteOrExit(){
		// Lazily created here, in removeMemberItem and in onActivityResult, so whichever path runs
		// first owns the single instance.
		if (groupManager == null) {
			groupManager = new GroupManager();
		}
		
		try {
			if (isOwner) {
				// 删除群组
				groupManager.removeMember(group, 
						getLoginConfig().getUsername(), 
						new GroupManagerNavigateCallback(this));
				
			} else {
				// 退出群组
				UserCustomGroupItem item = new UserCustomGroupItem();
				// The current user's display name is looked up by username; if no row matches, the
				// null dereference throws inside the try, the exception is printed, and the user
				// stays on this screen.
				item.setUserName(new UserDao()
						.findByJid(getLoginConfig().getUsername()).getName());
				item.setUserID(getLoginConfig().getUsername());
				deleteMember(item);
				// Navigation happens right after the removal is sent and does not wait for
				// GroupManagerDeleteMemberCallback to report.
				startActivity(new Intent(this, ContacterMainActivity.class));
				this.finish();
			} 
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void AddMember(UserCustomGroup group) {
		// Uses the "current_group" key, the same one AddMembersAfterCreateListener uses to open
		// AddMembersInGroupActivity.
		Intent in = new Intent(this, AddMembersInGroupActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("current_group", group);
		in.putExtras(b);
		startActivity(in);
	}

	/**
	 * 编辑群成员
	 * @param editable 是否要进入编辑模式
	 */
	public void setEditing(boolean editable) {
		// Does nothing before initViews has created the adapter; otherwise it flips the adapter's
		// editing flag and redraws the grid.
		if (memberAdapter != null) {
			memberAdapter.editing = editable;
			memberAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 删除群成员
	 * @param groupItem
	 */
	@Override
	public void deleteMember(UserCustomGroupItem groupItem) {
		LogUtil.logDebug(GroupManagerActivity.class, "要删除的成员信息"+	groupItem.toString());
		if (groupItem != null) {
			try {
				// Both leaving the group and deleting another member go through here, and any
				// exception is printed rather than shown.
				removeMemberItem(groupItem);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void removeMemberItem(UserCustomGroupItem item ){
		LogUtil.logDebug(GroupManagerActivity.class, "删除成员ID="+item.getUserID());

		if (groupManager == null) {
			groupManager = new GroupManager();
		}
	
		groupManager.addItem(group.getId(), item, new GroupManagerDeleteMemberCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and their extras must contain
		// "group_info_content_result".
		if (resultCode == RESULT_OK) {
			Bundle b = data.getExtras();
			String content = b.getString("group_info_content_result");
			if (groupManager == null) {
				groupManager = new GroupManager();
			}
			// g aliases group, so the edit changes the displayed group object itself before the
			// update task sends it.
			UserCustomGroup g = group;
			// Example: requestCode 0x02 stores content as the note; any other code changes nothing
			// but still starts the update task.
			switch (requestCode) {
			// 更改群名称
			case 0x0:
				g.setName(content);
				break;
				
			// 更改群描述
			case 0x02:
				g.setNote(content);
				break;
				
			default:
				break;
			}
			
			progressDialog = new MyDialog(this);
			progressDialog.showProgressDialog(null, "正在更新群信息，请稍候...");
			new GroupManagerUpdateTask(this).execute(g);
		}
		
		// The superclass is called whether or not the result was OK.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the grid is in edit mode, back only leaves edit mode and consumes the key.
			if (memberAdapter != null && memberAdapter.editing) {
				setEditing(false);
				return result;
			}
			// Otherwise it reopens the group chat with the same "group" and "isgroupchat" extras
			// that AddMembersCallback uses.
			Intent intent = new Intent(context, ChatActivity.class);

			Bundle b = new Bundle();
			b.putSerializable("group", group);
			intent.putExtras(b);
			intent.putExtra("isgroupchat", true);
			startActivity(intent);
			this.finish();
		}
		// For back, this still runs after finish(), and its return value replaces the default
		// true.
		result = super.onKeyDown(keyCode, event);
		return result;
	}
}
