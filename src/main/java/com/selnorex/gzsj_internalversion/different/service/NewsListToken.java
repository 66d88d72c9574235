/*
 * This subclass records List<News> as its generic type, so Gson's TypeToken can give the full
 * parameterized type to RequestSender. It also holds a reference to the service.
 */
package com.selnorex.gzsj_internalversion.different.service;

import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListToken extends TypeToken<List<News>> {

    final GetNewsData_Serveice service;

    NewsListToken(GetNewsData_Serveice service) {
        this.service = service;
    }
}
