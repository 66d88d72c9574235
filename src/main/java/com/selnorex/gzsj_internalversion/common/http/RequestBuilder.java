/*
 * Builds and sends xUtils HTTP requests. Callers set a URL, headers and parameters, optionally
 * pick a response parser, and then call execute or executeDownload. All settings live in this
 * builder's fields, and the request reads them when it is sent. The callback objects keep a
 * reference to the builder so they can read the chosen parser when the response arrives. Call
 * order matters: whichever method first touches params decides which headers it carries.
 */
package com.selnorex.gzsj_internalversion.common.http;

import android.content.Context;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.callback.RequestCallback;
import com.selnorex.gzsj_internalversion.common.util.http.gson.GsonFactory;
import com.selnorex.gzsj_internalversion.common.http.parser.ListParser;
import com.selnorex.gzsj_internalversion.common.http.parser.ObjectParser;
import com.selnorex.gzsj_internalversion.common.http.parser.ResponseParser;
import com.selnorex.gzsj_internalversion.common.http.parser.SimpleParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

public class RequestBuilder {
    /**
     * Created lazily by the first method that needs it. Only the two init methods add headers, so
     * the Content-Type depends on which method created it.
     */
    private RequestParams params;//请求参数
    private String url = null;//url
    private Context context;//上下文
    /**
     * Package-private so StringCallback can read it when the response arrives. If it is null, the
     * caller's callback receives the raw ResponseInfo instead of a ResponseResult.
     */
    ResponseParser parser;//解析器
    /**
     * Read only by download2 as the target file for executeDownload.
     */
    private String savePath;//保存的文件路径

    /**
     * 创建实例
     *
     * @param context 上下文环境
     * @return Builder
     */
    public static RequestBuilder create2(Context context) {
        // The builder starts with no params, URL, parser or save path; those must be set with the
        // chained setters before executing.
        RequestBuilder builder = new RequestBuilder();
        builder.context = context;
        return builder;
    }


    /**
     * 初始化请求参数
     *
     * @return
     */
    public RequestBuilder initFormHeaders() {
        // Headers are added only when params does not exist yet. If addBodyParam or addQueryParam
        // ran first, they already created JSON headers, and this call leaves those headers in
        // place.
        if (params == null) {
            params = new RequestParams();
            params.addHeader("Accept", "application/json");
            params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        }
        LogUtil.logDebug(RequestBuilder.class, "初始化头部参数成功");
        return this;
    }

    /**
     * 初始化json参数
     *
     * @return
     */
    public RequestBuilder initJsonHeaders() {
        if (params == null) {
            params = new RequestParams();
            params.addHeader("Accept", "application/json");
            params.addHeader("Content-Type", "application/json");
        }
        LogUtil.logDebug(RequestBuilder.class, "初始化头部参数成功");
        return this;
    }

    /**
     * 设置URL
     *
     * @param url
     * @return
     */
    public RequestBuilder setUrl(String url) {
        this.url = url;
        LogUtil.logDebug(RequestBuilder.class, " 原始的url:" + url);
        return this;
    }

    /**
     * 添加查询参数
     *
     * @param name
     * @param value
     * @return
     */
    public RequestBuilder addQueryParam(String name, String value) {
        // Falls back to JSON headers when no params exist yet, so call initFormHeaders first if
        // form encoding is wanted.
        if (params == null) initJsonHeaders();
        params.addQueryStringParameter(name, value);
        return this;
    }

    /**
     * 添加参数
     *
     * @param name
     * @param value
     * @return
     */
    public RequestBuilder addBodyParam(String name, String value) {
        if (params == null) initJsonHeaders();
        params.addBodyParameter(name, value);
        return this;
    }

    /**
     * 选择的json方法描述：解析json数组，返回一个列表
     *
     * @return
     */
    public RequestBuilder parseWithType(TypeToken typeToken) {
        // The TypeToken should describe the whole list type, for example a subclass of
        // TypeToken<List<Foo>>, because ListParser passes that type straight to Gson.
        this.parser = new ListParser<>(typeToken.getType());
        return this;
    }

