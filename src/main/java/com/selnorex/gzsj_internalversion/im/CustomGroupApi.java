/*
 * Client for the custom group REST endpoints. Each operation builds a URL from the host and port
 * given to the constructor, turns its body into JSON with the shared Gson, and sends it through a
 * new HttpUtils with its own callback. That callback parses the reply and notifies the IMCallback.
 * User URLs end in user/{uid}, group URLs in group/{gid}, and member URLs add /member. GET URLs
 * carry a random hash query parameter; the POST, PUT and DELETE URLs do not.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.different.im.model.Members;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.util.http.gson.GsonFactory;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 
 * @类功能说明: 执行对自定义群的相关操作的类，比如创建群、添加删除成员等
 */
public class CustomGroupApi {
	/**
	 * Empty until the constructor sets them; every URL builder reads these two fields.
	 */
	private String host = "";
	private String port = "";
	/**
	 * Has no trailing slash, so user URL builders add one before the uid, while groupBasePath
	 * already ends in one and the gid is appended directly.
	 */
	private String userBasePath = "im/custom_group/user";
	private String groupBasePath = "im/custom_group/group/";
	private String memberSuffix ="/member";

	/**
	 * 初始化IP和端口。
	 * 
	 * @param ip
	 * @param port
	 */
	public CustomGroupApi(String ip, String port) {
		this.host = ip;
		this.port = port;
	}

	/**
	 * 
	 * @param uid 用户ID
	 * @return http://127.0.0.1:8080/im/custom_group/user/{uid}为路径
	 */
	public String buildUserUrlForPost(String uid) {
		// With uid 42 the result ends in /im/custom_group/user/42, with no query string.
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("http://");
		strBuff.append(host);
		strBuff.append(":");
		strBuff.append(port);
		strBuff.append("/");
		strBuff.append(userBasePath);
		strBuff.append("/");
		strBuff.append(uid);
		return strBuff.toString();
	}

	/**
	 * 
	 * @param gid 群的ID
	 * @return http://127.0.0.1:8080/im/custom_group/group/{gid}为路径
	 */
	public String buildGroupUrl(String gid) {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("http://");
		strBuff.append(host);
		strBuff.append(":");
		strBuff.append(port);
		strBuff.append("/");
		strBuff.append(groupBasePath);
		strBuff.append(gid);
		// Math.random() times 10000, cast to int, gives 0 to 9999, so repeated calls for the same
		// gid, such as ?hash=5821 and then ?hash=317, yield different URLs.
		strBuff.append("?hash=");
		strBuff.append((int) (Math.random() * 10000.0));
		return strBuff.toString();
	}

	/**
	 * 添加群成员的路径
	 * @param gid 群ID
	 * @return http://127.0.0.1:8080/im/custom_group/group/{gid}/member为路径
	 */
	public String buildMembersPath(String gid){
		// Same path as buildMembersUrl but without the hash parameter; addGroupMembers posts to
		// it.
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("http://");
		strBuff.append(host);
		strBuff.append(":");
		strBuff.append(port);
		strBuff.append("/");
		strBuff.append(groupBasePath);
		strBuff.append(gid);
		strBuff.append(memberSuffix);
		return strBuff.toString();
	}
	/**
	 * 获取群成员
	 * @param gid 群ID
	 * @return http://127.0.0.1:8080/im/custom_group/group/{gid}/member为路径
	 */
	public String buildMembersUrl(String gid){
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("http://");
		strBuff.append(host);
		strBuff.append(":");
		strBuff.append(port);
		strBuff.append("/");
		strBuff.append(groupBasePath);
		strBuff.append(gid);
		strBuff.append(memberSuffix);
		// The hash follows the /member suffix, so the query comes after the full path.
		strBuff.append("?hash=");
		strBuff.append((int) (Math.random() * 10000.0));
		return strBuff.toString();
	}
	/**
	 * 删除群成员的路径
	 * @param gid 群ID
	 * @return http://127.0.0.1:8080/im/custom_group/group/{gid}/member为路径
	 */
	public String buildRemoveMemberUrl(String gid){
		int hash = (int) (Math.random() * 10000.0);
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("http://");
		strBuff.append(host);
		strBuff.append(":");
		strBuff.append(port);
		strBuff.append("/");
		strBuff.append(groupBasePath);
		strBuff.append(gid);
		strBuff.append(memberSuffix);
		return strBuff.toString();
	}

