package com.selnorex.gzsj_internalversion.im.inter;

import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.bean.Result;

/**
 * 消息发送回调接口
 *
 */
public interface SentCallback {

	/**
	 * 消息发送成功回调方法。
	 * @param msg msg 为要发送的消息。
	 */
	void onSuccess(IMMessage msg);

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
