/*
 * Receives the payload of a verification code request that failed.
 */
package com.selnorex.gzsj_internalversion.different.login.verifycode;

/**
 * 获取验证码的发送失败
 */
public interface VerifyCodeFailCallback {
    void onFailure(Object data);
}
