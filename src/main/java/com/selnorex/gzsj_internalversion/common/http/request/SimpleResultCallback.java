/*
 * Handles getAsType results parsed with a TypeToken and keeps failures silent: transport errors
 * and failed statuses go to oncallBackFial with no alert. Error code 0 with status 1 reports the
 * data, or the message when the data is null, through oncallBackData.
 */
package com.selnorex.gzsj_internalversion.common.http.request;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.lidroid.xutils.exception.HttpException;

/**
 * destription：返回数据按TypeToken解析的请求的回调，失败时不提示
 */
class SimpleResultCallback extends RequestCallback {
    final RequestSender owner;

    SimpleResultCallback(RequestSender sendRequest) {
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
        // No alert and no check of the error code; msg goes straight to the caller.
        owner.callback.oncallBackFial(msg);

    }

    @SuppressWarnings({"static-access"})
    @Override
    public void onSuccess(Object result) {
        ResponseResult responseResult = (ResponseResult) result;
        if (responseResult != null) {
            // Codes 403, 404, 500 and 501 alert; every nonzero code is then passed to
            // oncallBackFial.
            if (responseResult.getErrorCode() == 403) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u62d2\u7edd\u5904\u7406\u8be5\u8bf7\u6c42", owner.context);
            } else if (responseResult.getErrorCode() == 404) {
                ToastUtil.showAlert("Http\u5730\u5740\u53d1\u751f\u9519\u8bef", owner.context);
            } else if (responseResult.getErrorCode() == 500) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u542f\u52a8", owner.context);

            } else if (responseResult.getErrorCode() == 501) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u6267\u884c\u8be5\u8bf7\u6c42", owner.context);
            } else if (responseResult.getErrorCode() == 0) {

                // Status 1 sets the shared flag before reporting, since the flag passed is read
                // back from the sender.
                if (1 == responseResult.getStatus()) {
                    owner.success = true;
                    Object resultData = responseResult.getData();
                    // Null data falls back to the message without an alert; data null and message
                    // "ok" gives (true, "ok").
                    if (resultData == null) {
                        resultData = responseResult.getMessage();
                    }
                    owner.callback.oncallBackData(owner.success, resultData);
                } else {
                    // Any status but 1 reports the server message as a failure.
                    owner.success = false;
                    String errorMsg = responseResult.getMessage();
                    owner.callback.oncallBackFial(errorMsg);
                }
            }
            if (responseResult.getErrorCode() != 0) {
                owner.callback.oncallBackFial(responseResult.getMessage());
            }
        }
    }
}
