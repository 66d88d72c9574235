/*
 * Reads the next page of up to 20 notices from the local database on a background thread and
 * appends it to the activity's list back on the main thread. When nothing is left at loadedCount
 * and hasMore is set, it calls loadNotices, but only if the network is available. When hasMore is
 * false, it shows a no-more-data toast and tells the refresh view that there is no more data.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import android.os.AsyncTask;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.MsgNotice;
import com.selnorex.gzsj_internalversion.common.dao.notice.MsgNoticeDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.mine.news_center.adapter.NoticeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：类描述: 同步加载数据库中的数据
 */
class LoadNoticesTask extends AsyncTask<Void, Void, List<MsgNotice>> {
    final News_Center_Activity activity;
    private MyDialog progressDialog;
    /**
     * 数据库中已存有消息通知的个数
     */
    private int dbCount; // 数据库中已存有消息通知的个数

    LoadNoticesTask(News_Center_Activity activity) {
        this.activity = activity;
    }

    @Override
    protected List<MsgNotice> doInBackground(Void... params) {
        // The DAO is created lazily and kept on the activity, so later tasks and NoticeDataHandler
        // reuse the same instance.
        if (activity.noticeDao == null) {
            activity.noticeDao = new MsgNoticeDao();
        }
        MsgNoticeDao noticeDao = activity.noticeDao;
        dbCount = MsgNoticeDao.countNotices();
        LogUtil.logDebug(News_Center_Activity.class, "===========数据库中消息中心的个数：" + dbCount);
        List<MsgNotice> dbNotices = new ArrayList<MsgNotice>();
        // The page starts at loadedCount so that rows already in notices are skipped; for example,
        // after two pages it asks for 20 rows from offset 40.
        dbNotices = noticeDao.findNoticesPage(activity.loadedCount, 20);
        return dbNotices;
    }

    @Override
    protected void onPostExecute(List<MsgNotice> msgList) {
        super.onPostExecute(msgList);
        if (progressDialog != null) {
            progressDialog.hideProgressDialog();
            progressDialog = null;
        }
        if (msgList != null && msgList.size() > 0) {
            if (activity.notices == null)
                activity.notices = new ArrayList<MsgNotice>();
            activity.notices.addAll(msgList);
            activity.loadedCount += msgList.size();
            // The first non-empty page creates the adapter and the item click listener. Later
            // pages only notify the existing adapter, which shares the same list.
            if (activity.adapter == null) {
                activity.adapter = new NoticeAdapter(activity.context, activity.notices);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.setOnItemClickListener(new NoticeItemClickListener(this));
            } else {
                activity.adapter.setNotices(activity.notices);
                activity.adapter.notifyDataSetChanged();
            }
            // Both pull states are completed because the task may have been started by either
            // gesture or by onStart.
            activity.refreshListView.onPullDownRefreshComplete();
            activity.refreshListView.onPullUpRefreshComplete();
            activity.refreshListView.setHasMoreData(true);
            activity.updateRefreshTime();
        } else {
            if (activity.hasMore) {
                if (activity.isNetworkAvailable())
                    activity.loadNotices();
                else {
                    activity.refreshListView.onPullDownRefreshComplete();
                    activity.refreshListView.onPullUpRefreshComplete();
                }
            } else {
                ToastUtil.showToast("没有更多数据了！", activity.context);
                activity.refreshListView.onPullDownRefreshComplete();
                activity.refreshListView.onPullUpRefreshComplete();
                activity.refreshListView.setHasMoreData(false);
                activity.updateRefreshTime();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog == null) {
            progressDialog = new MyDialog(activity.context);
        }
    }
}
