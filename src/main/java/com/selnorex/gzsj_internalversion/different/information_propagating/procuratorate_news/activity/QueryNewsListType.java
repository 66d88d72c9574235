package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class QueryNewsListType extends TypeToken<List<News>> {
	final QueryNewsActivity activity;

	QueryNewsListType(QueryNewsActivity activity) {
		this.activity=activity;
	}

}
