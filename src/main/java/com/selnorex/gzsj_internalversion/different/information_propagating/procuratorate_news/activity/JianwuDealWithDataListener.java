package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.UnReadMsg;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.g.DateUtils;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData.DealWithData;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class JianwuDealWithDataListener implements DealWithData {

	private final News_Title_List_jianwu_Activity activity;

	JianwuDealWithDataListener(News_Title_List_jianwu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void customDealWithData(Object data) {
		//如果获取到了新数据
		List<News> newList = (List<News>) data;
		if (null != newList && 0 < newList.size()) {
			Date now = new Date();

			if (activity.readStatusDb == null) {
				activity.readStatusDb = new HasReadMsgDao();
			}
			if (null == activity.readRecordDao) {
				activity.readRecordDao = new UnReadMsgDao();
			}
			// 更新已读未读数据库表
			for (int i = 0; i < newList.size(); i++) {
				try {
					LogUtil.logDebug(News_Title_List_zhengfa_Activity.class,
							"第" + i + "条数据：" + newList.get(i).toString());
					if (DateUtils.isFarApart(now,
							newList.get(i).getCreateDate())) {// 日期相隔较久，从已读表和未读表中删去
						activity.readStatusDb.deleteById(newList.get(i).getId());
						activity.readRecordDao.deleteById(newList.get(i)
								.getId());
					} else {
						// 已读表中没有该id时才存入未读表
						if (activity.readStatusDb.exists(newList.get(i).getId())) {
							// 消息id已存在通知中心已读消息表中
						} else {
							UnReadMsg msg = new UnReadMsg();
							msg.setId(newList.get(i).getId());
							msg.setTimestamp("");
							msg.setModule(2);
							msg.setParentModule(1);//父类位通知中心
							activity.readRecordDao.saveOrUpdate(msg);
						}
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			// 不足20条时没有更多数据
			if (newList.size() < 20) {
				News_Title_List_jianwu_Activity.firstLoad = false;
			} else {
				News_Title_List_jianwu_Activity.firstLoad = true;
			}
			if (activity.refreshing) {
				if (activity.newsList == null) {
					activity.newsList = new ArrayList<News>();
				} else {
					activity.newsList.clear();
				}
				activity.newsList.addAll(newList);
				activity.showList();
			} else {
				if (activity.newsList == null) {
					activity.newsList = new ArrayList<News>();
				}
				activity.newsList.addAll(newList);
				activity.showList();
			}
			activity.pageOffset += newList.size();
			newList.clear();
		} else {
			News_Title_List_jianwu_Activity.firstLoad = false;
		}
		LogUtil.logDebug(News_Title_List_jianwu_Activity.class, "是否还有更多数据：" + News_Title_List_jianwu_Activity.firstLoad);
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.refreshListView.setHasMoreData(News_Title_List_jianwu_Activity.firstLoad);
		activity.updateRefreshTime();
	
	}

}
