package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;

class QueryNewsFailureHandler implements GetListData.DealWithFailureData {
	final QueryNewsActivity activity;

	QueryNewsFailureHandler(QueryNewsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void customDealWithFailureData(Object data) {
		LogUtil.logDebug(News_Title_List_Activity.class, "是否还有更多数据："+activity.pendingQuery);
		activity.resultListView.onPullDownRefreshComplete();
		activity.resultListView.onPullUpRefreshComplete();
		activity.updateRefreshTime();
		activity.showQueryFailure("查询失败，请重新查询！");
		
	}
	
	

}
