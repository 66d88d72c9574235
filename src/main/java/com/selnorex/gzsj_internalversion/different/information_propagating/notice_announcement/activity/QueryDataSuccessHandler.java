package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：查询数据时请求成功
 */
class QueryDataSuccessHandler implements GetListData.DealWithData {

    final QueryAnnouncementActivity activity;

    QueryDataSuccessHandler(QueryAnnouncementActivity activity){
        this.activity = activity;
    }

    @Override
    public void customDealWithData(Object o) {
        List<Article> temp = (List<Article>)o;
        if (null != temp && temp.size() > 0) {
            for (int i = 0;i < temp.size(); i++) {
                LogUtil.logDebug(QueryAnnouncementActivity.class,"第" + i + "条数据：" + temp.get(i).toString());
            }
            if (temp.size() < 20) {
                activity.loading = false;
            } else {
                activity.loading = true;
            }
            if (activity.searching) {
                if (activity.articles == null) {
                    activity.articles = new ArrayList<>();
                } else {
                    activity.articles.clear();
                }
                activity.articles.addAll(temp);
                activity.refreshAdapter();
            } else {
                if (activity.articles == null) {
                    activity.articles = new ArrayList<>();
                }
                activity.articles.addAll(temp);
                activity.refreshAdapter();
            }
            activity.offset = activity.offset + temp.size();
            temp.clear();
            activity.showResult();
        } else {
            activity.loading = false;
            activity.showError("没有符合要求的新闻！");
        }
        LogUtil.logDebug(QueryAnnouncementActivity.class,"是否还有更多数据："+activity.loading);
        activity.resultList.onPullDownRefreshComplete();
        activity.resultList.onPullUpRefreshComplete();
        activity.resultList.setHasMoreData(activity.loading);
        activity.updateRefreshTime();
    }
}
