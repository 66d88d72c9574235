/*
 * Polls two server feeds in the background while the service runs. Each start command launches a
 * RefreshThread, which calls refreshNews every three minutes. refreshNews reads the highest
 * article id and the highest news id saved in the "myreservation_service" preferences and creates
 * one DataRequester per feed on first use. It then sends each id with its list URL and Gson type
 * token. ArticleResultCallback and NewsResultCallback write the new highest ids back, record
 * unread messages through the shared DAO fields, and raise notifications. When destroyed, the
 * service broadcasts KEEP_SERVICE so that KeepServiceLive_Receiver starts it again.
 */
package com.selnorex.gzsj_internalversion.different.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.manager.NotificationHelper;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;

import java.io.Serializable;
import java.util.Timer;

/**
 * 获取新闻数据的后台定时刷新服务
 *
 */
public class GetNewsData_Serveice extends Service {

    /**
     * NewsResultCallback uses these navigation names twice: as the notification title, and as the
     * "navigationName" parameter handed to the matching news list activity.
     */
    static String navCourtDynamics = "市院动态";//市院动态
    static String navInspectionPublic = "检务公开";//检务公开
    static String navInspectorStories = "检察官札记";//检察官札记
    private static int inspectorTypeId = 8;
    static String navPoliticalNews = "政法新闻";//政法新闻
    private static int zhengfaTypeId = 4;
    static String navMediaNews = "媒体新闻";//媒体新闻
    private static int mediaTypeId = 6;


    //	正在查询的请求
    private DataRequester newsLoader;
    /**
     * newsLoader and articleLoader are created on the first refreshNews call and reused
     * afterwards.
     */
    private DataRequester articleLoader;

    //	定时器
    private static Timer refreshTimer = null;


    //保存上次查询到的最大Id
    protected SharedPreferences preferences;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The "news_timing_id" and "article_timing_id" keys live in this private file, and the
        // result callbacks write through this same object.
        preferences = getSharedPreferences("myreservation_service", MODE_PRIVATE);
        // showNotification uses notificationManager without a null check, so it has to be set here
        // before any refresh can run.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        LogUtil.logDebug(GetNewsData_Serveice.class, "---------->oncreate()");
    }

    @Override
    public void onDestroy() {
        LogUtil.logDebug(GetNewsData_Serveice.class, "---------->半小时获取新闻的服务已开启");
        // KeepServiceLive_Receiver reacts to this action by calling startService for this class
        // again.
        Intent intent = new Intent(KeepServiceLive_Receiver.KEEP_SERVICE);
        intent.setPackage(getPackageName()); // a manifest receiver gets only broadcasts aimed at the app
        sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logDebug(GetNewsData_Serveice.class, "---------->半小时获取新闻的服务已开启");
        // Each start command starts another thread, and this class never stops one. Repeated
        // starts therefore leave several refresh loops running at once.
        startRefreshThread();
        // START_STICKY goes in as the flags argument here. The restart mode is whatever value the
        // base implementation returns.
        return super.onStartCommand(intent, START_STICKY, startId);
    }




    public void startRefreshThread() {
        new RefreshThread(this).start();
    }


    //====================消息提醒=======================

    private NotificationManager notificationManager;
    /**
     * The result callbacks fill this in lazily through NotificationHelper.getInstance().
     */
    NotificationHelper notificationHelper;

    /**
     * Both DAOs are created by the first successful callback of either feed and then shared by
     * both callbacks.
     */
    UnReadMsgDao unReadMsgDao;
    HasReadMsgDao readRecordDao;


    //直接通知消息
    final void showNotification(int iconId, String title, String msg, Class activty, Object data) {
        // The intent opens the given activity. FLAG_ACTIVITY_NEW_TASK is needed because the
        // activity is started from a service context rather than an activity.
        Intent i = new Intent(this, activty);
        Bundle bundle = new Bundle();
        // data is stored under "news" as a Serializable. An object that does not implement
        // Serializable throws ClassCastException here.
        bundle.putSerializable("news", (Serializable) data);
        i.putExtras(bundle);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pd = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this).setSmallIcon(iconId).setTicker(title)
                .setContentTitle(title).setContentText(msg).setContentIntent(pd)
                .setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true).build();
        // Every call uses notification id 0, so a new notification replaces the previous one from
        // this service instead of stacking.
        notificationManager.notify(0, notification);
    }


    //------------------请求数据--------------------
    final void refreshNews() {

        // Both ids default to 0 when nothing has been saved yet, so the first poll sends id 0 for
        // each feed.
        int latestNewsId = preferences.getInt("news_timing_id", 0);
        int latestArticleId = preferences.getInt("article_timing_id", 0);

        LogUtil.logDebug(GetNewsData_Serveice.class, "上次查询的内网版新闻的最大Id是:" + latestArticleId +
                ",上次查询的外网版新闻的最大Id" + latestNewsId);

        if (null == articleLoader)
            articleLoader = new DataRequester(this, new ArticleResultCallback(this));
        if (null == newsLoader)
            newsLoader = new DataRequester(this, new NewsResultCallback(this));

        // The two requests are independent. Each callback writes only its own preference key, so a
        // failure in one feed leaves the other feed's stored id untouched.
        articleLoader.request(latestArticleId, ApiConfig.articleMsgListUrl, new ArticleListToken(
                this));
        newsLoader.request(latestNewsId, ApiConfig.newsMsgListUrl, new NewsListToken(
                this));
    }


}
