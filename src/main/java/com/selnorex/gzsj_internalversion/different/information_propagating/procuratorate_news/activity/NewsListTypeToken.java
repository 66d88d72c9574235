/*
 * Subclassing TypeToken keeps the generic type List<News> at runtime so Gson can parse the news
 * list; the token also holds the list screen it was made for.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListTypeToken extends TypeToken<List<News>> {
	final News_Title_List_zhengfa_Activity activity;
	NewsListTypeToken(News_Title_List_zhengfa_Activity activity) {
		this.activity = activity;
	}

}
