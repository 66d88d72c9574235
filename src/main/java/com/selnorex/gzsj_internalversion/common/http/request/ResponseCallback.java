/*
 * Handles postSerializable results, parsed into a class, and returns the whole ResponseResult
 * rather than its data. Transport failures alert and reach oncallBackFial. A reply with error code
 * 0 always reaches oncallBackData, and the flag tells whether the status was 1.
 */
package com.selnorex.gzsj_internalversion.common.http.request;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.lidroid.xutils.exception.HttpException;

/**
 * 返回数据按Class解析的带请求体请求的回调，成功时返回整个结果对象
 */
class ResponseCallback extends RequestCallback {

    /**
     * Sender that provides the context for alerts and the DataCallback, and holds the success flag
     * written below.
     */
    final RequestSender owner;

    ResponseCallback(RequestSender sendRequest) {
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
        // Error codes of 500 and above show a fixed alert; 499, or a null error, shows msg.
        if (null != error && error.getExceptionCode() >= 500) {
            LogUtil.logDebug(RequestSender.class, "getURLAsListData():ExceptionCode->" + error.getExceptionCode() + ",msg->" + msg);
            ToastUtil.showAlert("\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", owner.context);
        } else {
            ToastUtil.showAlert(msg, owner.context);
        }
        // msg, not the alert text, is passed on.
        owner.callback.oncallBackFial(msg);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {

        ResponseResult responseResult = (ResponseResult) result;
        // A null result gives no alert and no callback.
        if (responseResult != null) {
            // 403, 404, 500 and 501 alert; every nonzero code is then passed to oncallBackFial.
            if (responseResult.getErrorCode() == 403) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u62d2\u7edd\u5904\u7406\u8be5\u8bf7\u6c42", owner.context);
            } else if (responseResult.getErrorCode() == 404) {
                ToastUtil.showAlert("Http\u5730\u5740\u53d1\u751f\u9519\u8bef", owner.context);
            } else if (responseResult.getErrorCode() == 500) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u542f\u52a8", owner.context);

            } else if (responseResult.getErrorCode() == 501) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u6267\u884c\u8be5\u8bf7\u6c42", owner.context);
            } else if (responseResult.getErrorCode() == 0) {
                // Status 1 reports (true, result), and status 2, for example, reports (false,
                // result). Callers must therefore check the flag and read the message from the
                // result themselves.
                if (1 == responseResult.getStatus()) {
                    owner.success = true;
                    owner.callback.oncallBackData(owner.success, responseResult);
                } else {
                    owner.success = false;
                    owner.callback.oncallBackData(owner.success, responseResult);
                }
            }
            if (responseResult.getErrorCode() != 0) {
                owner.callback.oncallBackFial(responseResult.getMessage());
            }
        }
    }
}
