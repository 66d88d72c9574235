/*
 * Runs after the server accepts the typed code. It fills the activity's LoginConfig with the
 * phone, password and auto-login flag from the launching intent, then starts LoginTask with no
 * arguments.
 */
package com.selnorex.gzsj_internalversion.different.login;

import com.selnorex.gzsj_internalversion.different.im.task.LoginTask;
import com.selnorex.gzsj_internalversion.different.login.verifycode.VerifyCodeSuccessCallback;

class ValidateSuccessCallback implements VerifyCodeSuccessCallback{
    final FistLoginToMSGValidationActivity activity;

    ValidateSuccessCallback(FistLoginToMSGValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.loginConfig = activity.getLoginConfig();
        activity.loginConfig.setUsername(activity.phone);
        activity.loginConfig.setPassword(activity.password);
        activity.loginConfig.setAutoLogin(activity.autoLogin);
        new LoginTask(activity, activity.loginConfig).execute(new String[0]);
    }
}
