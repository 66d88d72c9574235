/*
 * Handles the xUtils callbacks for removing a member from a group and forwards each event to an
 * IMCallback. onStart logs the URL and forwards, and onLoading relays progress. onSuccess parses
 * the response with ObjectParser against UserCustomGroup and accepts it only when errorCode is 0
 * and status is 1. Rejected responses and thrown exceptions are both turned into onFailure calls.
 * Each forward is guarded, so a null callback is allowed.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.parser.ObjectParser;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class GroupMemberRemoveCallback extends RequestCallBack<String> {
	final IMCallback callback;
	final CustomGroupApi manager;

	GroupMemberRemoveCallback(CustomGroupApi manager,
			IMCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		if (exception != null)
			exception.printStackTrace();
		LogUtil.logDebug(CustomGroupApi.class, "=========>removeMemberInGroup()移除失败，msg:" + msg);
		// The caller always sees status 0 and the fixed message. The error code is filled in only
		// when xUtils supplied an exception, not for failures rerouted from onSuccess with a null
		// exception.
		if (callback != null) {
			Result result = new Result();
			result.setStatus(0);
			result.setMessage("网络错误！");
			if (exception != null)
				result.setErrorCode(exception.getExceptionCode());
			callback.onFailure(result);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
		if (callback != null)
			callback.onLoadIng(total, current, isUploading);
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil.logDebug(CustomGroupApi.class, "=========>removeMemberInGroup()在一个群移除一个成员:" + getRequestUrl());
		if (callback != null)
			callback.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> res) {
		try {
			LogUtil.logDebug(CustomGroupApi.class, "=========>removeMemberInGroup()成功在一个群移除一个成员:" + res.result);
			// The parsed payload type is UserCustomGroup, the same one the add-members callback
			// uses, and it is forwarded unchanged through result.getData().
			ObjectParser parser = new ObjectParser(
					UserCustomGroup.class);
			ResponseResult result = parser.parse(res.result);
			// Both fields are required; status 1 with errorCode 3 is routed to onFailure as
			// "ErrorCode:3,status:1".
			if (result.getErrorCode() == 0 && result.getStatus() == 1) {
				if (callback != null)
					callback.onSuccess(result.getData());
			} else {
				onFailure(null, "ErrorCode:" + result.getErrorCode()
						+ ",status:" + result.getStatus());
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Parse and runtime errors take the same failure path as server rejections, so the
			// caller cannot tell the two apart.
			onFailure(null, e.getMessage());
		}
	}
}
