/*
 * Runs ImageDownloader.download3 on the AsyncTask background thread for a single image URL. It
 * passes along the IMMessage the image belongs to and a LoadImgAsyCallback that reaches this
 * task's message.
 */
package com.selnorex.gzsj_internalversion.common.view;

import android.os.AsyncTask;

import com.selnorex.gzsj_internalversion.common.g.ImageDownloader;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

class LoadImgAsy extends AsyncTask<String, Void, Void> {
	IMMessage mIMMessage;
	final ImagePreviewActivity activity;

	public LoadImgAsy(ImagePreviewActivity loadImgAsy, IMMessage mIMMessage) {
		this.activity = loadImgAsy;
		this.mIMMessage = mIMMessage;
	}

	@Override
	protected Void doInBackground(String... params) {
		// Only the first argument is read, so execute must receive at least one URL or this
		// indexing throws.
		String path = params[0];
		LogUtil.logDebug(ImagePreviewActivity.class,"LoadImagAsy.class -> 下载图片");
		new ImageDownloader().download3(path, mIMMessage,
				new LoadImgAsyCallback(this));
		// Any outcome is reported through the callback, not through the task's return value.
		return null;
	}
}
