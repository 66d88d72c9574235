/*
 * Keeps polling on its own thread for as long as the process lives. It sleeps 3*60*1000 = 180000
 * ms before every refreshNews call, so the first refresh happens three minutes after the thread
 * starts.
 */
package com.selnorex.gzsj_internalversion.different.service;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

class RefreshThread extends Thread {


    final GetNewsData_Serveice service;

    RefreshThread(GetNewsData_Serveice service) {
        this.service = service;
    }

    @Override
    public void run() {
        super.run();
        while (true) {

            try {
                sleep(3*60*1000);
                LogUtil.logDebug(GetNewsData_Serveice.class, "定时获取内外网的新闻的服务依然存在!");
                service.refreshNews();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }


}
