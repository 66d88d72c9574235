/*
 * On a failed request, only the refresh indicators are stopped and the time label updated.
 * newsList, loadOffset and hasMoreData stay as they were, so the next load asks for the same page
 * again.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData.DealWithFailureData;

class NewsListFailureHandler implements DealWithFailureData {
	final News_Title_List_zhengfa_Activity activity;
	NewsListFailureHandler(News_Title_List_zhengfa_Activity activity) {
		this.activity = activity;
	}
	

	@Override
	public void customDealWithFailureData(Object obj) {
		LogUtil.logDebug(News_Title_List_Activity.class, "是否还有更多数据：" + News_Title_List_zhengfa_Activity.hasMoreData);
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.updateRefreshTime();
	}

}
