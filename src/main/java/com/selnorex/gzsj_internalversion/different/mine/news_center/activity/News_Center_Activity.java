/*
 * Shows the message-center notice list. Notices are read page by page from the local database, and
 * new ones are pulled from the server into that database. Paging state lives in package-private
 * fields shared with helper classes. LoadNoticesTask reads 20 rows starting at loadedCount, and
 * when it finds none while hasMore is set it calls loadNotices. loadNotices asks the server for up
 * to 100 notices starting at currentOffset. NoticeDataHandler saves the response and starts
 * another database load.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.MsgNotice;
import com.selnorex.gzsj_internalversion.common.dao.notice.MsgNoticeDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.mine.Mine_Activity;
import com.selnorex.gzsj_internalversion.different.mine.news_center.adapter.NoticeAdapter;
import com.selnorex.gzsj_internalversion.different.util.GetListViewData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：类描述: 个人中心的公告通知（同步消息通知）
 */
public class News_Center_Activity extends TabBarActivity {

    @ViewInject(R.id.activity_news_center_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.activity_news_center_refreshListview)
    PullToRefreshListView refreshListView;

    ListView listView;
    private GetListViewData dataLoader;
    Context context;
    private View contentView;
    private boolean firstLoad = true;
    /**
     * Number of notices already fetched from the server. It is sent as the begin parameter and
     * advanced by NoticeDataHandler.
     */
    int currentOffset = 0;
    /**
     * Set by NoticeDataHandler after each response. While it is true, an empty database page
     * triggers another server request.
     */
    boolean hasMore = true;
    /**
     * Number of notices already read from the database into notices; it is the offset of the next
     * 20-row database page.
     */
    int loadedCount = 0;
    MsgNoticeDao noticeDao;
    List<MsgNotice> notices;
    NoticeAdapter adapter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");;

    private String formatTime(long timeStamp) {
        // A timestamp of 0 gives an empty label instead of a formatted epoch time.
        String date = 0 == timeStamp ? "" : dateFormat.format(new Date(timeStamp));
        return date;
    }

    private void resetTabIcons() {
        initTitleBar();
    }

    private void initTitleBar() {
        titleView.setTitle("消息中心");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new LeftClickToMine(this), null);
    }

    private void initRefreshList() {
        listView = refreshListView.getRefreshableView();
        // Pull-up loading is enabled and loading on scroll is disabled, so the next page is only
        // requested when the user pulls up.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setOnRefreshListener(new NoticeRefreshListener(this));
    }

    final void updateRefreshTime() {
        String refreshTime = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(refreshTime);
    }

    final void loadNotices() {
        Map<String,String> params = new HashMap<>();
        params.put("begin",String.valueOf(currentOffset));
        // This page size of 100 matches the threshold in NoticeDataHandler: a response with 100 or
        // more items keeps hasMore true.
        params.put("max", "100");
        LogUtil.logDebug(News_Center_Activity.class,"上拉刷新的开始位置："+currentOffset);
        dataLoader = new GetListViewData(context,params, ApiConfig.messageNoticeListUrl,new NoticeListTypeToken(this),new NoticeDataHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_news_center, null);
        setContentView(contentView);
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes every activity on the app's stack and opens Mine_Activity instead of
            // going back normally; returning true consumes the key.
            App.getAppInstance().getActivityStack().finishAll();
            Intent intent = new Intent(context, Mine_Activity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindTabs(contentView, 3, -1);
        initRefreshList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoadNoticesTask task = new LoadNoticesTask(this);
        task.execute();
    }
}
