package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsTitleListType extends TypeToken<List<News>> {
	final News_Title_List_Activity activity;

	NewsTitleListType(News_Title_List_Activity activity) {
		this.activity=activity;
		
	}

}
