/*
 * Base request callback whose four hooks do nothing, so a subclass overrides only the events it
 * needs. The senders in this package pass subclasses of it to RequestBuilder.execute and
 * executeDownload.
 */
package com.selnorex.gzsj_internalversion.common.http.callback;

import com.lidroid.xutils.exception.HttpException;

/**
 * destription：请求回调
 */
public abstract class RequestCallback {
    private boolean enabled = true;
    private int timeout = 1 * 1000;


    public void onStart() {
    }

    ;

    public void onLoading(long total, long current, boolean isUploading) {
    }

    ;

    /**
     * 请求失败时的回调
     *
     * @param error   包含异常码与异常信息
     * @param message 异常描述信息
     */
    public void onFailure(HttpException error, String message) {
    }

    ;

    /**
     * 处理请求返回成功之后的回调
     *
     * @param response 请求返回的结果
     */
    public void onSuccess(Object response) {
    }

    ;
}
