/*
 * Adapts xUtils' file-download callback to the app's RequestCallback. It forwards start, progress
 * and failure events. On success it hands over only the saved file's path string, not the File or
 * the ResponseInfo.
 */
package com.selnorex.gzsj_internalversion.common.http;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class FileCallback extends RequestCallBack<File> {
    final RequestBuilder owner ;
    final RequestCallback callback;

    FileCallback(RequestBuilder owner,RequestCallback callback) {
        this.owner=owner;
        this.callback=callback;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtil.logDebug(RequestBuilder.class, "失败,,msg为：" + s);
        e.printStackTrace();
        callback.onFailure(e,s);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        callback.onLoading( total,  current,  isUploading);
    }

    @Override
    public void onStart() {
        callback.onStart();
        LogUtil.logDebug(RequestBuilder.class, " 完整的URL :" + getRequestUrl());
    }

    @Override
    public void onSuccess(ResponseInfo<File> fileResponseInfo) {
        LogUtil.logDebug(RequestBuilder.class, "下载成功，路径："+fileResponseInfo.result.getPath());
        // The path comes from the File xUtils wrote, which is normally the savePath set on the
        // builder.
        callback.onSuccess(fileResponseInfo.result.getPath());
    }
}
