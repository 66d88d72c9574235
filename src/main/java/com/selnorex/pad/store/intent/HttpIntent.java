/*
 * Adds an HTTP method code and a result-data handling code to an access intent, both starting at
 * 0; the inherited fields start null.
 */
package com.selnorex.pad.store.intent;

public class HttpIntent
        extends AccessIntent
{

    /**
     * http 请求方式
     */
    private int method = 0;
    /**
     * 返回数据处理
     */
    private int resultDataType = 0;

    public int getMethod()
    {
        return method;
    }

    public int getResultDataType()
    {
        return resultDataType;
    }

    public void setMethod(int method)
    {
        this.method = method;
    }

    public void setResultDataType(int resultDataType)
    {
        this.resultDataType = resultDataType;
    }
}
