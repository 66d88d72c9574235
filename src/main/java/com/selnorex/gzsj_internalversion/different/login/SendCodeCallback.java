/*
 * Handles a completed send request, where the server's status field still decides the outcome.
 * Status 1 toasts the last digits of the phone, sets codeSent for a first-code request and starts
 * the countdown. Any other status restores the idle label through message 2, toasts a failure and
 * clears codeSent for a first-code request.
 */
package com.selnorex.gzsj_internalversion.different.login;

import android.os.Message;

import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.selnorex.gzsj_internalversion.different.login.verifycode.VerifyCodeSuccessCallback;

class SendCodeCallback implements VerifyCodeSuccessCallback{
    final FistLoginToMSGValidationActivity activity;
    final String phone;
    final String type;

    SendCodeCallback(FistLoginToMSGValidationActivity activity, String phone, String type) {
        this.activity = activity;
        this.phone = phone;
        this.type = type;
    }

    @Override
    public void onSuccess(final Object object) {
        activity.getCodeButton.setClickable(true);
        ResponseResult responseResult = (ResponseResult) object;
        if (responseResult.getStatus() == 1) {
            // substring(7, 11) needs at least 11 characters; for an 11-digit number it yields the
            // last four digits.
            ToastUtil.showToast("验证码已发送到尾号为"+phone.substring(7,11)+"的手机上！",
                    activity.context);
            if (ApiConfig.genVCodeUrl.equals(type)) {
                activity.codeSent = true;
            }
            activity.startCountdown();
        } else {

            Message msg = new Message();
            msg.what = 2;
            activity.handler.sendMessage(msg);

            ToastUtil.showToast("验证码发送失败！", activity.context);
            if (ApiConfig.genVCodeUrl.equals(type)) {
                activity.codeSent = false;
            }
        }
    }
}
