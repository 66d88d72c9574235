/*
 * Polls the IMService connection once a second while running is true, and re-registers the current
 * user whenever the connection reports a failure.
 */
package com.selnorex.gzsj_internalversion.different.im.service;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

 class ConnectionMonitorTask implements Runnable {
    final IMService service;

    ConnectionMonitorTask(IMService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try{
           // With no connection yet, the task ends without setting running, so the next
           // startMonitor call submits a new monitor.
           if(service.connection!=null){
               service.running=true;
               while (service.running){
                   if(service.connection.isConnectionFailed()){
                       LogUtil.logDebug(IMService.class, "即时通讯的连接有断开过");
                       // Re-registers with the current username each time a failure is reported.
                       // The loop goes on until onDestroy clears running or an exception ends it.
                       service.connection.register(service.getUsername());
                   }
                   Thread.sleep(1000L);
               }
           }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
