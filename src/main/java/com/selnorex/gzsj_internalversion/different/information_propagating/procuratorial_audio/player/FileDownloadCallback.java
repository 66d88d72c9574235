/*
 * Receives xUtils download events for one VoiceDownloader and mirrors them on its dialog. onStart
 * shows the dialog, onLoading updates the bar and percentage text, and onSuccess or onFailure
 * closes it. Only onSuccess reaches the owner's result callback, passing the saved file's path; a
 * failure shows a retry toast instead.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.content.Context;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class FileDownloadCallback extends RequestCallBack<File> {
    final VoiceDownloader owner;
    final Context context;

    FileDownloadCallback(VoiceDownloader downloader, Context context) {
        owner = downloader;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtil.logDebug(VoiceDownloader.class, "失败,,msg为："+msg);
        error.printStackTrace();
        if (owner.progressDialog != null) {
            owner.progressDialog.cancel();
        }
        ToastUtil.showToast("加载失败，请重新加载！", context);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Multiplying before dividing, in long arithmetic, keeps the percentage from truncating to
        // zero. For example, current 512 and total 2048 give 51200 / 2048 = 25.
        int progress = (int) (current * 100 / total);
        LogUtil.logDebug(VoiceDownloader.class, "==========>当前加载进度："+progress);
        if (owner.progressBar != null && owner.progressText != null) {
            owner.progressBar.setProgress(progress);
            owner.progressText.setText("已为您加载了："+progress+"%");
        }
    }

    @Override
    public void onStart() {
        LogUtil.logDebug(VoiceDownloader.class, " 完整的URL :" + getRequestUrl());
        owner.showProgressDialog(context);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        if (owner.progressDialog != null) {
            owner.progressDialog.cancel();
        }
        if (owner.callback != null) {
            LogUtil.logDebug(VoiceDownloader.class, "下载成功，路径："+responseInfo.result.getPath());
            // The path is passed as a String; DownloadSuccessCallback casts it back.
            owner.callback.onDownloaded(responseInfo.result.getPath());
        }
    }
}
