/*
 * Merges one page of notices into the list screen: stale notices (DateUtils.isFarApart) leave the
 * read and unread stores, fresh ones not yet read are stored as unread (module 0 under parent
 * module 0, as the background service does), a pull-down replaces the list and a scroll load
 * appends to it, and offset grows by the page size. A page shorter than 20 ends paging.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import com.lidroid.xutils.exception.DbException;
import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.UnReadMsg;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.g.DateUtils;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.request.ListSuccessCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class NoticeListSuccessCallback implements ListSuccessCallback {

	final Notice_Announcement_List_Activity activity;

	NoticeListSuccessCallback(Notice_Announcement_List_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		List<Article> page = (List<Article>) result;
		if (page != null && page.size() > 0) {
			Date now = new Date();
			if (activity.unreadStore == null) {
				activity.unreadStore = new UnReadMsgDao();
			}
			if (activity.readStore == null) {
				activity.readStore = new HasReadMsgDao();
			}
			for (Article article : page) {
				try {
					if (DateUtils.isFarApart(now, article.getPublishdate())) {
						activity.readStore.deleteById(article.getId());
						activity.unreadStore.deleteById(article.getId());
					} else if (!activity.readStore.exists(article.getId())) {
						UnReadMsg msg = new UnReadMsg();
						msg.setId(article.getId());
						msg.setTimestamp("");
						msg.setModule(0);
						msg.setParentModule(0);
						activity.unreadStore.saveOrUpdate(msg);
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			Notice_Announcement_List_Activity.hasMoreData = page.size() >= 20;
			if (activity.articles == null) {
				activity.articles = new ArrayList<Article>();
			} else if (activity.pullDown) {
				activity.articles.clear();
			}
			activity.articles.addAll(page);
			activity.offset += page.size();
			activity.showList();
		} else {
			Notice_Announcement_List_Activity.hasMoreData = false;
		}
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.refreshListView.setHasMoreData(Notice_Announcement_List_Activity.hasMoreData);
		activity.updateRefreshTime();
	}
}
