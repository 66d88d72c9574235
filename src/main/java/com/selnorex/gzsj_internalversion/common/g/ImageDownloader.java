/*
 * Starts an asynchronous image download into the chat directory, with ImageDownloadCallback
 * handling the outcome.
 */
package com.selnorex.gzsj_internalversion.common.g;

import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.HttpUtils;

/**
 * 下载图片用的
 * */
public class ImageDownloader {
	public void download3(final String url, final IMMessage message,final IMCallback callback) {
		if(url!=null){
			// Names the file after the last path segment: ".../img/abc" becomes chatDir +
			// "abc.jpg".
			String[] names = url.split("/");
			String imageName = names[names.length - 1];
			HttpUtils muHttpUtils = new HttpUtils();
			muHttpUtils.download(url, FileStorage.chatDir+imageName+".jpg", true,true,new ImageDownloadCallback(this, message, callback));
		}
	}
	
	/**
	 * Left null here; the callback creates it on first success and reuses it after that.
	 */
	MessageDao messageDao;
}
