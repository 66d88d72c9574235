/*
 * Handles a successful news query. It prunes read and unread records of expired news and saves an
 * unread record for each fresh, unread item under a module derived from its type. It stores the
 * highest id as "news_timing_id". It then notifies about the first item, and that item's typeId
 * decides both the notification title and which list activity the notification opens.
 */
package com.selnorex.gzsj_internalversion.different.service;

import android.content.SharedPreferences;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.UnReadMsg;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.manager.NotificationHelper;
import com.selnorex.gzsj_internalversion.common.g.DateUtils;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.Procuratorate_News_Navigation_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_jianchaguan_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_jianwu_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_meiti_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_zhengfa_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.lidroid.xutils.exception.DbException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外网新闻的数据查询结果回调
 */
class NewsResultCallback implements ResultCallback {

    final GetNewsData_Serveice service;

    NewsResultCallback(GetNewsData_Serveice service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast is unchecked and relies on NewsListToken having made RequestSender produce a
        // List<News>.
        List<News> tempList = (List<News>) result;
        if (null != tempList && tempList.size() > 0) {
            Date currentDate = new Date();
            int latestId=0;
            try {
                if(null==service.readRecordDao )
                    service.readRecordDao = new HasReadMsgDao();
                if(null==service.unReadMsgDao)
                    service.unReadMsgDao = new UnReadMsgDao();
                for(News news:tempList){
                     // Age is judged by the news creation date, while articles use their publish
                     // date.
                     if(DateUtils.isFarApart(currentDate,news.getCreateDate())){
                         service.readRecordDao.deleteById(news.getId());
                         service.unReadMsgDao.deleteById(news.getId());
                     } else {
                         boolean read = service.readRecordDao.exists(news.getId());
                         if(!read){
                             UnReadMsg msg = new UnReadMsg();
                             msg.setId(news.getId());
                             msg.setTimestamp("");
                             // Parent module 1 marks news. The default branch overrides it with
                             // 100 for unknown types.
                             msg.setParentModule(1);
                             int typeId=news.getTypeId();
                             // typeId maps to module as follows: 1 gives 1, 5 gives 2, 8 gives 3,
                             // 4 gives 4 and 6 gives 5. For example, a media news item with typeId
                             // 6 is stored with module 5 and parent module 1, while a typeId of 7
                             // gets module 100 and parent module 100.
                             switch (typeId){
                                 case 8:
                                     msg.setModule(3);
                                     break;
                                 case 5:
                                     msg.setModule(2);
                                     break;
                                 case 4:
                                     msg.setModule(4);
                                     break;
                                 case 6:
                                     msg.setModule(5);
                                     break;
                                 case 1:
                                     msg.setModule(1);
                                     break;
                                 default:
                                     msg.setModule(100);
                                     msg.setParentModule(100);
                                     break;
                             }
                             service.unReadMsgDao.saveOrUpdate(msg);
                         }
                     }

                    // The highest id is tracked over every item, whether expired, read or new.
                    if(news.getId()>latestId)
                        latestId = news.getId();
                }

            } catch (DbException e) {
                e.printStackTrace();
            }

            //取第一条记录
            News tempNews = tempList.get(0);

            SharedPreferences.Editor editor = service.preferences.edit();
            // Once saved, this value is what refreshNews sends as "id" on the next poll. A
            // DbException in the loop leaves the maximum reached before the failure.
            editor.putInt("news_timing_id", latestId);
            editor.commit();

            StringBuffer tempTitle = new StringBuffer();
            tempTitle.append(tempNews.getNewsTitle());
            tempTitle.append("　　");
            LogUtil.logDebug(GetNewsData_Serveice.class, "新闻：" + tempNews.toString());
            try {
                if (service.notificationHelper == null) {
                    service.notificationHelper = NotificationHelper.getInstance();
                }

                Map<String, String> params = new HashMap<String, String>();
                // Each known type puts its navigation name under "navigationName" and opens its
                // own list activity through the helper. The same name serves as the title, except
                // for case 1, which passes the literal text as the second argument.
                switch (tempNews.getTypeId()) {

                    case 1://市院动态

                        params.put("navigationName", GetNewsData_Serveice.navCourtDynamics);
                        service.notificationHelper.notifyMessageWithParams(service, GetNewsData_Serveice.navCourtDynamics, "市院动态", tempTitle.toString(), News_Title_List_Activity.class, params);

                        break;
                    case 5://检务公开
                        params.put("navigationName", GetNewsData_Serveice.navInspectionPublic);
                        service.notificationHelper.notifyMessageWithParams(service, GetNewsData_Serveice.navInspectionPublic, GetNewsData_Serveice.navInspectionPublic, tempTitle.toString(), News_Title_List_jianwu_Activity.class, params);
                        break;
                    case 4://政法新闻
                        params.put("navigationName", GetNewsData_Serveice.navPoliticalNews);
                        service.notificationHelper.notifyMessageWithParams(service, GetNewsData_Serveice.navPoliticalNews, GetNewsData_Serveice.navPoliticalNews, tempTitle.toString(), News_Title_List_zhengfa_Activity.class, params);
                        break;
                    case 6://媒体新闻

                        params.put("navigationName", GetNewsData_Serveice.navMediaNews);
                        service.notificationHelper.notifyMessageWithParams(service, GetNewsData_Serveice.navMediaNews, GetNewsData_Serveice.navMediaNews, tempTitle.toString(), News_Title_List_meiti_Activity.class, params);
                        break;
                    case 8://检察官札记
                        params.put("navigationName", GetNewsData_Serveice.navInspectorStories);
                        service.notificationHelper.notifyMessageWithParams(service, GetNewsData_Serveice.navInspectorStories, GetNewsData_Serveice.navInspectorStories, tempTitle.toString(), News_Title_List_jianchaguan_Activity.class, params);
                        break;
                    default:
                        // An unknown type falls back to the plain system notification, which puts
                        // the News object in the "news" extra and opens the news navigation
                        // activity.
                        service.showNotification(R.mipmap.logo, "有新的新闻：", tempTitle.toString(), Procuratorate_News_Navigation_Activity.class, tempNews);
                        break;
                }

            } catch (Exception e) {
                // Any exception from the helper calls, including a News that is not Serializable
                // in the default branch, is caught and printed here.
                e.printStackTrace();
            }
        } else {
            LogUtil.logDebug(GetNewsData_Serveice.class, "新闻为空");
        }
    }

    /**
     * A failure changes nothing, so the next poll repeats the same stored id.
     */
    @Override
    public void onFailure() {

    }


}
