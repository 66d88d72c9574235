/*
 * Sends one request for a verification code and turns the outcome into a toast or a caller
 * callback. The constructor shows a progress dialog and passes itself to a RequestSender as the
 * DataCallback, so the sender later calls either oncallBackData or oncallBackFial; both hide and
 * drop the dialog first. On success with a ResponseResult payload, the success callback gets the
 * raw data. A reported failure shows the result's message, and a payload that is not a
 * ResponseResult, or any exception, shows a fixed failure toast. Only the failure path reaches the
 * fail callback.
 */
package com.selnorex.gzsj_internalversion.different.login.verifycode;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.http.request.RequestSender;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;

import java.util.Map;

public class VerifyCodeRequest implements DataCallback {

    private MyDialog progressDialog =  null;
    private VerifyCodeSuccessCallback successCallback = null;
    private VerifyCodeFailCallback failCallback = null;
    private Context context = null;

    public VerifyCodeRequest(Context context, String url, Map<String,String> param,int requestType,
                             String progressMessage, VerifyCodeSuccessCallback successCallback,
                             VerifyCodeFailCallback failCallback) {
        this.context = context;
        // An empty or null url sends nothing, shows no dialog and leaves both callbacks null, so
        // no callback ever fires.
        if(!TextUtils.isEmpty(url)){
            // The field is always null here because its initialiser runs before the constructor
            // body.
            if(progressDialog == null){
                progressDialog = new MyDialog(context);
                progressDialog.showProgressDialog(null, progressMessage);
            }
            this.successCallback = successCallback;
            this.failCallback = failCallback;
            // The callbacks are stored before the request starts, so they are already set whenever
            // the sender answers.
            RequestSender requestSender = new RequestSender(this,context);
            requestSender.requestWithParams(url, param, requestType);
        }

    }
    @Override
    public void oncallBackData(boolean success,Object data) {
        ResponseResult result = null;
        try {
            // Setting the field to null after hiding makes any later callback skip this step.
            if(progressDialog != null) {
                progressDialog.hideProgressDialog();
                progressDialog = null;
            }
            if(data instanceof ResponseResult){
                result = (ResponseResult)data;
            }
            if(result != null){
                if(success ){
                    LogUtil.logDebug(VerifyCodeRequest.class,"成功------>"+ result.toString());
                    if(successCallback != null){
                        successCallback.onSuccess(data);
                    }
                }else{
                    // When success is false the fail callback is not called; the user only sees
                    // the server's message.
                    ToastUtil.showToast(result.getMessage(),context);
                }
            }else{
                ToastUtil.showToast("获取验证码失败",context);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("获取验证码失败",context);
        }
    }

    @Override
    public void oncallBackFial(Object data) {
        try {
            LogUtil.logDebug(VerifyCodeRequest.class,"失败------>"+ data);
            if(progressDialog != null) {
                progressDialog.hideProgressDialog();
                progressDialog = null;
            }
            if(failCallback != null ){
                failCallback.onFailure(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("获取验证码失败",context);
        }
    }
}
