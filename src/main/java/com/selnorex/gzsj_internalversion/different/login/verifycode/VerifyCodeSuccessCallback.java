/*
 * Receives the payload of a verification code request that succeeded.
 */
package com.selnorex.gzsj_internalversion.different.login.verifycode;

/**
 * 获取验证码的发送成功
 */
public interface VerifyCodeSuccessCallback {
    void onSuccess(Object data);
}
