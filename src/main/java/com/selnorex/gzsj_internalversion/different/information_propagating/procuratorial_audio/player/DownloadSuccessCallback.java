/*
 * Receives the downloaded file's path and writes it into the tapped record. It persists that
 * record through CheckVoiceDao, then plays it via the adapter with the row's holder and position.
 * The DAO is created lazily on the adapter and reused for later downloads.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import com.selnorex.gzsj_internalversion.common.dao.audio.CheckVoiceDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;

/**
 * 下载成功之后的回调方法
 */
class DownloadSuccessCallback implements DownloadResultCallback {
    final PlayClickListener clickHandler;

    DownloadSuccessCallback(PlayClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onDownloaded(Object obj) {
        LogUtil.logDebug(VoiceListAdapter.class, "文件下载成功");
        // FileDownloadCallback passes the saved file's path as a String, so this cast holds for
        // that caller.
        String localPath = (String) obj;
        LogUtil.logDebug(VoiceListAdapter.class, "文件路径为："+localPath);
        clickHandler.voice.setLocalPath(localPath);
        //保存音频信息，然后开始播放
        if (clickHandler.adapter.voiceStore == null) {
            clickHandler.adapter.voiceStore = new CheckVoiceDao();
        }
        clickHandler.adapter.voiceStore.updateVoice(clickHandler.voice);
        clickHandler.adapter.playVoice(clickHandler.holder, clickHandler.voice, clickHandler.position);
    }
}
