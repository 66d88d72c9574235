/*
 * Handles the reply to the GET for one group's details. Start and progress are passed to the
 * IMCallback. The body is parsed as a UserCustomGroup, and errorCode 0 with status 1 sends the
 * parsed data to onSuccess. Other code pairs and parse exceptions call this class's onFailure with
 * a null error, which reports status 0 and a generic network-error message.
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

class QueryGroupCallBack extends RequestCallBack<String> {

	final CustomGroupApi api;
	final IMCallback callback;

	QueryGroupCallBack(
			CustomGroupApi customGroupApi, IMCallback callback) {
		super();
		this.api = customGroupApi;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Checked because the calls from onSuccess pass no HttpException.
		if(error!=null){
			error.printStackTrace();
		}
		LogUtil.logDebug(CustomGroupApi.class,"=========>queryGroupInformation()查询一个群的信息:msg:"+msg);
		if (callback != null) {
			Result result = new Result();
			result.setStatus(0);
			result.setMessage("网络错误！");
			// The Result gets an error code only when a transport error exists.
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
		LogUtil.logDebug(CustomGroupApi.class, "=========>queryGroupInformation()查询一个群的信息:"+getRequestUrl());
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> resultInfo) {
		try {
			LogUtil.logDebug(CustomGroupApi.class, "=========>queryGroupInformation()查询一个群的信息:"+resultInfo.result);
			// UserCustomGroup.class tells the parser what to build from the data field.
			ObjectParser parser = new ObjectParser(UserCustomGroup.class);
			ResponseResult result = (ResponseResult) parser
					.parse(resultInfo.result);
			// A reply such as errorCode 0 with status 0 fails this check and goes to onFailure.
			if (result.getErrorCode() == 0 && result.getStatus() == 1) {// 查询群信息成功，错误码为0，状态码为1
				if (callback != null) {
					callback.onSuccess(result.getData());
				}
			} else {
				// The server's errorCode and status end up only in the log message, not in the
				// Result.
				onFailure(null,"ErrorCode:"+result.getErrorCode()+",status:"+result.getStatus());
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(null,e.getMessage());
		}
	}

}
