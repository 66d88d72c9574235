/*
 * Relays the lifecycle of the request that fetches all members of one group from xUtils to an
 * IMCallback. onStart logs the request URL and forwards, and onLoading forwards progress.
 * onSuccess parses the body as a list and hands the data on only when the parsed errorCode is 0
 * and status is 1. A rejected response or any exception during parsing is rerouted into onFailure
 * with a null exception. Every hook checks callback for null, so a null callback just makes the
 * request run silently apart from logging.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.parser.ListParser;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class GroupMembersQueryCallback extends RequestCallBack<String> {
	final IMCallback callback;
	final CustomGroupApi manager;
	GroupMembersQueryCallback(CustomGroupApi manager,
			IMCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		if (exception != null)
			exception.printStackTrace();
		LogUtil.logDebug(CustomGroupApi.class, "=========>queryGroupAllMembers()添加失败，msg:" + msg);
		// Network errors, server rejections and parse errors all reach the caller the same way, as
		// a Result with status 0 and the same fixed message. Only a real HttpException supplies an
		// error code; the rerouted cases carry their detail in msg, which is only logged.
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
		LogUtil.logDebug(CustomGroupApi.class, "=========>queryGroupAllMembers()查询一个群的所有成员" + getRequestUrl());
		if (callback != null)
			callback.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> res) {
		try {
			LogUtil.logDebug(CustomGroupApi.class, "=========>queryGroupAllMembers()成功查询一个群的所有成员" + res.result);
			// The Type comes from the GroupMembersTypeToken subclass, so ListParser gets the full
			// List<UserCustomGroupItem> type, which erasure would otherwise remove.
			ResponseResult result = new ListParser<>(
					new GroupMembersTypeToken(this).getType())
					.parse(res.result);
			// Both checks must pass: errorCode 0 with status 0 fails and logs
			// "ErrorCode:0,status:0".
			if (result.getErrorCode() == 0 && result.getStatus() == 1) {
				if (callback != null)
					callback.onSuccess(result.getData());
			} else {
				onFailure(null, "ErrorCode:" + result.getErrorCode()
						+ ",status:" + result.getStatus());
			}

		} catch (Exception e) {
			e.printStackTrace();
			// getMessage() may be null, which only shows up as "null" in the log line.
			onFailure(null, e.getMessage());
		}
	}
}
