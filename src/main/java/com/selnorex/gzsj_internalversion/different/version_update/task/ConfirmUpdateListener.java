/*
 * Positive-button handler for the update dialog. It starts the download through the checking task,
 * with the app name as the download title and the display version as its description. The dialog
 * is dismissed afterwards whether or not the download started.
 */
package com.selnorex.gzsj_internalversion.different.version_update.task;

import android.content.Context;
import android.content.DialogInterface;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.version_update.bean.ApkVersion;

class ConfirmUpdateListener implements DialogInterface.OnClickListener {
    final CheckVersionAsy versionAsy;
    final Context context;
    final ApkVersion versionInfo ;

    ConfirmUpdateListener(CheckVersionAsy versionAsy, Context context, ApkVersion versionInfo) {
        this.versionAsy = versionAsy;
        this.context = context;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 开始下载
        try {
            // A null or empty url makes startDownload throw. This catch turns that, or any other
            // failure, into a toast instead of a crash on click.
            versionAsy.downloadApk(context,versionInfo.getUrl(),context.getResources().getString(R.string.app_name),"版本号："+versionInfo.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("更新失败!",context);
        }
        dialog.dismiss();
    }
}
