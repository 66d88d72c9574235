/*
 * Decodes only the response envelope, for calls whose payload is not needed.
 */
package com.selnorex.gzsj_internalversion.common.http.parser;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单的解析类
 */
public class SimpleParser implements ResponseParser {

    @Override
    public ResponseResult parse(String jsonStr) throws JSONException {
        LogUtil.logDebug(SimpleParser.class, "需要解析的json数据为：" + jsonStr.toString());
        ResponseResult requestResult = new ResponseResult();
        JSONObject jsonObj = new JSONObject(jsonStr);
        requestResult.setStatus(jsonObj.getInt("status"));
        requestResult.setErrorCode(jsonObj.getInt("errorCode"));
        // Data stays null and total stays 0, since those keys are never read. A missing status,
        // errorCode or message key throws JSONException.
        requestResult.setMessage(jsonObj.getString("message"));
        return requestResult;
    }

}
