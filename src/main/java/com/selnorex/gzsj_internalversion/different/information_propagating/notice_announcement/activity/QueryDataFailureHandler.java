package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;

/**
 * 功能说明：查询数据时请求失败
 */
class QueryDataFailureHandler implements GetListData.DealWithFailureData {

    final QueryAnnouncementActivity activity;

    QueryDataFailureHandler(QueryAnnouncementActivity activity){
        this.activity = activity;
    }

    @Override
    public void customDealWithFailureData(Object o) {
        LogUtil.logDebug(QueryAnnouncementActivity.class,"是否还有更多数据："+activity.loading);
        activity.resultList.onPullDownRefreshComplete();
        activity.resultList.onPullUpRefreshComplete();
        activity.updateRefreshTime();
        activity.showError("查询失败，请重新查询！");
    }
}
