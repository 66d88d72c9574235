/*
 * Handles a failed send request. It re-enables the code button, clears codeSent when the
 * first-code URL failed, and restores the idle label with message 2. A failure string equal to
 * R.string.reget_failure sends the user back to LoginActivity. Other strings give a send-failure
 * toast, and non-string results give no toast.
 */
package com.selnorex.gzsj_internalversion.different.login;

import android.content.Intent;
import android.os.Message;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.login.verifycode.VerifyCodeFailCallback;

class RegetCodeCallback implements VerifyCodeFailCallback{
    final FistLoginToMSGValidationActivity activity;
    /**
     * Receives the request type passed by sendCode, so the comparison with genVCodeUrl tests which
     * URL failed.
     */
    final String phone;

    RegetCodeCallback(FistLoginToMSGValidationActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFailure(Object object) {
        activity.getCodeButton.setClickable(true);
        if (ApiConfig.genVCodeUrl.equals(phone)) {
            activity.codeSent = false;
        }
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
        if (object instanceof String) {
            String re = (String) object;

            if (activity.getResources().getString(R.string.reget_failure).equals(re)) {
                ToastUtil.showToast("验证码已失效，请重新登录！", activity.context);
                Intent intent = new Intent(activity.context, LoginActivity.class);
                activity.startActivity(intent);
                App.getAppInstance().getActivityStack().finishCurrentActivity();
            } else {
                ToastUtil.showToast("验证码发送失败！", activity.context);
            }
        }
    }
}
