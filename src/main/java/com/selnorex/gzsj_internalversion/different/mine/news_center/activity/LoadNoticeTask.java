/*
 * Looks up a single notice by id in the local database off the main thread, shows a progress
 * dialog while it runs, and hands the result to the detail activity.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import android.os.AsyncTask;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.MsgNotice;
import com.selnorex.gzsj_internalversion.common.dao.notice.MsgNoticeDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;

/**
 * Description：类描述: 同步加载数据库中某条ID的公告通知数据
 */
class LoadNoticeTask extends AsyncTask<Long, Void, MsgNotice> {
    final News_Center_Detail_Activity activity;
    private MyDialog progressDialog;

    LoadNoticeTask(News_Center_Detail_Activity activity) {
        this.activity = activity;
    }

    @Override
    protected MsgNotice doInBackground(Long... params) {
        // Only the first id passed to execute is used.
        long noticeId = params[0];
        LogUtil.logDebug(News_Center_Detail_Activity.class, "需要从数据库中查询的消息的id为-----》" + noticeId);
        // A new DAO is created for each task, because the detail activity keeps none of its own.
        MsgNoticeDao noticeDao = new MsgNoticeDao();
        MsgNotice notice = noticeDao.findNoticeById(noticeId);
        return notice;
    }

    @Override
    protected void onPostExecute(MsgNotice msgNotice) {
        super.onPostExecute(msgNotice);
        if (progressDialog != null)
            progressDialog.hideProgressDialog();
        // A null result, such as for an id that is no longer in the database, shows the
        // deleted-notice toast instead of the content.
        if (msgNotice == null)
            ToastUtil.showToast("该消息已被删除！", activity.context);
        else
            activity.showNotice(msgNotice);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog == null)
            progressDialog = new MyDialog(activity.context);
        // The dialog is shown before doInBackground starts and hidden in onPostExecute.
        progressDialog.showProgressDialog(null, "正在加载数据，请稍后...");
    }
}
