package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;

import java.util.ArrayList;
import java.util.List;

class QueryNewsDataHandler implements GetListData.DealWithData {
	final QueryNewsActivity activity;

	QueryNewsDataHandler(QueryNewsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void customDealWithData(Object model) {
		List<News> data=(List<News>)model;
		
			if (data != null && data.size() > 0) {
				for(int i=0;i<data.size();i++){
					
					LogUtil.logDebug(News_Title_List_Activity.class, "第"+i+"条数据："+data.get(i).toString());
				}
				// a full page of 20 means more may follow
				if(data.size()<20){
					activity.pendingQuery = false;
				}else{
					activity.pendingQuery = true;
				}
				if (activity.isQuerying) {
					if(activity.resultList==null){
						activity.resultList = new ArrayList<News>();
					}else{
						activity.resultList.clear();
					}
					activity.resultList.addAll(data);
					activity.updateResultList();
				} else {
					if(activity.resultList==null){
						activity.resultList = new ArrayList<News>();
					}
					activity.resultList.addAll(data);
					activity.updateResultList();
				}
				activity.offset += data.size();
				
				data.clear();
				activity.showQueryResults();
				
			}else{
				activity.pendingQuery=false;
				activity.showQueryFailure("没有符合要求的新闻！");
			}
		
		
		
		
		LogUtil.logDebug(News_Title_List_Activity.class, "是否还有更多数据："+activity.pendingQuery);
		activity.resultListView.onPullDownRefreshComplete();
		activity.resultListView.onPullUpRefreshComplete();
		activity.resultListView.setHasMoreData(activity.pendingQuery);
		activity.updateRefreshTime();
	}

}
