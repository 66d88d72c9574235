/*
 * Receives the response data of a successful schedule deletion.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils;

/**
 * Description：类描述: 删除日历日程的请求将数据回传出去
 */
public interface OnDeleteListener {
    public void onResult(Object object);
}
