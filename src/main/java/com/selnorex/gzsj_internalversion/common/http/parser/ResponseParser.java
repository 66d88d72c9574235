/*
 * The shared contract that turns a raw response string into a ResponseResult.
 */
package com.selnorex.gzsj_internalversion.common.http.parser;

import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;

import org.json.JSONException;

/**
 * app服务器返回的响应的解析器
 */
public interface ResponseParser {
    ResponseResult parse(String str) throws JSONException;

}
