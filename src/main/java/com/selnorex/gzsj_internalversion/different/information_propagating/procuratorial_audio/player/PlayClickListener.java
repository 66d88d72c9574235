/*
 * Handles a tap on a row's play button. If the record has no local file, it stops any current
 * playback and builds a request body holding only the record's id and name. It then downloads the
 * audio into a fixed folder, and DownloadSuccessCallback stores the path and starts playback. If a
 * local file exists, the tap goes straight to the adapter's playVoice. Either way it records the
 * tapped position as playing and attaches a seek bar listener to the row.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.bean.CheckVoice;

import java.io.File;
import java.io.IOException;

/**
 * 播放按钮的点击监听器
 */
class PlayClickListener implements View.OnClickListener {
    final VoiceListAdapter adapter;
    final CheckVoice voice;
    final ViewHolder holder;
    final int position;

    PlayClickListener(VoiceListAdapter adapter, CheckVoice voice, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.voice = voice;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //文件路径为空情况下，下载该音频，并回调成功就播放
        if (TextUtils.isEmpty(voice.getLocalPath())) {
            // Only a player that is currently playing is paused and released here; a paused one is
            // left as it is.
            if (adapter.audioPlayer != null) {
                if (adapter.audioPlayer.isPlaying()) {
                    adapter.audioPlayer.pause();
                    adapter.audioPlayer.release();
                }
            }
            LogUtil.logDebug(VoiceListAdapter.class, "文件路径为空");
            //根据CheckVoice获取下载音频需要的参数id和名称
            adapter.selectedVoice = new CheckVoice();
            adapter.selectedVoice.setId(voice.getId());
            adapter.selectedVoice.setVideoName(voice.getVideoName());
            // The file name is the record's name plus .mp3.
            String savePath = resolveSavePath(Environment.getExternalStorageDirectory() + "/gzsj/audio/", voice.getVideoName()+".mp3");
            if (savePath == null) {
                LogUtil.logDebug(VoiceListAdapter.class, "音频名称无效："+voice.getVideoName());
            } else {
                new VoiceDownloader(adapter.selectedVoice, new DownloadSuccessCallback(this))
                        .download4(adapter.context, ApiConfig.platformBaseUrl+"/gzvideo/app/querybyid.do", savePath);
            }
        } else {//文件路径不为空，点击播放，或暂停
            LogUtil.logDebug(VoiceListAdapter.class, "文件路径不为空");
            adapter.playVoice(holder, voice, position);
        }
        // This is set before any download finishes, so the callback's later playVoice sees this
        // row as the playing one.
        adapter.playingPosition = position;//记录当前item的位置
        //seekbar的拖拽监听器
        holder.seekBar.setOnSeekBarChangeListener(new SeekBarListener(adapter, holder.seekBar));

    }

    /**
     * Canonicalizes both paths, resolving .. segments, and returns baseDir + fileName only when
     * the target lies strictly under base. For example, ../x.mp3 resolves to the parent folder,
     * fails the prefix test and yields null. The trailing separator in the prefix keeps a sibling
     * folder such as audio2 from matching. The returned string is the plain, uncanonicalized join.
     * An IOException also yields null.
     */
    private static String resolveSavePath(String baseDir, String fileName) {
        try {
            File base = new File(baseDir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            if (target.getPath().startsWith(base.getPath() + File.separator)) {
                return baseDir + fileName;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
