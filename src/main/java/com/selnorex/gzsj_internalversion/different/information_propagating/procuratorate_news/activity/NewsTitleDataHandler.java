package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.UnReadMsg;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.g.DateUtils;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class NewsTitleDataHandler implements GetListData.DealWithData {
	final News_Title_List_Activity activity;

	NewsTitleDataHandler(News_Title_List_Activity activity) {
		this.activity=activity;
		
	}

	@Override
	public void customDealWithData(Object model) {
		List<News> data=(List<News>)model;
		
			if (data != null && data.size() > 0) {
				
					Date now=new Date();
					if(activity.readStatusDb==null)
						activity.readStatusDb=new HasReadMsgDao();
					if(activity.readRecordDao==null)
						activity.readRecordDao=new UnReadMsgDao();
					for(int i=0;i<data.size();i++){
						try {
							LogUtil.logDebug(News_Title_List_zhengfa_Activity.class, "第"+i+"条数据："+data.get(i).toString());
							if (DateUtils.isFarApart(now, data.get(i).getCreateDate())) {
								activity.readStatusDb.deleteById(data.get(i).getId());
								activity.readRecordDao.deleteById(data.get(i).getId());
							} else {
								if(!activity.readStatusDb.exists(data.get(i).getId())){
									UnReadMsg u=new UnReadMsg();
									u.setId(data.get(i).getId());
									u.setTimestamp("");
									u.setModule(1);
									u.setParentModule(1);
									activity.readRecordDao.saveOrUpdate(u);
								}
								
							}
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
					// a full page of 20 means more may follow
					if(data.size()<20)
						News_Title_List_Activity.firstLoad=false;
					else 
						News_Title_List_Activity.firstLoad=true;
					if (activity.refreshing) {
						if(activity.newsList==null){
							activity.newsList = new ArrayList<News>();
						}else{
							activity.newsList.clear();
						}
						activity.newsList.addAll(data);
						activity.showList();
						
					} else {
						if(activity.newsList==null){
							activity.newsList = new ArrayList<News>();
						}
						activity.newsList.addAll(data);
						activity.showList();
						
					}
					activity.pageOffset += data.size();
					data.clear();
			} else {
				News_Title_List_Activity.firstLoad = false;
			}
		
		
		LogUtil.logDebug(News_Title_List_Activity.class, "是否还有更多数据："+News_Title_List_Activity.firstLoad);
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.refreshListView.setHasMoreData(News_Title_List_Activity.firstLoad);
		activity.updateRefreshTime();
	}

}
