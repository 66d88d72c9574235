package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 功能说明：Gson解析文章列表所用的类型
 */
class ArticleListTypeToken2 extends TypeToken<List<Article>> {

    final QueryAnnouncementActivity activity;

    ArticleListTypeToken2(QueryAnnouncementActivity activity){

        this.activity = activity;
    }
}
