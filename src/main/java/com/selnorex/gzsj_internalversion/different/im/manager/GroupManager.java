/*
 * Performs custom-group operations. Most methods lazily create one CustomGroupApi client for the
 * configured XMPP host on port 8080 and forward to it with the caller's callback, while saveGroup
 * and deleteGroup write through a lazily created local DAO. The remote call each method makes is
 * the one in its body, e.g. addItem sends removeGroupMembers and removeMember sends deleteGroup.
 */
package com.selnorex.gzsj_internalversion.different.im.manager;

import android.content.Context;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.selnorex.gzsj_internalversion.im.CustomGroupApi;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.exception.DbException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GroupManager {
	/**
	 * Read from app resources when the class loads, so the App instance must exist before
	 * GroupManager is first touched.
	 */
	private static final String xmppHost = App.getAppInstance().getResources().getString(R.string.xmpp_host);
	private CustomGroupApi xmppClient;
	
	
	private UserCustomGroupDao groupDao;
	private Map<String, UserCustomGroup> groupCache = new Hashtable<String, UserCustomGroup>();
	
	/**
	 * Builds a new RosterGroupLoader bound to the given activity on every call and returns
	 * whatever its loadGroupsExcluding produces.
	 */
	public List<MRosterGroup> searchRoster(BaseActivity loader, List<User> filterItem, String filterKey, String[] compareType) throws DbException{
		List<MRosterGroup> list = null;
		RosterGroupLoader rosterLoader = new RosterGroupLoader(loader);
		
		list = rosterLoader.loadGroupsExcluding(filterKey, compareType, filterItem);
		
		
		return list;
	}
	
	/**
	 * Waits up to 10 s for the reply, which arrives on the main thread, so callers run in the
	 * background. The list holds what GroupItemCallback.onSuccess received (it also stores the
	 * items locally); if the query fails the list stays empty.
	 */
	public List<UserCustomGroupItem> loadGroupItems(final String groupId, final String currentId){
		if(xmppClient == null){
			xmppClient = new CustomGroupApi(xmppHost, "8080");
		}
		final List<UserCustomGroupItem> items = new ArrayList<UserCustomGroupItem>();
		GroupItemCallback callback = new GroupItemCallback(this, groupId, currentId, items);
		xmppClient.queryGroupMembers(groupId, callback);
		try {
			if(!callback.done.await(10, TimeUnit.SECONDS)){
				return new ArrayList<UserCustomGroupItem>();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
			return new ArrayList<UserCustomGroupItem>();
		}
		return items;
	}
	
	/**
	 * A null group is ignored and the DAO is not created.
	 */
	public void saveGroup(UserCustomGroup group) throws DbException{
		if(group != null){
			if(null == groupDao){
				groupDao = new UserCustomGroupDao();
			}
			groupDao.save(group);
		}
	}
	
	/**
	 * Sends createGroup, using the group's own user ID as the owner argument.
	 */
	public void addMember(UserCustomGroup group, IMCallback callback){
		if(xmppClient == null){
			xmppClient = new CustomGroupApi(xmppHost, "8080");
		}
		try {
			xmppClient.createGroup(group, group.getUserID(), callback);
		} catch (UnsupportedEncodingException e) { // UTF-8 is always supported
			e.printStackTrace();
		}
	}
	
	public void addMemberById(UserCustomGroup group, String field, IMCallback callback){
		if(xmppClient == null){
			xmppClient = new CustomGroupApi(xmppHost, "8080");
		}
		try {
			xmppClient.updateGroup(group, field, callback);
		} catch (UnsupportedEncodingException e) { // UTF-8 is always supported
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies only the user ID and name into a fresh item and sends it as a one-element list to
	 * removeGroupMembers.
	 */
	public void addItem(String groupId, UserCustomGroupItem item, IMCallback callback){
		if(xmppClient == null){
			xmppClient = new CustomGroupApi(xmppHost, "8080");
		}
		List<UserCustomGroupItem> items = new ArrayList<UserCustomGroupItem>();
		UserCustomGroupItem groupItem = new UserCustomGroupItem();
		groupItem.setUserID(item.getUserID());
		groupItem.setUserName(item.getUserName());
		items.add(groupItem);
		try {
			xmppClient.removeGroupMembers(groupId, items, callback);
		} catch (UnsupportedEncodingException e) { // UTF-8 is always supported
			e.printStackTrace();
		}
	}
	
	/**
	 * Queries the group through removeGroup; GroupUpdateCallback then saves the returned group and
	 * posts a notification, receiving objectId as its groupId.
	 */
	public void notifyGroupMessage(String groupId, final IMMessage message, final Context context, final String objectId){
		removeGroup(groupId, new GroupUpdateCallback(this, message, context, objectId));
	}
	
	public void loadGroup(String groupId, IMCallback callback){
		if(xmppClient == null){
			xmppClient = new CustomGroupApi(xmppHost, "8080");
		}
		xmppClient.queryUserGroups(groupId, callback);
	}
	
	public void updateGroupItems(String groupId, List<UserCustomGroupItem> items, IMCallback callback){
		if(xmppClient == null){
			xmppClient = new CustomGroupApi(xmppHost, "8080");
		}
		try {
			xmppClient.addGroupMembers(groupId, items, callback);
		} catch (UnsupportedEncodingException e) { // UTF-8 is always supported
			e.printStackTrace();
		}
	}
	
	/**
	 * Calls update on the DAO rather than a delete; a null group is ignored.
	 */
	public void deleteGroup(UserCustomGroup group) throws DbException{
		if(group != null){
			if(null == groupDao){
				groupDao = new UserCustomGroupDao();
			}
			groupDao.update(group);
		}
	}
	
	public void removeMember(UserCustomGroup group, String groupId, IMCallback callback){
		if(xmppClient == null){
			xmppClient = new CustomGroupApi(xmppHost, "8080");
		}
		try {
			xmppClient.deleteGroup(group, groupId, callback);
		} catch (UnsupportedEncodingException e) { // UTF-8 is always supported
			e.printStackTrace();
		}
	}
	
	/**
	 * Exceptions thrown by queryGroup are printed and swallowed, so in that case the callback may
	 * never be called.
	 */
	public void removeGroup(String groupId, IMCallback callback){
		if(xmppClient == null){
			xmppClient = new CustomGroupApi(xmppHost, "8080");
		}
		
		try {
			xmppClient.queryGroup(groupId, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
