/*
 * Saves the messages currently queued in IMService.pendingMessages through MessageDao, on whatever
 * thread runs it.
 */
package com.selnorex.gzsj_internalversion.different.im.service;

import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;

 class MessageSyncTask implements Runnable {
    final IMService service;

    MessageSyncTask(IMService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            MessageDao messageDao = new MessageDao();
            // Reads the shared list at run time, so it stores whatever handleMessages has queued
            // by then. Failures are only printed.
            messageDao.saveOrUpdateMessages(service.pendingMessages);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