	/**
	 * 
	 * @param uid 用户ID
	 * @return http://127.0.0.1:8080/im/custom_group/user/{uid}/all为路径
	 */
	public String buildQueryAllUrl(String uid) {
		StringBuffer strBuff = new StringBuffer();
		int hash = (int) (Math.random() * 10000.0);
		// The hash is logged before it is appended, so the logged number matches the one in the
		// URL.
		LogUtil.logDebug(CustomGroupApi.class, "===========>getQueryGroup（）随机数："
				+ hash);
		strBuff.append("http://");
		strBuff.append(host);
		strBuff.append(":");
		strBuff.append(port);
		strBuff.append("/");
		strBuff.append(userBasePath);
		strBuff.append("/");
		strBuff.append(uid);
		// The /all segment and the start of the query are appended together; uid 42 and hash 73
		// give .../user/42/all?hash=73.
		strBuff.append("/all?hash=");
		strBuff.append(hash);
		return strBuff.toString();
	}

	/**
	 * 
	 * @param group 自定义群的信息
	 * @param uid 用户ID
	 * @param callback 回调
	 */
	public void createGroup(UserCustomGroup group, String uid,IMCallback callback) throws UnsupportedEncodingException {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addHeader("Accept", "application/json");
		params.addHeader("Content-Type", "application/json");
		Gson gson = GsonFactory.getGson();
		String json = gson.toJson(group);
		// The JSON is encoded as UTF-8 so non-ASCII text in the group reaches the server intact;
		// this StringEntity constructor can throw UnsupportedEncodingException, which the method
		// declares.
		params.setBodyEntity(new StringEntity(json, "UTF-8"));
		// send is asynchronous, so this method returns before any callback runs, and the outcome
		// arrives only through CreateGroupCallBack.
		httpUtils.send(HttpRequest.HttpMethod.POST, buildUserUrlForPost(uid), params, new CreateGroupCallBack(this, callback));
	}
	
	/**
	 * 修改群的配置信息
	 * @param group 要修改的群配置信息
	 * @param uid	用户ID
	 * @param callback 回调
	 */
	public void updateGroup(UserCustomGroup group, String uid, IMCallback callback) throws UnsupportedEncodingException {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addHeader("Accept", "application/json");
		params.addHeader("Content-Type", "application/json");
		Gson gson = GsonFactory.getGson();
		String json = gson.toJson(group);
		params.setBodyEntity(new StringEntity(json, "UTF-8"));
		// buildUserUrlForPut yields the same URL as buildUserUrlForPost; only the HTTP method
		// differs from createGroup.
		httpUtils.send(HttpRequest.HttpMethod.PUT, buildUserUrlForPut(uid), params, new UpdateGroupCallBack(this, callback));
	}

	public String buildUserUrlForPut(String uid) {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("http://");
		strBuff.append(host);
		strBuff.append(":");
		strBuff.append(port);
		strBuff.append("/");
		strBuff.append(userBasePath);
		strBuff.append("/");
		strBuff.append(uid);
		return strBuff.toString();
	}

	/**
	 * 查询群资料
	 * @param gid   群ID
	 * @param callback   回调
	 */
	public void queryGroup(String gid, IMCallback callback) {
		// No RequestParams are passed, so no JSON headers are set, and the random hash in
		// buildGroupUrl makes each query URL different.
		new HttpUtils().send(HttpRequest.HttpMethod.GET, buildGroupUrl(gid), new QueryGroupCallBack(this, callback));
	}

