package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class JianwuNewsListTypeToken extends TypeToken<List<News>> {

	private final News_Title_List_jianwu_Activity activity;

	JianwuNewsListTypeToken(News_Title_List_jianwu_Activity activity) {
		this.activity = activity;
	}

}
