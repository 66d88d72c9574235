/*
 * Handles the callbacks for an image upload started by IMManager, logging each stage and passing
 * start and progress on to the optional IMCallback. When the request ends it clears the manager's
 * connecting flag, then parses the reply into a ResponseResult carrying a DataBean and reports the
 * file or a Result.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.different.im.model.DataBean;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.parser.ObjectParser;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;

/**
 * 上传图片信息的回调
 */
class UploadImageCallBack extends RequestCallBack<String> {

	/**
	 * Its connecting flag is reset in both onSuccess and onFailure, so any finished request clears
	 * it.
	 */
	final IMManager uploader;
	final IMCallback callback;

	UploadImageCallBack(IMManager uploader, IMCallback callback) {
		super();
		this.uploader = uploader;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		LogUtil.logDebug(IMManager.class, " ===================>上传图片的url :"
				+ getRequestUrl());
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// The percentage uses long integer division, so current 512 of total 2048 logs 25%.
		LogUtil.logDebug(IMManager.class, "================>当前进度：current:" + current
				+ ",total:" + total + "," + current * 100 / total + "%");
		if (callback != null) {
			callback.onLoadIng(total, current, isUploading);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The flag is reset before parsing, so it is cleared even when the reply cannot be read.
		uploader.connecting = false;
		LogUtil.logDebug(IMManager.class, "===================>成功上传图片:"
				+ responseInfo.result);
		// DataBean.class is passed so the parsed data matches the DataBean cast below.
		ObjectParser parser = new ObjectParser(DataBean.class);
		try {
			ResponseResult result = (ResponseResult) parser
					.parse(responseInfo.result);
			DataBean data = (DataBean) result.getData();
			// Success needs data with its file, and errorCode 0 and status 1 together, so errorCode
			// 0 with status 0, or a reply without data or file, goes to the failure branch.
			if (data != null && data.getFile() != null && result.getErrorCode() == 0 && result.getStatus() == 1) {
				LogUtil.logDebug(IMManager.class, "===================>成功上传图片:"
						+ data.getFile().toString());
				if (callback != null) {
					callback.onSuccess(data.getFile());
				}
			} else if (callback != null) {
				Result rt = new Result();
				rt.setErrorCode(result.getErrorCode());
				rt.setStatus(result.getStatus());
				rt.setMessage(result.getMessage());
				callback.onFailure(rt);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not valid JSON is reported as a network error with error code 0.
			if (callback != null) {
				Result rt = new Result();
				rt.setErrorCode(0);
				rt.setMessage("网络错误");
				callback.onFailure(rt);
			}
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		uploader.connecting = false;
		error.printStackTrace();
		LogUtil.logDebug(IMManager.class, "===================>发送上传图片失败,msg为："
				+ msg);
		Result r = new Result();
		r.setStatus(0);
		r.setMessage("网络错误");
		// A transport failure carries the library's exception code, so the caller can tell it
		// apart from the code 0 used for a parse error.
		r.setErrorCode(error.getExceptionCode());
		if (callback != null) {
			callback.onFailure(r);
		}
	}

}
