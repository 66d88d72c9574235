/*
 * Adapts the xUtils callback of the add-members request to an IMCallback. onStart logs the URL and
 * forwards, and onLoading passes progress through. onSuccess parses the body into a
 * UserCustomGroup with ObjectParser. It reports success only for errorCode 0 together with status
 * 1; every other outcome, including parser exceptions, goes through onFailure. A null callback is
 * tolerated by every hook, leaving just the log output.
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

/**
 * 给一个群添加成员
 */
class GroupMembersAddCallback extends RequestCallBack<String> {
	final IMCallback callback;
	final CustomGroupApi manager;
	GroupMembersAddCallback(CustomGroupApi manager,
			IMCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		if (exception != null)
			exception.printStackTrace();
		LogUtil.logDebug(CustomGroupApi.class, "=========>AndGroupMembers()添加失败，msg:" + msg);
		// The same Result shape is used for every failure: status 0 and the fixed message. An
		// error code is set only when an HttpException is present, so server rejections rerouted
		// from onSuccess reach the caller without their code.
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
		LogUtil.logDebug(CustomGroupApi.class, "=========>andGroupMembers()为一个群添加如干个成员:" + getRequestUrl());
		if (callback != null)
			callback.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> res) {
		try {
			LogUtil.logDebug(CustomGroupApi.class, "=========>andGroupMembers()成功为一个群添加如干个成员:" + res.result);
			// The parser is built per response, and the data handed to onSuccess is whatever
			// ObjectParser produced for the UserCustomGroup class.
			ObjectParser parser = new ObjectParser(
					UserCustomGroup.class);
			ResponseResult result = parser.parse(res.result);

			// Example: errorCode 5 with status 1 still counts as failure and calls onFailure(null,
			// "ErrorCode:5,status:1").
			if (result.getErrorCode() == 0 && result.getStatus() == 1) {
				if (callback != null)
					callback.onSuccess(result.getData());
			} else {
				onFailure(null, "ErrorCode:" + result.getErrorCode()
						+ ",status:" + result.getStatus());
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Catching Exception here also covers a null res.result or malformed JSON, which then
			// reaches the caller as a failure.
			onFailure(null, e.getMessage());
		}
	}
}
