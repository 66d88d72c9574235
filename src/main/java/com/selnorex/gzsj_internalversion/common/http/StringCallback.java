/*
 * Adapts xUtils' string callback to the app's RequestCallback. It forwards start, progress and
 * failure unchanged. On success it runs the owning builder's parser over the response body, or
 * passes the raw ResponseInfo through when no parser was chosen.
 */
package com.selnorex.gzsj_internalversion.common.http;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;

class StringCallback extends RequestCallBack<String> {
    final RequestBuilder owner ;
    final RequestCallback callback;

    StringCallback(RequestBuilder owner,RequestCallback callback) {
        this.owner=owner;
        this.callback=callback;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtil.logDebug(RequestBuilder.class, "失败,,msg为：" + s);
        e.printStackTrace();
        callback.onFailure(e,s);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        callback.onLoading( total,  current,  isUploading);
    }

    @Override
    public void onStart() {
        callback.onStart();
        LogUtil.logDebug(RequestBuilder.class, " 完整的URL :" + getRequestUrl());
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
       // Without a parser, the callback receives a ResponseInfo<String>. With one, it receives a
       // ResponseResult, so the callback must check the argument type.
       if(owner.parser==null) callback.onSuccess(stringResponseInfo);
       else
       {
           try {
               callback.onSuccess(owner.parser.parse(stringResponseInfo.result));
           } catch (JSONException e) {
               e.printStackTrace();
               LogUtil.logDebug(RequestBuilder.class, "发生JSONEXception错误");
               // Malformed JSON, or a missing status, errorCode, message or total key, ends up
               // here. The callback's onFailure is then called with the parse error.
               callback.onFailure(new HttpException(0, e.getMessage(), e), e.getMessage());
           }

       }
    }
}