    /**
     * 选择的json方法描述：解析json数据，返回一个对象
     *
     * @param type
     * @return
     */
    public RequestBuilder parseWithClass(Class type) {
        this.parser = new ObjectParser(type);
        LogUtil.logDebug(RequestBuilder.class, "选择的json方法描述：解析json数据，返回一个对象");
        return this;
    }

    /**
     * 将对象转换为json，作为请求体的字符串实体
     * dateFormat: 0 默认，1 日期，2 日期时间，3 中文日期时间，4 GsonFactory
     *
     * @param data
     * @return
     */
    public RequestBuilder setBody(Object data,int dateFormat) {
        // Null data leaves params untouched and still returns the builder, so the request goes out
        // without a body entity.
        if (data == null) LogUtil.logDebug(RequestBuilder.class, " setStringEntity方法中的参数为空");
        else {
            if (params == null) {
                // Unlike addQueryParam and addBodyParam, params created here get no Accept or
                // Content-Type headers.
                params = new RequestParams();
            }
            Gson gson=null;
            GsonBuilder builder ;
            // The index picks how Date fields are written. For example, 1 writes only the
            // yyyy-MM-dd part and 2 adds HH:mm:ss; 4 uses whatever GsonFactory.getGson gives.
            switch (dateFormat){
                case 0:
                    gson=new Gson();
                    break;
                case 1:
                    builder=new GsonBuilder();
                    gson=builder.setDateFormat("yyyy-MM-dd").create();
                    break;
                case 2:
                    builder=new GsonBuilder();
                    gson=builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    break;
                case 3:
                    builder=new GsonBuilder();
                    gson=builder.setDateFormat("yyyy年MM月dd日 HH:mm").create();
                    break;
                case 4:
                    gson= GsonFactory.getGson();
                    break;
                default:
                    LogUtil.logDebug(RequestBuilder.class, "----------->第三种日期格式未定");
            }

            String json = gson.toJson(data);
            LogUtil.logDebug(RequestBuilder.class, " 在setStringEntity方法中已将要上传的对象转换需要上传的json数据，为---->: " +
                    json.toString());
            try {
                // The JSON text becomes the raw body, encoded as UTF-8 so Chinese characters
                // survive.
                params.setBodyEntity(new StringEntity(json, "UTF-8"));
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
                LogUtil.logDebug(RequestBuilder.class, "将json数据放入上传参数requestParams中，发生未知错误！");
            }
        }
        return this;
    }



    /**
     * 执行请求
     *
     * @param requestCallback
     * @return
     */
    public RequestBuilder execute(RequestCallback requestCallback) {
        // Always sends a POST, whatever headers were chosen. It returns the builder right away,
        // and results arrive later through the callback.
        post(requestCallback);
        return this;
    }


    /**
     * 上传数据实现
     *
     * @param requestCallback
     */
    private void post(final RequestCallback requestCallback) {
        // Each call uses a new HttpUtils instance. Passing this builder lets StringCallback read
        // parser only when the response arrives.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(this,requestCallback));
    }

    /**
     * 解析简单的数据，参数为正常参数
     *
     * @return
     */
    public RequestBuilder parseSimple() {
        this.parser = new SimpleParser();
        LogUtil.logDebug(RequestBuilder.class, "当前解析的是简单解析");
        return this;
    }


    /**
     * 实现文件下载
     *
     * @param requestCallback
     */
    public RequestBuilder executeDownload(RequestCallback requestCallback) {
        download2(requestCallback);
        return this;
    }

    private void download2(RequestCallback requestCallback) {
        // Downloads url into savePath. In the xUtils download signature, true and false are
        // autoResume and autoRename, and FileCallback reports back the saved path.
        new HttpUtils().download(url,savePath,params,true,false ,new FileCallback(this,requestCallback));
    }


    /**
     * 设置下载文件的保存路径
     *
     * @param path
     * @return
     */
    public RequestBuilder setSavePath(String path) {
        this.savePath = path;
        LogUtil.logDebug(RequestBuilder.class, " 完善后的url:" + url);
        return this;
    }


}
