/*
 * Handles the results of requestWithParams and returns the whole ResponseResult rather than its
 * data. Transport failures may be logged, are shown as an alert, and are then passed to
 * oncallBackFial. Server replies are sorted by error code and status before the DataCallback hears
 * of them.
 */
package com.selnorex.gzsj_internalversion.common.http.request;

import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.lidroid.xutils.exception.HttpException;

/**
 * destription：带参数请求的回调，成功时返回整个结果对象
 */
class ListResultCallback extends RequestCallback {
    final RequestSender owner;

    ListResultCallback(RequestSender sendRequest) {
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
        // The debug log needs both an error and a non-empty message.
        if (null != error) {
            if (!(TextUtils.isEmpty(msg))) {
                LogUtil.logDebug(RequestSender.class, "getURLAsListData():ExceptionCode->" + error.getExceptionCode() + ",msg->" + msg);
            }
        }

        // An error code of 500 or more, say 503, replaces msg with a fixed alert; a null error or
        // a lower code shows msg itself.
        if (null != error && error.getExceptionCode() >= 500) {
            LogUtil.logDebug(RequestSender.class, "getURLAsListData():ExceptionCode->" + error.getExceptionCode() + ",msg->" + msg);
            ToastUtil.showAlert("\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", owner.context);
        } else {
            ToastUtil.showAlert(msg, owner.context);
        }
        // The caller is told of every failure, whichever alert was shown.
        owner.callback.oncallBackFial(msg);

    }

    @SuppressWarnings({"static-access"})
    @Override
    public void onSuccess(Object result) {
        // The cast assumes the parsed result is a ResponseResult; a null result does nothing.
        ResponseResult responseResult = (ResponseResult) result;
        if (responseResult != null) {
            // Codes 403, 404, 500 and 501 show an alert; every nonzero code is then passed to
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

                // With error code 0, status 1 gives (true, responseResult) and any other status
                // gives (false, responseResult). A failed status therefore still goes to
                // oncallBackData, not oncallBackFial.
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
