/*
 * Decodes a response whose data field is a JSON object into an instance of the given class with
 * Gson. It reads the envelope keys status, errorCode, message and total with org.json. Gson syntax
 * errors and org.json errors both reach the caller as a JSONException.
 */
package com.selnorex.gzsj_internalversion.common.http.parser;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectParser implements ResponseParser {

    protected Class type;
    /**
     * Chooses the Gson date pattern: -1 means yyyy-MM-dd HH:mm:ss and 3 means the Chinese
     * date-time pattern. Nothing in this class changes it from -1.
     */
    private int dateFormatIndex = -1;

    /**
     * 构造函数
     *
     * @param type 对象的类型
     */
    public ObjectParser(Class type) {
        this.type = type;
    }

    @Override
    public ResponseResult parse(String jsonStr) throws JSONException {
        ResponseResult requestResult;
        requestResult = null;
        try {
            requestResult = new ResponseResult();
            LogUtil.logDebug(ObjectParser.class, "需要解析的数据为——————》" + jsonStr);
            JSONObject jsonObj = new JSONObject(jsonStr);
            Gson gson=null;
            GsonBuilder builder = new GsonBuilder();
            requestResult.setStatus(jsonObj.getInt("status"));
            requestResult.setErrorCode(jsonObj.getInt("errorCode"));
            requestResult.setMessage(jsonObj.getString("message"));
            switch (dateFormatIndex) {
                case -1:
                    gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    break;
                case 3:
                    gson = builder.setDateFormat("yyyy年MM月dd日 HH:mm").create();
                    break;

            }
            // A JSON null for data comes back from getString as the text null, and this comparison
            // maps it to a null payload. An array in data would make getJSONObject throw
            // JSONException.
            if (!"null".equals(jsonObj.getString("data"))) {
                LogUtil.logDebug(ObjectParser.class, "data:" + jsonObj.getString("data"));
                requestResult.setData(gson.fromJson(jsonObj.getJSONObject("data").toString(), type));
            } else {
                requestResult.setData(null);
            }
            requestResult.setTotal(jsonObj.getInt("total"));
            LogUtil.logDebug(ObjectParser.class, "解析后：" + requestResult.toString());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            JSONException jsonException = new JSONException(e.getMessage());
            jsonException.initCause(e);
            throw jsonException;
        }
        return requestResult;
    }

}
