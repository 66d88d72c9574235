package com.selnorex.gzsj_internalversion.im.inter;

import com.selnorex.gzsj_internalversion.im.bean.Result;

/**
 * 消息发送回调接口
 *
 */
public interface IMCallback {

	/**
	 * 消息发送成功回调方法。
	 */
	void onSuccess(Object object);

	/**
	 * 消息发送失败回调方法。
	 */
	void onFailure(Result failResult);
	
	/**
	 * 消息发送开始回调方法。
	 */
	void onStart();
	
	/**
	 * 下载进度回调方法。
	 */
	void onLoadIng(long position,long length,boolean isStart);
}