	/**
	 * 查询指定用户所拥有的自定群
	 * @param uid   用户ID
	 * @param callback   回调
	 */
	public void queryUserGroups(String uid, IMCallback callback) {
		new HttpUtils().send(HttpRequest.HttpMethod.GET, buildQueryAllUrl(uid), new QueryUserGroupsCallBack(this,
				callback));
	}
	/**
	 * 添加新成员
	 * @param gid   群ID
	 * @param callback   回调
	 */
	public void addGroupMembers(String gid, List<UserCustomGroupItem> members,IMCallback callback) throws UnsupportedEncodingException {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addHeader("Accept", "application/json");
		params.addHeader("Content-Type", "application/json");
		Gson gson = GsonFactory.getGson();
		// The list is wrapped in a Members object, so the body is a JSON object holding the list
		// rather than a bare array.
		Members mbs = new Members();
		mbs.setMembers(members);
		String json = gson.toJson(mbs);
		LogUtil.logDebug(CustomGroupApi.class, "==========>andGroupMembers()需要添加的成员："+json);
		params.setBodyEntity(new StringEntity(json, "UTF-8"));
		httpUtils.send(HttpRequest.HttpMethod.POST, buildMembersPath(gid), params, new GroupMembersAddCallback(this,callback));
	}
	/**
	 * 查询某个群的所有成员
	 * @param gid   群ID
	 * @param callback 回调
	 */
	public void queryGroupMembers(String gid, IMCallback callback) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Empty RequestParams add no headers or body; the member list comes back through
		// GroupMembersQueryCallback.
		httpUtils.send(HttpRequest.HttpMethod.GET, buildMembersUrl(gid), params, new GroupMembersQueryCallback(this,callback));
	}
	/**
	 * 删除群成员
	 * @param gid   群ID
	 * @param callback   回调
	 */
	public void removeGroupMembers(String gid, List<UserCustomGroupItem> items, IMCallback callback) throws UnsupportedEncodingException {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addHeader("Accept", "application/json");
		params.addHeader("Content-Type", "application/json");
		Members members = new Members();
		members.setMembers(items);
		String json = GsonFactory.getGson().toJson(members);
		LogUtil.logDebug(CustomGroupApi.class, "==========>removeMemberInGroup()需要删除的成员："+json);
		params.setBodyEntity(new StringEntity(json, "UTF-8"));
		// The DELETE carries a JSON body naming the members to remove, on the same member path
		// used for adding.
		httpUtils.send(HttpRequest.HttpMethod.DELETE, buildRemoveMemberUrl(gid), params, new GroupMemberRemoveCallback(this,
				callback));
	}
	/**
	 * 删除并退出群
	 * @param group  要删除的群的信息
	 * @param uid  用户id
	 * @param callback  回调
	 */
	public void deleteGroup(UserCustomGroup group, String uid,
                            IMCallback callback) throws UnsupportedEncodingException {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addHeader("Accept", "application/json");
		params.addHeader("Content-Type", "application/json");
		String json = GsonFactory.getGson().toJson(group);
		params.setBodyEntity(new StringEntity(json, "UTF-8"));
		LogUtil.logDebug(CustomGroupApi.class, "准备删除的群："+json);
		// The delete goes to the user URL rather than the group URL, with the whole group
		// serialised as the body.
		httpUtils.send(HttpRequest.HttpMethod.DELETE, buildUserUrlForDelete(uid), params,
				new DeleteGroupCallBack(this, callback));
	}
	/**
	 * 获取删除群的url
	 * @param uid 用户ID
	 * @return http://127.0.0.1:8080/im/custom_group/user/{uid}为路径
	 */
	public String buildUserUrlForDelete(String uid) {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("http://");
		strBuff.append(host);
		strBuff.append(":");
		strBuff.append(port);
		strBuff.append("/");
		strBuff.append(userBasePath);
		strBuff.append("/");
		strBuff.append(uid);
		return strBuff.toString();
	}

}
