/*
 * Receives the parsed notice list from a server request, saves it in the local database and then
 * reloads the screen's list from there.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.MsgNotice;
import com.selnorex.gzsj_internalversion.common.dao.notice.MsgNoticeDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.util.GetListViewData;

import java.util.List;

/**
 * Description：类描述: 在请求网络数据时，这里对数据进行处理（将更新的数据保存到数据库）
 */
class NoticeDataHandler implements GetListViewData.DealWithData {
    final News_Center_Activity activity;

    NoticeDataHandler(News_Center_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void customDealWithData(Object data) {
        List<MsgNotice> tempNotices = (List<MsgNotice>) data;
        if (tempNotices != null && tempNotices.size() > 0) {
            // A page of 100 or more means the server may hold more; for example, 100 items keep
            // hasMore true, while 37 set it to false.
            if (tempNotices.size() >= 100)
                activity.hasMore = true;
            else
                activity.hasMore = false;
            // The next server request starts after the items just received; for example, two full
            // pages move currentOffset from 0 to 200.
            activity.currentOffset += tempNotices.size();
            int i = 0;
            for (MsgNotice notice : tempNotices) {
                LogUtil.logDebug(News_Center_Activity.class, "======" + i++ + "=====" + notice.toString());
            }
            if (activity.noticeDao == null)
                activity.noticeDao = new MsgNoticeDao();
            activity.noticeDao.saveOrUpdateNotices(tempNotices);
            // The screen list is filled from the database and not directly from the response, so
            // the new rows appear through another LoadNoticesTask reading at loadedCount.
            LoadNoticesTask task = new LoadNoticesTask(activity);
            task.execute();
        } else {
            // A null or empty response ends server paging.
            activity.hasMore = false;
        }
    }
}
