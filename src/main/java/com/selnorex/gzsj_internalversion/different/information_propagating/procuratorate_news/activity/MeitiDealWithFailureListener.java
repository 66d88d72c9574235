package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData.DealWithFailureData;

class MeitiDealWithFailureListener implements DealWithFailureData {

	private final News_Title_List_meiti_Activity activity;

	MeitiDealWithFailureListener(News_Title_List_meiti_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void customDealWithFailureData(Object data) {
		LogUtil.logDebug(News_Title_List_Activity.class, "是否还有更多数据：" + News_Title_List_meiti_Activity.firstLoad);
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.updateRefreshTime();
	}

}
