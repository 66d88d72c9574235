package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class JianchaguanListType extends TypeToken<List<News>> {
	final News_Title_List_jianchaguan_Activity activity;

	JianchaguanListType(
			News_Title_List_jianchaguan_Activity activity) {
		this.activity = activity;

	}

}
