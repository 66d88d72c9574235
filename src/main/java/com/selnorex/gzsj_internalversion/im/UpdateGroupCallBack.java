/*
 * Maps the reply to a group-update PUT onto IMCallback events. Start and progress are passed
 * straight through. A reply parsed as UserCustomGroup counts as success only with errorCode 0 and
 * status 1, and the parsed data is handed on. Every other reply, and any parse exception, is sent
 * through this class's own onFailure with a null HttpException.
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

class UpdateGroupCallBack extends RequestCallBack<String> {

	final CustomGroupApi api;
	final IMCallback callback;

	UpdateGroupCallBack(CustomGroupApi api,
			IMCallback callback) {
		super();
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// onSuccess passes a null error, so both uses of error are guarded.
		if(error!=null){
			error.printStackTrace();
		}
		LogUtil.logDebug(CustomGroupApi.class, "=========>updateGroup()更新失败，msg:"
				+ msg);
		if (callback != null) {
			Result result = new Result();
			result.setStatus(0);
			result.setMessage("网络错误！");
			// For a server rejection or parse error, the Result keeps whatever error code it
			// starts with.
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
				"=========>updateGroup()更新一个群的消息 :" + getRequestUrl());
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> resultInfo) {
		try {
			LogUtil.logDebug(CustomGroupApi.class,
					"=========>updateGroup()成功更新群的信息 :" + resultInfo.result);
			ObjectParser parser = new ObjectParser(UserCustomGroup.class);
			ResponseResult result = (ResponseResult) parser
					.parse(resultInfo.result);
			if (result.getErrorCode() == 0 && result.getStatus() == 1) {// 成功，错误码为0，状态码为1
				if (callback != null) {
					callback.onSuccess(result.getData());
				}
			} else {
				// The caller receives status 0 and the generic message; the server's actual code
				// and status appear only in the logged msg.
				onFailure(null,"ErrorCode:"+result.getErrorCode()+",status:"+result.getStatus());
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(null,e.getMessage());
		}
	}

}
