package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.widget.ListView;

import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;

class JianwuRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final News_Title_List_jianwu_Activity activity;

	JianwuRefreshListener(News_Title_List_jianwu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshing = true;
		activity.pageOffset = 0;
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshing = false;
		activity.loadData();
	}

}
