/*
 * Handles postNamedData downloads. A failure shows msg as an alert and goes to oncallBackFial; a
 * success passes the result on unchanged.
 */
package com.selnorex.gzsj_internalversion.common.http.request;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.lidroid.xutils.exception.HttpException;

/**
 * destription：带文件路径请求的回调，成功时原样返回结果
 */
class RawDataCallback extends RequestCallback {
    final RequestSender owner;

    RawDataCallback(RequestSender sendRequest) {
        this.owner = sendRequest;
    }

    /**
     * 请求开始前的回调
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        ToastUtil.showAlert(msg, owner.context);
        owner.callback.oncallBackFial(msg);
    }

    @SuppressWarnings({"static-access"})
    @Override
    public void onSuccess(Object result) {
        // No status is checked. A completed download is always reported as successful.
        owner.callback.oncallBackData(true, result);
    }
}
