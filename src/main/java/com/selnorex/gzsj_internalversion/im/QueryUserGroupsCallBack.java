/*
 * Handles the reply to the GET listing every group the user owns or has joined. Start and progress
 * go straight to the IMCallback. The body is parsed with a ListParser whose element type comes
 * from UserGroupListToken, so the data is a List of UserCustomGroup. errorCode 0 with status 1
 * delivers that list. Other replies and parse exceptions go through onFailure with a null error.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.parser.ListParser;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class QueryUserGroupsCallBack extends RequestCallBack<String> {
	final CustomGroupApi api;
	final IMCallback callback;

	QueryUserGroupsCallBack(
			CustomGroupApi api, IMCallback callback) {
		super();
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The error is null when this is called from onSuccess, so it is checked before printing
		// and before reading its code.
		if(error!=null){
			error.printStackTrace();
		}
		LogUtil.logDebug(CustomGroupApi.class,
				"=========>queryUserGroup()查询失败，msg:" + msg);
		if (callback != null) {
			Result result = new Result();
			result.setStatus(0);
			result.setMessage("网络错误！");
			// Server rejections leave the error code unset, while transport failures copy the
			// library's exception code.
			if(error!=null){
				result.setErrorCode(error.getExceptionCode());
			}
			callback.onFailure(result);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
		if (callback != null) {
			callback.onLoadIng(total, current, isUploading);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil.logDebug(CustomGroupApi.class,
				"=========>queryUserGroup()查询当前用户拥有的和加入的群 :"
						+ getRequestUrl());
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> resultInfo) {
		try {
			LogUtil.logDebug(CustomGroupApi.class,
					"=========>queryUserGroup()成功查到当前用户拥有和加入的群 :" + resultInfo.result);
			// The generic list type is lost to erasure, so it is taken from the TypeToken subclass
			// instead of a class literal.
			ListParser<List<UserCustomGroup>> parser = new ListParser<>(
					new UserGroupListToken(this).getType());
			ResponseResult result = (ResponseResult) parser
					.parse(resultInfo.result);
			// Only errorCode 0 together with status 1 passes the list on.
			if (result.getErrorCode() == 0 && result.getStatus() == 1) {// 成功，错误码为0，状态码为1
				if (callback != null) {
					callback.onSuccess(result.getData());
				}
			} else {
				// The caller receives the generic failure Result; the server's codes go only into
				// the logged msg.
				onFailure(null,
						"ErrorCode:" + result.getErrorCode() + ",status:"
								+ result.getStatus());
			}
		} catch (Exception e) {
			// Parse and cast errors share the failure path with network errors.
			e.printStackTrace();
			onFailure(null, e.getMessage());
		}
	}

}
