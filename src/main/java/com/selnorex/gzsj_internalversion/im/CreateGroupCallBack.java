/*
 * Turns the reply to a create-group POST into IMCallback events. Start and progress are passed on.
 * A reply with errorCode 0 and status 1 delivers the parsed UserCustomGroup. Server rejections and
 * parse errors call onFailure with a null error, so the caller sees them in the same form as
 * network failures.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.parser.ObjectParser;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CreateGroupCallBack extends RequestCallBack<String> {

	final CustomGroupApi api;
	final IMCallback callback;

	CreateGroupCallBack(CustomGroupApi customGroupApi,
			IMCallback callback) {
		super();
		this.api = customGroupApi;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// error is null when onSuccess calls this method, so it is checked before each use.
		if(error!=null){
			error.printStackTrace();
		}
		LogUtil.logDebug(CustomGroupApi.class, "=========>createGroup() 创群失败，msg:"
				+ msg);
		if (callback != null) {
			Result result = new Result();
			result.setStatus(0);
			result.setMessage("网络错误！");
			// With no HttpException, no error code is set on the Result.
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
				"=========>createGroup() 创建一个新群 :" + getRequestUrl());
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> resultInfo) {
		try {
			LogUtil.logDebug(CustomGroupApi.class,
					"=========>createGroup() 成功创建一个新群 :" + resultInfo.result);
			ObjectParser parser = new ObjectParser(UserCustomGroup.class);
			ResponseResult result = (ResponseResult) parser
					.parse(resultInfo.result);
			if (result.getErrorCode() == 0 && result.getStatus() == 1) {// 创群成功，错误码为0，状态码为1
				if (callback != null) {
					callback.onSuccess(result.getData());
				}
			} else {
				// A rejected reply is reported with status 0 and the network-error message; the
				// server's errorCode and status only reach the log text.
				onFailure(null,"ErrorCode:"+result.getErrorCode()+",status:"+result.getStatus());
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(null,e.getMessage());
		}
	}

}
