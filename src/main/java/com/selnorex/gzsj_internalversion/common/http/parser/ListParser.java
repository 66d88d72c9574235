/*
 * Decodes a response whose data field is a JSON array into a List of T, using the Type given at
 * construction. It reads the envelope keys status, errorCode, message and total with org.json.
 * Only the data array is handed to Gson, and an org.json failure reaches the caller as a
 * JSONException.
 */
package com.selnorex.gzsj_internalversion.common.http.parser;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解码器：将data解析为列表
 */
public class ListParser<T> implements ResponseParser {

    private Type type;

    /**
     * 构造函数
     *
     * @param type 列表的类型
     */
    public ListParser(Type type) {
        this.type = type;
    }

    @Override
    public ResponseResult parse(String jsonStr) throws JSONException {
        long timein = System.currentTimeMillis();
        LogUtil.logDebug(ListParser.class, "需要解析的json数据为：" + jsonStr.toString());

        ResponseResult requestResult = new ResponseResult();
        JSONObject jsonObj = new JSONObject(jsonStr);
        Gson gson;
        GsonBuilder builder = new GsonBuilder();
        // Date fields inside the list items must use the yyyy-MM-dd HH:mm:ss pattern, or Gson
        // throws JsonSyntaxException. That exception is rethrown as a JSONException, so
        // StringCallback catches it.
        gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        requestResult.setStatus(jsonObj.getInt("status"));
        requestResult.setErrorCode(jsonObj.getInt("errorCode"));
        requestResult.setMessage(jsonObj.getString("message"));
        LogUtil.logDebug(ObjectParser.class, "data:" + jsonObj.getString("data"));
        // If data is an object, null or any other non-array value, the result's data is set to
        // null instead of failing.
        if (jsonObj.get("data") instanceof JSONArray) {
            List<T> list;
            try {
                list = gson.fromJson(jsonObj.getJSONArray("data").toString(), type);
            } catch (JsonSyntaxException e) {
                throw new JSONException(e.getMessage());
            }
            requestResult.setData(list);
            LogUtil.logDebug(ListParser.class, "==**FzhDataListDecoder instanceof jsonarray" + list);
        }//是jsonobject，或者其他情况，重置data
        else {
            requestResult.setData(null);
        }
        // The total key is required; if it is missing, getInt throws JSONException after the list
        // has already been decoded.
        requestResult.setTotal(jsonObj.getInt("total"));
        LogUtil.logDebug(ListParser.class, "本次查询请求的总记录数(total)：" + requestResult.getTotal());
        LogUtil.logDebug(ListParser.class, "==============》JSOn数据转换消耗的时间：" + (System.currentTimeMillis() - timein));
        return requestResult;
    }
}
