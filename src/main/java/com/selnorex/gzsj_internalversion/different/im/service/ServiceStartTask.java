/*
 * Handles one start intent for IMService on a worker thread, chosen by the intent's action. An
 * intent that is null or has no action connects the service through initService. The keep-alive
 * action refreshes an existing connection, and the restart action tears down the connection and
 * connects again.
 */
package com.selnorex.gzsj_internalversion.different.im.service;

import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

 class ServiceStartTask  implements  Runnable{
    final IMService service;
    final Intent intent;

    ServiceStartTask(IMService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = null;
        try {
            if (intent != null) {
                action = intent.getAction();
            }
            // A null intent or one with no action is the ordinary start path. initService makes it
            // a no-op when this instance is already connected.
            if (action == null) {
                // 没有动作时初始化服务
                service.initService();

            } else {
                LogUtil.logDebug(IMService.class, "========>onSart(),action:" + action);
                if (action.equals("imservice.keepalive")) {
                    // The keep-alive alarm can fire after stopConnection has set connection to
                    // null, so the refresh is skipped in that case.
                    if (service.connection != null) {
                        LogUtil.logDebug(IMService.class,"============>保持连接存在操作,唤醒连接");
                        service.connection.refreshIfStale();
                    }
                }  else if (action.equals("imservice.RESTART")) {
                    // Started by a restart request. Therefore we
                    // need to reconnect: stopConnection clears the started flag, so the
                    // connection is built again here rather than through recoverService.
                    service.stopConnection();
                    service.initService();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
