/*
 * Downloads one audio file, sending the given object as a JSON body, and shows a non-cancellable
 * progress dialog while it runs. The constructor prepares the request parameters and stores the
 * result callback. download4 then starts the transfer, and FileDownloadCallback drives the dialog
 * and hands the saved path to the callback. oncallBackData and oncallBackFial serve the
 * DataCallback interface. Both hide the dialog field when it is set, and only the success path
 * forwards to the callback.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.RequestBuilder;
import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

/**
 * 专门负责下载音频的类
 */
public class VoiceDownloader implements DataCallback {
    TextView progressText;
    AlertDialog progressDialog;//显示下载进度的对话框
    ProgressBar progressBar;
    private RequestParams params;//封装上传参数
    DownloadResultCallback callback;
    private MyDialog dialog;//全局对话框


    /**
     * Order matters here: initHeaders creates params, and setJsonBody then adds the body to them;
     * type 0 selects a default Gson.
     */
    public VoiceDownloader(Serializable o, DownloadResultCallback callback){
        //初始化请求头
        this.initHeaders();
        //设置参数
        this.setJsonBody(o, 0);
        this.callback = callback;
    }
    /**
     * 初始化顶部参数
     */
    public VoiceDownloader initHeaders(){
        // A second call keeps the existing params, so the headers are added only once.
        if(params==null){
            params = new RequestParams();
            params.addHeader("Accept", "application/json");
            params.addHeader("Content-Type", "application/json");
        }
        LogUtil.logDebug(VoiceDownloader.class, "初始化头部参数成功");
        return this;
    }

    /**
     *
     * 功能:封装Json字符串
     * @param o:待JSON格式化对象
     * @param type:0:使用默认的Gson
     */
    public VoiceDownloader setJsonBody(Object o, int type){
        if (o == null) {
            LogUtil.logDebug(RequestBuilder.class, " setStringEntity方法中的参数为空");
        } else {
            if (params == null) {
                params = new RequestParams();
            }

            String jsonString = null;
            Gson gson = null;
            switch (type) {
                case 0:
                    gson = new Gson();
                    break;
                default:
                    LogUtil.logDebug(VoiceDownloader.class, "----------->第三种日期格式未定");
                    break;
            }
            jsonString = gson.toJson(o);
            LogUtil.logDebug(RequestBuilder.class, " 在setStringEntity方法中已将要上传的对象转换需要上传的json数据，为---->: " + jsonString.toString());
            try {
                // The body is the JSON text encoded as UTF-8, which matches the Content-Type
                // header set in initHeaders.
                params.setBodyEntity(new StringEntity(jsonString, "UTF-8"));

            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
                LogUtil.logDebug(VoiceDownloader.class, "将json数据放入上传参数requestParams中，发生未知错误！");
            }

        }
        return this;
    }

    /**
     * 显示下载进度对话框
     */
    public void showProgressDialog(Context context) {
        // progressBar and progressText stay null until this method runs, which is why onLoading
        // checks them before use.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_loadapk, null);
        progressBar = (ProgressBar) layout.findViewById(R.id.down_pb);
        progressText = (TextView) layout.findViewById(R.id.tv);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);// 设置下载界面
        builder.setTitle("正在下载音频");
        // Together with DialogKeyListener, this means the user cannot dismiss the dialog; only
        // success or failure closes it.
        builder.setCancelable(false);
        progressDialog = builder.create();// 创建对话框
        //屏蔽返回键
        progressDialog.setOnKeyListener(new DialogKeyListener(this));

        progressDialog.show();// 显示对话框
    }

    /**
     * 下载文件的方法
     * @param context            上下文信息
     * @param downloadAddress    下载地址
     * @param savePath           保存地址
     */
    public void download4(Context context, String downloadAddress, String savePath) {
        // Without params nothing starts and the callback never fires.
        if (params != null) {
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.download(downloadAddress, savePath, params, true, false, new FileDownloadCallback(this, context));
        }
    }
    /**
     * 服务器数据回调方法
     */
    @Override
    public void oncallBackData(boolean success,Object o) {

        //清除弹出的浮动界面
        if (dialog != null) {
            dialog.hideProgressDialog();
            dialog = null;
        }
        // The callback receives o unchanged.
        callback.onDownloaded(o);
    }

    @Override
    public void oncallBackFial(Object o) {
        if (dialog != null) {
            dialog.hideProgressDialog();
            dialog = null;
        }
    }
}
