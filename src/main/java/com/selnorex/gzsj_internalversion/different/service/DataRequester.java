/*
 * Sends one request carrying an "id" parameter through RequestSender and receives the outcome back
 * as a DataCallback. It forwards parsed results to the ResultCallback given at construction:
 * either the article callback or the news callback.
 */
package com.selnorex.gzsj_internalversion.different.service;

import android.content.Context;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.http.request.RequestSender;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 内网新闻/外网公告数据获取
 */
public class DataRequester implements DataCallback {


    private ResultCallback callback;
    private Context context;

    public DataRequester(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * id is the highest id already seen for the feed; for example, 15 is sent as "15". A new
     * RequestSender is built for every call.
     */
    public void request(int id, String url, TypeToken token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        new RequestSender(this, context).getTypedWithParams(params, url, token);
    }

    @Override
    public void oncallBackData(boolean isSuccess, Object obj) {
        // An unsuccessful result arriving on this path is dropped; onFailure is not called for it.
        if (isSuccess) {
            if (null != callback) {
                callback.onSuccess(obj);
            }
        }

    }

    @Override
    public void oncallBackFial(Object object) {

        if (null != callback)
            callback.onFailure();
        // The callback is notified before the failure object is cast to String for logging.
        LogUtil.logDebug(DataRequester.class, "=========》 获取失败：" + (String) object);
    }

}
