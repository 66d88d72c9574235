/*
 * Subclassing Gson's TypeToken keeps the generic type List<MsgNotice> available at runtime, so the
 * JSON response can be parsed into a list of notices.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.MsgNotice;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description：类描述: 解析json数据时使用，公告通知的模板
 */
class NoticeListTypeToken extends TypeToken<List<MsgNotice>> {
    final News_Center_Activity activity;

    NoticeListTypeToken(News_Center_Activity activity) {
        this.activity = activity;
    }
}
