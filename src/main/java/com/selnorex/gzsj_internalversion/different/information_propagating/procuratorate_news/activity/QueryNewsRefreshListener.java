package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.widget.ListView;

import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;

class QueryNewsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
	final QueryNewsActivity activity;

	QueryNewsRefreshListener(QueryNewsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.isQuerying=true;
		activity.offset=0;
		try {
			activity.loadQueryResults();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.isQuerying=false;
		try {
			activity.loadQueryResults();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
