package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MeitiNewsListTypeToken extends TypeToken<List<News>> {

	private final News_Title_List_meiti_Activity activity;

	MeitiNewsListTypeToken(News_Title_List_meiti_Activity activity) {
		this.activity = activity;
	}

}
