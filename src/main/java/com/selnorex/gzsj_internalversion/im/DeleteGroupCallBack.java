/*
 * Handles the reply to the delete-and-leave DELETE sent by CustomGroupApi.deleteGroup. Start and
 * progress go straight to the IMCallback. The body is parsed against UserCustomGroup, and
 * errorCode 0 with status 1 sends the parsed data to onSuccess. Any other pair of codes, or an
 * exception while parsing, is passed to this class's onFailure with a null HttpException, which
 * builds a status-0 Result.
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

class DeleteGroupCallBack extends RequestCallBack<String> {

	final CustomGroupApi api;
	final IMCallback callback;

	DeleteGroupCallBack(CustomGroupApi api,
			IMCallback callback) {
		super();
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Both uses of error are guarded because onSuccess calls this method with null.
		if(error!=null){
			error.printStackTrace();
		}
		LogUtil.logDebug(CustomGroupApi.class, "=========>deleteGroup()删除并退出失败，msg:"
				+ msg);
		if (callback != null) {
			Result result = new Result();
			result.setStatus(0);
			result.setMessage("网络错误！");
			// Only a real transport failure sets an error code; server rejections carry none.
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
				"=========>deleteGroup()删除并退出一个群 :" + getRequestUrl());
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> resultInfo) {
		try {
			LogUtil.logDebug(CustomGroupApi.class,
					"=========>deleteGroup()成功删除并退出一个群 :" + resultInfo.result);
			ObjectParser parser = new ObjectParser(UserCustomGroup.class);
			ResponseResult result = (ResponseResult) parser
					.parse(resultInfo.result);
			// errorCode 0 alone is not enough; status must also be 1.
			if (result.getErrorCode() == 0 && result.getStatus() == 1) {// 成功，错误码为0，状态码为1
				if (callback != null) {
					callback.onSuccess(result.getData());
				}
			} else {
				// The server's codes go into msg, which is only logged, so the caller sees the
				// same message as a network failure.
				onFailure(null,"ErrorCode:"+result.getErrorCode()+",status:"+result.getStatus());
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(null,e.getMessage());
		}
	}

}
