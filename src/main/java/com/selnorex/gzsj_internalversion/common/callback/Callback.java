package com.selnorex.gzsj_internalversion.common.callback;

/**
 * 回调接口<Object>
 *
 */
public interface Callback {
    /**
     * 执行回调操作
     * @param data 回调数据
     */
    public void onResult(Object data);
}
