/*
 * Handles postObject results parsed with a TypeToken. Transport failures, and server replies with
 * error code 0 but a status other than 1, both show an alert and reach oncallBackFial. Status 1
 * hands the unwrapped data, or the message in its place, to oncallBackData.
 */
package com.selnorex.gzsj_internalversion.common.http.request;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.lidroid.xutils.exception.HttpException;

/**
 * 返回数据按TypeToken解析的带请求体请求的回调，出错时提示信息
 */
class MessageResultCallback extends RequestCallback {
    final RequestSender owner;

    MessageResultCallback(RequestSender sendRequest) {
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
        // Error codes of 500 and above swap msg for a fixed alert; a null error always shows msg.
        if (null != error && error.getExceptionCode() >= 500) {
            LogUtil.logDebug(RequestSender.class, "getURLAsListData():ExceptionCode->" + error.getExceptionCode() + ",msg->" + msg);
            ToastUtil.showAlert("\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", owner.context);
        } else {
            ToastUtil.showAlert(msg, owner.context);
        }
        // The DataCallback gets the original msg even when a fixed alert was shown.
        owner.callback.oncallBackFial(msg);

    }

    @SuppressWarnings({"static-access"})
    @Override
    public void onSuccess(Object result) {
        ResponseResult responseResult = (ResponseResult) result;
        // A null result produces no alert and no callback.
        if (responseResult != null) {
            // These four codes alert; every nonzero code is then passed to oncallBackFial.
            if (responseResult.getErrorCode() == 403) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u62d2\u7edd\u5904\u7406\u8be5\u8bf7\u6c42", owner.context);
            } else if (responseResult.getErrorCode() == 404) {
                ToastUtil.showAlert("Http\u5730\u5740\u53d1\u751f\u9519\u8bef", owner.context);
            } else if (responseResult.getErrorCode() == 500) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u542f\u52a8", owner.context);
            } else if (responseResult.getErrorCode() == 501) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u6267\u884c\u8be5\u8bf7\u6c42", owner.context);
            } else if (responseResult.getErrorCode() == 0) {
                // The flag is set before calling back because the value passed is read from the
                // sender's field.
                if (1 == responseResult.getStatus()) {
                    owner.success = true;
                    Object resultData = responseResult.getData();
                    // Null data is replaced by the message, which is also shown; status 1 with
                    // data null and message "done" gives (true, "done") plus an alert.
                    if (resultData == null) {
                        resultData = responseResult.getMessage();
                        ToastUtil.showAlert("" + resultData, owner.context);
                    }
                    owner.callback.oncallBackData(owner.success, resultData);
                } else {
                    owner.success = false;
                    String errorMsg = responseResult.getMessage();
                    // Unlike TypedResultCallback, a failed status is shown to the user before
                    // oncallBackFial.
                    ToastUtil.showAlert("" + errorMsg, owner.context);
                    owner.callback.oncallBackFial(errorMsg);
                }
            }
            if (responseResult.getErrorCode() != 0) {
                owner.callback.oncallBackFial(responseResult.getMessage());
            }
        }
    }

}
