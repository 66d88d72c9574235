/*
 * Checks a JSON file on the server for a newer app build and, when one exists, offers it in a
 * dialog. On the worker thread, doInBackground fetches the JSON over HTTP, parses it into an
 * ApkVersion kept in latestVersion, and compares its versionCode with the installed one. On the UI
 * thread, onPostExecute shows the dialog on the current activity when that check returned true.
 * The dialog's positive button calls back into downloadApk, which hands the url to
 * ApkDownloadManager.
 */
package com.selnorex.gzsj_internalversion.different.version_update.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.manager.ApkDownloadManager;
import com.selnorex.gzsj_internalversion.different.version_update.bean.ApkVersion;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新版本查询任务.
 */
public class CheckVersionAsy extends AsyncTask<Void, Void, Boolean> {

    /**  上下文 */
    private Context context;
    /**
     * Written by checkNewVersion on the worker thread and read by handleCheckResult on the UI
     * thread. AsyncTask runs onPostExecute only after doInBackground returns, so the read sees the
     * parsed value.
     */
    private ApkVersion latestVersion;

    public CheckVersionAsy(Context context) {
        super();
        this.context = context;
    }

    /**
     * 获取当前版本号
     */
    private int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // Looks up this app's own package. GET_ACTIVITIES is requested, but only versionCode is
        // used.
        PackageInfo pi = context.getPackageManager().
                getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
        return pi.versionCode;
    }

    /**
     * Copies each of the six keys only if it is present. Android's getString coerces numbers to
     * text, so a numeric versionCode still arrives as a string. A JSONException on one key skips
     * the remaining keys, yet the partly filled object is still returned. Returns null only for a
     * null input.
     */
    private ApkVersion parseVersion(JSONObject rs) {
        if (rs == null) {
            return null;
        }
        ApkVersion av = new ApkVersion();
        try {
            if (rs.has("versionDescription")) {
                av.setVersionDescription(rs.getString("versionDescription"));
            }
            if (rs.has("versionCode")) {
                av.setVersionCode(rs.getString("versionCode"));
            }
            if (rs.has("url")) {
                av.setUrl(rs.getString("url"));
            }
            if (rs.has("version")) {
                av.setVersion(rs.getString("version"));
            }
            if (rs.has("md5")) {
                av.setMd5(rs.getString("md5"));
            }
            if (rs.has("versionSize")) {
                av.setVersionSize(rs.getString("versionSize"));
            }
            LogUtil.logDebug(CheckVersionAsy.class,"========>decoderJSON()，解析成功，数据："+av.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return av;
    }

    /**
     * 对话框显示
     * @param context    上下文
     * @param versionInfo   版本号的信息
     */
    private void showUpdateDialog(Context context,final ApkVersion versionInfo) {
            // A null version shows nothing. The builder needs an activity context, which the
            // caller takes from the activity stack.
            if(versionInfo != null)
            {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        context);
                alertDialog.setTitle("新版本更新内容");
                alertDialog.setMessage(versionInfo.getVersionDescription());
                // Not cancelable, so the user must press one of the two buttons to close it.
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("马上更新",
                        new ConfirmUpdateListener(this,context,versionInfo));
                alertDialog.setNegativeButton("以后再说",
                        new CancelUpdateListener(this));
                alertDialog.create().show();
            }
    }

    /**
     * 开启下载任务
     * @param context 上下文
     * @param url 下载地址
     * @param title 显示的版本
     * @param desc  描述信息
     */
    private void startDownload(Context context,String url,String title,String desc )
    {
        // Rejects a null or empty url before any download manager is created.
        // ConfirmUpdateListener catches this exception and shows a failure toast.
        if(url == null || TextUtils.isEmpty(url))
        {
            throw new NullPointerException();
        }
        ApkDownloadManager manager = new ApkDownloadManager();
        manager.download(context,url,title,desc);
    }

    /**
     * Runs on the worker thread. Returns true only when the server versionCode, parsed as an
     * integer, is greater than the installed one and an activity is currently on the stack. For
     * example, server "12" against installed 11 gives true, while "11" gives false. Any exception,
     * including a network error or a null or non-numeric versionCode such as "1.2" failing
     * Integer.valueOf, is logged and yields false.
     */
    protected Boolean checkNewVersion(Void... params) {
        try {
            // Fixed path under ApiConfig.serverUrl. A null result means the server did not answer
            // with status 200.
            JSONObject json = fetchVersionJson(ApiConfig.serverUrl + "/appupdate/version_nei.json");
            if (json != null) { // 获取到信息
                latestVersion = parseVersion(json);
                if(latestVersion != null)
                {
                    // 查看信息
                    LogUtil.logDebug(CheckVersionAsy.class,"============>成功获取的信息："+latestVersion.toString());
                    int currentVersionCode = getAppVersionCode(context);
                    LogUtil.logDebug(CheckVersionAsy.class,"============>成功获取当前系统版本号："+currentVersionCode);
                    // 如果存在新版本而且当前界面存在
                    if(Integer.valueOf(latestVersion.getVersionCode()) > currentVersionCode
                            && App.getAppInstance().getActivityStack().getCurrentActivity() != null)
                    {
                        return true;
                    }
                }

            } else {
                // 未获取到信息
                LogUtil.logDebug(CheckVersionAsy.class,"============>获取的信息失败");
            }
        } catch (Exception e) {
            LogUtil.logDebug(CheckVersionAsy.class,"============>获取的信息失败");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取json数据
     */
    public JSONObject fetchVersionJson(String address) throws IOException, JSONException {

        // Sends a GET with an 8-second connect timeout and returns null for any status other than
        // 200. It throws for an unreachable host or for a body that is not a JSON object.
        URL url = new URL(address);
        HttpURLConnection connection = (HttpURLConnection) url
                .openConnection();
        JSONObject json = null;
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(8000);

            int code = connection.getResponseCode();

            // 如果请求成功,打印请求成功并读取服务器传回的数据流
            if (code == 200) {
                LogUtil.logDebug(CheckVersionAsy.class,"=============>访问成功");

                // 获取输入流
                try (InputStream in = connection.getInputStream();
                     BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops the line breaks. JSON allows them only as whitespace between
                    // tokens, so the parse is unaffected.
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }

                    json = new JSONObject(sb.toString());
                }
            }
        } finally {
            // Runs whether reading succeeded or threw, so the connection is released before any
            // exception reaches checkNewVersion.
            connection.disconnect();
        }
        return json;
    }

    /**
     * 开始下载新版本
     */
    public void downloadApk(Context context ,String versionUrl,String title,String desc) {
        // Public entry that ConfirmUpdateListener calls when the user accepts the update.
        startDownload(context,versionUrl,title,desc);
    }

    protected void handleCheckResult(Boolean isHaveNewVersion) {
        // 结果处理
        try {
            // checkNewVersion returns only true or false, so the unboxing here always has a value.
            if (isHaveNewVersion) {
                // 有新版本
                LogUtil.logDebug(CheckVersionAsy.class,"============>服务器上有新版本！");
                // Uses whichever activity is on top when the result arrives. Any exception from
                // building or showing the dialog is printed and swallowed.
                showUpdateDialog(App.getAppInstance().getActivityStack().getCurrentActivity(),latestVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkNewVersion(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleCheckResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
