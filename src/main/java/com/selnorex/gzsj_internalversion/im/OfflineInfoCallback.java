/*
 * Handles the reply to the register request that fetches unsent messages, keeping IMManager's
 * connection flags in step. onStart marks a request in flight. On failure it clears connected and
 * sets connectionFailed before notifying listeners. On success it marks the manager connected and
 * passes the body to handleResponse.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 获取离线信息接口回调.
 */
class OfflineInfoCallback extends RequestCallBack<String> {

        final IMManager imManager;

        OfflineInfoCallback(IMManager manager) {
            super();
            imManager = manager;
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {

        }

        @Override
        public void onStart() {
            imManager.connecting = true;
            LogUtil.logDebug(IMManager.class," 获取离线信息的连接 :"+getRequestUrl());
        }

        @Override
        public void onFailure(HttpException exception, String msg) {
            imManager.connecting = false;
            imManager.connected = false;
            // Setting this lets the next register send a new request even if connecting were still
            // true.
            imManager.connectionFailed = true;
            LogUtil.logDebug(IMManager.class,"===================>失败,,msg为："+msg);
            imManager.notifyError(exception);
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            // The flags are set before parsing, so a body that handleResponse rejects still leaves
            // the manager connected.
            imManager.connecting = false;
            imManager.connected = true;
            imManager.connectionFailed = false;
            LogUtil.logDebug(IMManager.class,"===================>获取的内容:"+responseInfo.result);
            imManager.handleResponse(responseInfo.result);

        }
    }
