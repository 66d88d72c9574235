/*
 * This subclass records List<Article> as its generic type, so Gson's TypeToken can give the full
 * parameterized type to RequestSender. It also holds a reference to the service.
 */
package com.selnorex.gzsj_internalversion.different.service;

import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ArticleListToken extends TypeToken<List<Article>> {

    final GetNewsData_Serveice service;

    ArticleListToken(GetNewsData_Serveice service) {
        this.service = service;
    }
}
