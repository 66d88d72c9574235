package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.widget.ListView;

import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;

class ZhengfaRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final News_Title_List_zhengfa_Activity activity;

	ZhengfaRefreshListener(News_Title_List_zhengfa_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.isRefreshing = true;
		activity.loadOffset = 0;
		activity.loadNews();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.isRefreshing = false;
		activity.loadNews();
	}

}
