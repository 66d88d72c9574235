/*
 * Handles a successful notice-article query. For each article it deletes the read and unread
 * records of articles that DateUtils.isFarApart treats as expired, and saves an unread record for
 * each fresh article not yet marked read. It also tracks the highest id and saves it as
 * "article_timing_id" for the next poll. It then raises a system notification and a
 * NotificationHelper message about the first article in the list.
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
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity.Notice_Announcement_List_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;
import com.lidroid.xutils.exception.DbException;

import java.util.Date;
import java.util.List;

/**
 * 通知公告的数据查询结果回调
 */
class ArticleResultCallback implements ResultCallback {

    final GetNewsData_Serveice service;

    ArticleResultCallback(GetNewsData_Serveice service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast is unchecked and relies on ArticleListToken having made RequestSender produce a
        // List<Article>.
        List<Article> tempList = (List<Article>) result;
        if (null != tempList && tempList.size() > 0) {
            Date currentDate = new Date();

            int latestId=0;
            try {

                if(null==service.readRecordDao)
                  service.readRecordDao = new HasReadMsgDao();
                if(null==service.unReadMsgDao)
                 service.unReadMsgDao = new UnReadMsgDao();

                for(Article article:tempList){
                      // Expired articles are removed from both tables, so stored records do not
                      // keep growing with old ids.
                      if(DateUtils.isFarApart(currentDate,article.getPublishdate())){
                          service.readRecordDao.deleteById(article.getId());
                          service.unReadMsgDao.deleteById(article.getId());
                      }else{
                          boolean read = service.readRecordDao.exists(article.getId());
                          if(!read){  //没有过期并且没有被读
                              UnReadMsg msg = new UnReadMsg();
                              msg.setId(article.getId());
                              msg.setTimestamp("");
                              // Module 0 with parent module 0 marks a notice article, while
                              // NewsResultCallback uses parent module 1 for news.
                              msg.setModule(0);
                              msg.setParentModule(0);
                              service.unReadMsgDao.saveOrUpdate(msg);
                          }
                      }
                    // The maximum is taken over the whole list whatever its order; ids 12, 15 and
                    // 9 give 15.
                    if(article.getId()>latestId)
                        latestId=article.getId();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

            //取第一条记录
            Article tempArticle = tempList.get(0);
            SharedPreferences.Editor editor = service.preferences.edit();
            // A DbException partway through the loop still reaches this point. The saved value is
            // then the maximum of the articles processed so far, or 0 if the exception came before
            // the first one.
            editor.putInt("article_timing_id", latestId);
            editor.commit();

            StringBuffer tempTitle = new StringBuffer();
            tempTitle.append(tempArticle.getName());
            tempTitle.append("　　");
            LogUtil.logDebug(GetNewsData_Serveice.class, "通知：" + tempArticle.toString());
            //显示系统通知信息提示
            service.showNotification(R.mipmap.logo, "有新通知：", tempTitle.toString(), Notice_Announcement_List_Activity.class, tempArticle);

            try {
                if (service.notificationHelper == null) {
                    service.notificationHelper = NotificationHelper.getInstance();
                }
                // Exceptions from the helper are caught so they do not leave the callback after
                // the preferences have been written.
                service.notificationHelper.notifyMessage(service, "通知公告", "收到一条新的通知公告", tempTitle.toString(), Notice_Announcement_List_Activity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            LogUtil.logDebug(GetNewsData_Serveice.class, "通知为空");

        }
    }

    /**
     * A failure writes nothing, so the next poll sends the same stored id again.
     */
    @Override
    public void onFailure() {

    }


}
