/*
 * Restarts background services from broadcasts. The KEEP_SERVICE action, sent by
 * GetNewsData_Serveice.onDestroy, starts the news polling service again. RESTART_IM starts
 * IMService. Any other action is ignored.
 */
package com.selnorex.gzsj_internalversion.different.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.service.IMService;

public class KeepServiceLive_Receiver extends BroadcastReceiver {
    /**
     * Senders must use this exact action string; GetNewsData_Serveice builds its broadcast intent
     * from this constant.
     */
    public static final String KEEP_SERVICE = "com.selnorex.service.destroy";
    public static final String RESTART_IM = "com.selnorex.gzsj_inner.restartIM";
    /**
     * 启动新闻的定时获取服务
     */
    private void startNewsService(Context context){
        context.startService(new Intent(context, GetNewsData_Serveice.class));
    }
    /**
     * 启动IM消息接收服务
     */
    private void startImService(Context context){
        context.startService(new Intent(context, IMService.class));

    }

    /**
     * 接收服务被销毁或IM需要重启的广播，然后重新启动对应的服务
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only these two actions lead to a startService call.
        if (intent.getAction().equals(KEEP_SERVICE)) {
            LogUtil.logDebug(KeepServiceLive_Receiver.class, "-----》服务被销毁，正在重启中！");
            startNewsService(context);
        } else if(intent.getAction().equals(RESTART_IM)){
            LogUtil.logDebug(KeepServiceLive_Receiver.class, "==========>IMService被杀死");
            // A failure to start IMService is caught and printed so onReceive returns normally.
            // The news branch has no such guard.
            try{
                startImService(context);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
