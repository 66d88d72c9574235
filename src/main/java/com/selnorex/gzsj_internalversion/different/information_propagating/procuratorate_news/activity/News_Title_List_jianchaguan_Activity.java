/*
 * The paged list of 检察官札记 (news type "8") on the screen that NewsColumnListActivity shares;
 * requests, page merging and taps go through this column's own classes.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;

/**
 * 检察官札记新闻列表
 */
public class News_Title_List_jianchaguan_Activity extends NewsColumnListActivity {

	/** Sent as the request's typeId and used as the folder of the downloaded files. */
	static String prosecutorNotesTypeId = "8";
	/** Whether more pages may follow; the data handler sets it from each page's size. */
	static boolean firstLoad = true;

	@Override
	SimpleTitleView.OnLeftButtonClickListener newBackListener() {
		return new JianchaguanBackListener(this);
	}

	@Override
	PullToRefreshBase.OnRefreshListener<ListView> newRefreshListener() {
		return new JianchaguanRefreshListener(this);
	}

	@Override
	AdapterView.OnItemClickListener newItemClickListener() {
		return new JianchaguanItemClickListener(this);
	}

	@Override
	void loadData() {
		new GetListData(context, ApiConfig.newsListUrl, pageParams(prosecutorNotesTypeId), new JianchaguanListType(this),
				new JianchaguanDataHandler(this), new JianchaguanFailureHandler(this));
	}
}
