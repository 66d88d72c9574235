/*
 * Downloads a file for a news item and opens it in MuPDFActivity, showing a progress dialog while
 * it loads. download() stores the target path, shows the dialog and sends the request with this
 * object as its DataCallback, so the result comes back through oncallBackData or oncallBackFial.
 * Both callbacks read the filePath and progressDialog that the latest download() call left behind.
 * Each instance should therefore run only one download at a time.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.artifex.mupdf.MuPDFActivity;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.http.request.RequestSender;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.pad.view.dialog.ShowToast;

import java.io.File;

public class NewsDownloader implements DataCallback {
    private ProgressDialog progressDialog;
    private MyDialog download;
    private Context context;
    private String filePath;

    public NewsDownloader(Context context) {
        this.context = context;
    }

    public void download(String url, String filePath, String title) {
        this.filePath=filePath;
        // The MyDialog helper is created once and reused by later downloads, but each call creates
        // a fresh progress dialog.
        if (download == null) {
            download = new MyDialog(context);
        }
        progressDialog = download.createHaveSizeProgressDialog(context,
                title, "正在加载，请稍候...");
        progressDialog.show();
        RequestSender sender = new RequestSender(this, context);
        // The result comes back through this object's DataCallback methods. Until then, filePath
        // must not change.
        sender.postNamedData(url, filePath, null);
    }

    @Override
    public void oncallBackData(boolean flag, Object t) {
        progressDialog.dismiss();
        File file = new File(filePath);
        if (file.exists()) {
            Uri path = null;
            // The raw path string becomes the Intent's data, so the viewer receives the same path
            // that was downloaded.
            path = Uri.parse(filePath);
            Intent intent = new Intent(context, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(path);
            context.startActivity(intent);
        } else {
            progressDialog.dismiss();
            ShowToast.ShowToastConent("文件不存在！", context);
        }

    }

    @Override
    public void oncallBackFial(Object error) {
        // Every exception in this block is caught and printed, including a failed cast of error to
        // String. The failure path therefore does not throw back into the request code.
        try {
            progressDialog.dismiss();
            LogUtil.logDebug(NewsDownloader.class, "=========》加载数据失败，原因："
                    + (String) error);
            ShowToast.ShowToastConent("加载文件失败，请再尝试！", context);
            File file = new File(filePath);
            // The file is removed because oncallBackData treats any existing file as a finished
            // download. A leftover partial file would otherwise be opened later.
            if (file.exists()) {
                file.delete();
                LogUtil.logDebug(NewsDownloader.class,
                        "下载失败后，删除文件,文件路径：" + filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
