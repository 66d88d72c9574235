/*
 * Receives the outcome of the download that LoadImgAsy starts and only logs it. On success with a
 * String result, it logs the local path, then re-reads the task's message through MessageDao and
 * logs what is stored. On failure it logs the error message. Start and progress notifications are
 * ignored.
 */
package com.selnorex.gzsj_internalversion.common.view;

import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

class LoadImgAsyCallback implements IMCallback {
	final LoadImgAsy loadImgAsy;

	LoadImgAsyCallback(LoadImgAsy loadImgAsy) {
		this.loadImgAsy = loadImgAsy;
	}

	@Override
	public void onSuccess(Object data) {
		try {
			// The instanceof test already excludes null; success data that is not a String is
			// ignored silently.
			if ((null != data) && (data instanceof String)) {
				LogUtil.logDebug(ImagePreviewActivity.class,
						"图片下载成功，本地路径：：" + data);

				MessageDao imdao = new MessageDao();
				// If findMessageByDate returns null, the toString call throws and the catch below
				// swallows it, so a failed lookup is never reported as a failure.
				LogUtil.logDebug(ImagePreviewActivity.class,
						"数据库更新后的结果："
								+ imdao.findMessageByDate(loadImgAsy.mIMMessage)
										.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(Result result) {
		// A null result produces no log at all.
		if (null != result) {
			LogUtil.logDebug(ImagePreviewActivity.class,
					"下载失败，错误：" + result.getMessage());
		}
	}

	@Override
	public void onLoadIng(long count, long current, boolean isUploading) {

	}
}
