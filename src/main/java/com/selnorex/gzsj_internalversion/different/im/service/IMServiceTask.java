/*
 * Background task that restores the IM service: doInBackground delegates to runSync, which calls
 * recoverService on the IMService given at construction and returns null.
 */
package com.selnorex.gzsj_internalversion.different.im.service;

import android.os.AsyncTask;

/**
 *
 * 说明:保存服务的上下文，便于AsyncTask回调使用
 *
 */
/*package */class IMServiceTask extends AsyncTask<Void, Void, Void> {

    final IMService service;

    /*package */IMServiceTask(IMService service) {
        this.service = service;
    }

    protected Void runSync(Void... params) {
        service.recoverService();
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runSync(params);
    }

}
