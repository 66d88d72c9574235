/*
 * Handles the results of getWithParams, which are parsed by class and unwrapped to their data on
 * success. Failures show an alert and go to oncallBackFial. Replies with status 1 go to
 * oncallBackData, and other statuses go to oncallBackFial with the server message.
 */
package com.selnorex.gzsj_internalversion.common.http.request;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.lidroid.xutils.exception.HttpException;

/**
 * destription：返回数据按Class解析的请求的回调
 */
class ObjectResultCallback extends RequestCallback {
    /**
     * Sender that provides the alert context and the DataCallback, and whose success flag this
     * class writes.
     */
    final RequestSender owner;

    ObjectResultCallback(RequestSender sendRequest) {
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

        // Codes of 500 and above show a fixed alert instead of msg; for example 502 hides msg,
        // while 404 or a null error shows it.
        if (null != error && error.getExceptionCode() >= 500) {
            LogUtil.logDebug(RequestSender.class, "getURLAsListData():ExceptionCode->" + error.getExceptionCode() + ",msg->" + msg);
            ToastUtil.showAlert("\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", owner.context);
        } else {
            ToastUtil.showAlert(msg, owner.context);
        }

        // Reached on every failure, after the alert.
        owner.callback.oncallBackFial(msg);

    }

    @SuppressWarnings({"static-access"})
    @Override
    public void onSuccess(Object result) {
        ResponseResult responseResult = (ResponseResult) result;
        if (responseResult != null) {
            // 403, 404, 500 and 501 alert and then go to oncallBackFial. No code-0 check follows,
            // so any other code falls through to the status test.
            if (responseResult.getErrorCode() == 403) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u62d2\u7edd\u5904\u7406\u8be5\u8bf7\u6c42", owner.context);
            } else if (responseResult.getErrorCode() == 404) {
                ToastUtil.showAlert("Http\u5730\u5740\u53d1\u751f\u9519\u8bef", owner.context);
            } else if (responseResult.getErrorCode() == 500) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u542f\u52a8", owner.context);

            } else if (responseResult.getErrorCode() == 501) {
                ToastUtil.showAlert("\u670d\u52a1\u5668\u6ca1\u6709\u6267\u884c\u8be5\u8bf7\u6c42", owner.context);
            } else if (1 == responseResult.getStatus()) {
                Object resultData = responseResult.getData();

                // Missing data is replaced by the message, which is also shown; status 1 with data
                // null and message "saved" reports (true, "saved").
                if (resultData == null) {
                    owner.success = false;
                    resultData = responseResult.getMessage();
                    ToastUtil.showAlert("" + resultData, owner.context);
                }
                owner.success = true;
                owner.callback.oncallBackData(owner.success, resultData);

            } else {
                // A status other than 1 sends the server message to oncallBackFial rather than
                // oncallBackData.
                owner.success = false;
                String errorMsg = responseResult.getMessage();
                owner.callback.oncallBackFial(errorMsg);

            }
            int code = responseResult.getErrorCode();
            if (code == 403 || code == 404 || code == 500 || code == 501) {
                owner.callback.oncallBackFial(responseResult.getMessage());
            }
        }
    }

}
