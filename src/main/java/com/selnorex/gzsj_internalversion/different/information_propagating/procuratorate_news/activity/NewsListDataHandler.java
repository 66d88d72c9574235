/*
 * Receives each parsed page of news for the list screen, records read and unread state, merges the
 * page into the screen's list, and updates paging and the refresh view. Any DbException is caught
 * per item, so one failing item stops neither the rest of the items nor the list update.
 */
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

class NewsListDataHandler implements DealWithData {
	final News_Title_List_zhengfa_Activity activity;
	NewsListDataHandler(News_Title_List_zhengfa_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void customDealWithData(Object obj) {
		List<News> list = (List<News>) obj;
		if (list != null && list.size() > 0) {
			Date currentDate = new Date();
			if (activity.hasReadDao == null) {
				activity.hasReadDao = new HasReadMsgDao();
			}
			if (activity.unReadDao == null) {
				activity.unReadDao = new UnReadMsgDao();
			}
			for (int i = 0; i < list.size(); i++) {
				try {
					LogUtil.logDebug(News_Title_List_zhengfa_Activity.class, "第" + i + "条数据："
							+ list.get(i).toString());
					// Items that DateUtils.isFarApart marks as far from now are dropped from both
					// stores. Other items not yet marked read are saved as unread, with module 4
					// under parent module 1.
					if (DateUtils.isFarApart(currentDate, list.get(i).getCreateDate())) {
						activity.hasReadDao.deleteById(list.get(i).getId());
						activity.unReadDao.deleteById(list.get(i).getId());
					} else {
						if (!activity.hasReadDao.exists(list.get(i).getId())) {
							UnReadMsg unReadMsg = new UnReadMsg();
							unReadMsg.setId(list.get(i).getId());
							unReadMsg.setTimestamp("");
							unReadMsg.setModule(4);
							unReadMsg.setParentModule(1);
							activity.unReadDao.saveOrUpdate(unReadMsg);
						}
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}

			// A page shorter than the requested 20 means the end was reached; for example, 7 items
			// set hasMoreData to false.
			if (list.size() < 20) {
				News_Title_List_zhengfa_Activity.hasMoreData = false;
			} else {
				News_Title_List_zhengfa_Activity.hasMoreData = true;
			}
			// A refresh replaces the list; otherwise the page is appended after the items already
			// shown.
			if (activity.isRefreshing) {
				if (activity.newsList == null) {
					activity.newsList = new ArrayList<News>();
				} else {
					activity.newsList.clear();
				}
				activity.newsList.addAll(list);
				activity.refreshAdapter();
			} else {
				if (activity.newsList == null) {
					activity.newsList = new ArrayList<News>();
				}
				activity.newsList.addAll(list);
				activity.refreshAdapter();
			}
			activity.loadOffset += list.size();
			// addAll has already copied the page into newsList, so clearing the page does not
			// empty the displayed list.
			list.clear();
		} else {
			// A null or empty page ends paging and leaves loadOffset and newsList as they were.
			News_Title_List_zhengfa_Activity.hasMoreData = false;
		}
		LogUtil.logDebug(News_Title_List_zhengfa_Activity.class, "是否还有更多数据：" + News_Title_List_zhengfa_Activity.hasMoreData);

		// Both pull states are ended because the same handler serves refreshes and scroll loads.
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.refreshListView.setHasMoreData(News_Title_List_zhengfa_Activity.hasMoreData);
		activity.updateRefreshTime();
	}

}
