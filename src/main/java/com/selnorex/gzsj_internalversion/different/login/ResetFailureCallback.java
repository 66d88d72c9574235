/*
 * Handles a failed code check. If the failure is the string R.string.reset_failure, the code
 * counts as expired and the user returns to LoginActivity, with this screen removed from the
 * activity stack. Any other string toasts a check failure. A non-string result leaves the screen
 * as it is with no message, so the user can type again.
 */
package com.selnorex.gzsj_internalversion.different.login;

import android.content.Intent;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.login.verifycode.VerifyCodeFailCallback;

class ResetFailureCallback implements VerifyCodeFailCallback{
    final FistLoginToMSGValidationActivity activity;

    ResetFailureCallback(FistLoginToMSGValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object object) {
        if (object instanceof String) {
            String re = (String) object;
            if (activity.getResources().getString(R.string.reset_failure).equals(re)) {
                ToastUtil.showToast("验证码已失效，请重新登录！", activity.context);
                Intent intent = new Intent(activity.context, LoginActivity.class);
                activity.startActivity(intent);
                App.getAppInstance().getActivityStack().finishCurrentActivity();
            } else {
                ToastUtil.showToast("检验失败！", activity.context);
            }
        }
    }
}
