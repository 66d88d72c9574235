/*
 * Receives the outcome of one image download for one message. On success it records the local path
 * on the message, saves the message through the downloader's MessageDao and reports the path. On
 * failure it reports a Result carrying a fixed error text.
 */
package com.selnorex.gzsj_internalversion.common.g;

import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ImageDownloadCallback extends RequestCallBack<File> {
	
	 ImageDownloadCallback(ImageDownloader downloader, IMMessage message, IMCallback callback) {
		super();
		this.downloader = downloader;
		this.message = message;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if(callback!=null){
			Result res = new Result();
			res.setMessage("打开失败！");
			callback.onFailure(res);
		}
		
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Percentage is scaled before dividing; a zero (unknown) total logs 0%.
		LogUtil.logDebug(ImageDownloader.class, "================>当前进度：current:"+current+",total:"+total+","+(total>0 ? current*100/total : 0)+"%");
	}

	@Override
	public void onStart() {
		LogUtil.logDebug(ImageDownloader.class, "============>下载图片"+this.getRequestUrl());
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		LogUtil.logDebug(ImageDownloader.class, "============>下载成功，图片保存在本地的路径："+responseInfo.result.getPath());
		try {
			if(message!=null){
				message.setLocalImgPath(responseInfo.result.getPath());
			}
			// The DAO lives on the downloader, so all callbacks from one downloader share one
			// instance.
			if(downloader.messageDao==null){
				downloader.messageDao = new MessageDao();
			}
			downloader.messageDao.saveOrUpdateMessage(message);
			if(callback!=null)
				callback.onSuccess(message.getLocalImgPath());
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception thrown in the block, including one from saving, reaches the caller the
			// same way as a network failure.
			if(callback!=null){
				Result res = new Result();
				res.setMessage("打开失败！");
				callback.onFailure(res);
			}
		}
	}
	
	final ImageDownloader downloader;
	
	final IMMessage message;
	final IMCallback callback;
}
