/*
 * Builds and starts HTTP requests through RequestBuilder, with one method for each request shape:
 * a JSON body, a TypeToken parse, a class parse, a download to a file, or query and form
 * parameters. Each method makes a fresh builder and sets the URL, headers, body or parameters and
 * a parse rule. It then executes the request with the callback class that matches that shape. The
 * callbacks read this sender's context and callback and write its success flag, so every request
 * from one sender shares them.
 */
package com.selnorex.gzsj_internalversion.common.http.request;

import android.content.Context;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.RequestBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Map;

/**
 * destription：封装请求方式
 */
public class RequestSender {
    /**
     * Builder of the request started most recently. Each send method overwrites it, and putParams
     * and putFormFields write into it, so a send method must have run first or the field is null.
     */
    RequestBuilder request;
    DataCallback callback;
    Context context;
    /**
     * Starts false; the result callbacks set it before reporting, and RawDataCallback passes it on
     * without changing it.
     */
    boolean success = false;

    public RequestSender(DataCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * @param serializable 请求的数据
     * @param postUrl      请求的链接地址
     * @param typeToken    接受返回的数据类型
     */
    public void postObject(Object serializable, String postUrl, final TypeToken typeToken, int typeFormat) {
        request = RequestBuilder.create2(context);
        request.setUrl(postUrl);
        request.initJsonHeaders();
        // A null body sends no body and skips the log line.
        if (serializable != null) {
            LogUtil.logDebug(RequestSender.class, "\u539f\u59cb\u6570\u636e\uff1a" + serializable.toString());
            request.setBody(serializable, typeFormat);
        }
        request.parseWithType(typeToken);
        // MessageResultCallback alerts on a failed status as well as on transport errors.
        request.execute(new MessageResultCallback(this));
    }

    public void getAsType(String postUrl, final TypeToken typeToken) {
        request = RequestBuilder.create2(context);
        request.setUrl(postUrl);
        request.initJsonHeaders();
        request.parseWithType(typeToken);
        // SimpleResultCallback reports failures without showing any alert.
        request.execute(new SimpleResultCallback(this));
    }

    /**
     * @param postUrl      请求的链接地址
     * @param serializable 请求的数据
     * @param token        请求数据的格式
     * @param parseType    返回的数据解析类型
     */
    public void postSerializable(String postUrl, Serializable serializable, int token, Class parseType, int typeFormat) {
        request = RequestBuilder.create2(context);
        request.setUrl(postUrl);
        request.initJsonHeaders();
        request.parseWithClass(parseType);
        if (serializable != null) {
            LogUtil.logDebug(RequestSender.class, "\u9700\u8981\u8f6c\u6362\u6210json\u7684\u6570\u636e\u4e3a\uff1a" + serializable.toString());
            request.setBody(serializable, token);
        }
        request.execute(new ResponseCallback(this));
    }

    /**
     * @param postUrl      请求的链接地址
     * @param filePathor   文件路径
     * @param serializable 请求的数据
     */
    public void postNamedData(String postUrl, String filePathor, Serializable serializable) {
        request = RequestBuilder.create2(context);
        request.setUrl(postUrl);
        request.initJsonHeaders();
        // The response is saved to this path, and RawDataCallback passes the result on without
        // checking it.
        request.setSavePath(filePathor);
        if (serializable != null) {
            LogUtil.logDebug(RequestSender.class, "\u9700\u8981\u8f6c\u6362\u6210json\u7684\u6570\u636e\u4e3a\uff1a" + serializable.toString());
            request.setBody(serializable, 0);
        }
        request.executeDownload(new RawDataCallback(this));
    }

    /**
     * @param paramType 1：参数用putParams添加，2：参数用putFormFields添加
     */
    public void requestWithParams(String postUrl, Map<String, String> params, int paramType) {
        request = RequestBuilder.create2(context);
        request.setUrl(postUrl);
        request.initFormHeaders();
        request.parseSimple();
        // Type 1 puts entries into the query and type 2 into the body; any other value sends no
        // parameters.
        switch (paramType) {
            case 1:
                putParams(params);
                break;
            case 2:
                putFormFields(params);
                break;
        }
        request.execute(new ListResultCallback(this));
    }

    public void putParams(Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            // Each entry becomes a query parameter on the current request; a null or empty map
            // adds none.
            for (String key : params.keySet()) {
                String value = params.get(key);
                request.addQueryParam(key, value);
            }
        }
    }

    /**
     * 带参数的请求，返回数据按TypeToken解析
     */
    public void getTypedWithParams(Map<String, String> params, String getUrl, final TypeToken typeToken) {
        request = RequestBuilder.create2(context);
        request.setUrl(getUrl);
        request.initJsonHeaders();
        // Parameters are added to the builder just created, after setUrl and before execute.
        if (params != null && params.size() > 0)
            putParams(params);
        request.parseWithType(typeToken);
        request.execute(new TypedResultCallback(this));
    }

    /**
     * 带参数的请求，返回数据按Class解析
     */
    public void getWithParams(Map<String, String> params, String getUrl, Class<?> cls) {
        request = RequestBuilder.create2(context);
        request.setUrl(getUrl);
        request.initJsonHeaders();
        if (params != null && params.size() > 0)
            putParams(params);
        request.parseWithClass(cls);
        // ObjectResultCallback unwraps getData() for status 1 and does not require error code 0.
        request.execute(new ObjectResultCallback(this));
    }

    public void putFormFields(Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Each entry becomes a body parameter on the current request.
                request.addBodyParam(key, value);
            }
        }
    }

}
