/*
 * Holds a decoded server response: status, errorCode, message, an optional data payload and a
 * total count. The parsers fill it from the JSON keys of the same names, and the callbacks receive
 * it.
 */
package com.selnorex.gzsj_internalversion.common.http.result;

import java.util.Map;

/**
 * 描述：结果包装类
 */
public class ResponseResult {

    private int status;//状态
    private int errorCode;//错误码
    private String message;//信息
    private Object data;//返回数据
    /**
     * Filled from the JSON total key by ListParser and ObjectParser, while SimpleParser leaves it
     * at 0.
     */
    private long total; // 返回数据的数量
    /**
     * This class has no setter or getter for summary, so only toString ever shows it.
     */
    private Map<String, Object> summary;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public long getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "ResponstResult{" +
                "status=" + status +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", total=" + total +
                ", summary=" + summary +
                '}';
    }
}
