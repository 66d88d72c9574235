/*
 * Handles getTypedWithParams results parsed with a TypeToken. Transport failures show an alert,
 * which is fixed for codes of 500 and up, and go to oncallBackFial. A reply with error code 0 is
 * unwrapped. Status 1 sends the data, or the message if the data is null, to oncallBackData; other
 * statuses send the message to oncallBackFial without an alert.
 */
package com.selnorex.gzsj_internalversion.common.http.request;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.lidroid.xutils.exception.HttpException;

/**
 * destription：带参数、返回数据按TypeToken解析的请求的回调
 */
class TypedResultCallback extends RequestCallback {
    final RequestSender owner;

    TypedResultCallback(RequestSender sendRequest) {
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

        // For example, error code 503 logs the code and shows the fixed alert, while 400 or a null
        // error shows msg.
        if (null != error && error.getExceptionCode() >= 500) {
            LogUtil.logDebug(RequestSender.class, "getURLAsListData():ExceptionCode->" + error.getExceptionCode() + ",msg->" + msg);
            ToastUtil.showAlert("\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", owner.context);
        } else {
            ToastUtil.showAlert(msg, owner.context);
        }
        // Called after the alert on every failure path.
        owner.callback.oncallBackFial(msg);

    }

    @SuppressWarnings({"static-access"})
    @Override
    public void onSuccess(Object result) {
        ResponseResult responseResult = (ResponseResult) result;
        // A null result ends here with no callback.
        if (responseResult != null) {
            // The four codes alert; every nonzero code is then passed to oncallBackFial.
            if (responseResult.getErrorCode() == 403) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u62d2\u7edd\u5904\u7406\u8be5\u8bf7\u6c42", owner.context);
            } else if (responseResult.getErrorCode() == 404) {
                ToastUtil.showAlert("Http\u5730\u5740\u53d1\u751f\u9519\u8bef", owner.context);
            } else if (responseResult.getErrorCode() == 500) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u542f\u52a8", owner.context);

            } else if (responseResult.getErrorCode() == 501) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u6267\u884c\u8be5\u8bf7\u6c42", owner.context);
            } else if (responseResult.getErrorCode() == 0) {

                if (1 == responseResult.getStatus()) {
                    // The flag is set first because oncallBackData is passed the sender's field.
                    owner.success = true;
                    Object resultData = responseResult.getData();
                    // Missing data is reported as the message, without an alert; status 1 with
                    // data null and message "ok" gives (true, "ok").
                    if (resultData == null) {
                        resultData = responseResult.getMessage();
                    }
                    owner.callback.oncallBackData(owner.success, resultData);
                } else {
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
