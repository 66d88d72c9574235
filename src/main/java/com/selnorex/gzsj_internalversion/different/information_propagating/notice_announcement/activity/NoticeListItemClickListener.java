package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.HasReadMsg;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;
import com.lidroid.xutils.exception.DbException;

/**
 * 功能说明：列表项点击事件，标记为已读并打开详情
 */
class NoticeListItemClickListener implements AdapterView.OnItemClickListener {

    final Notice_Announcement_List_Activity activity;

    NoticeListItemClickListener(Notice_Announcement_List_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //先判断数据集合是否为空
        if (activity.articles!=null&&activity.articles.size()>position){
            //先判断未读消息储存类是否存在
            if (activity.unreadStore==null) {
                activity.unreadStore = new UnReadMsgDao();
            }
            if (activity.readStore==null) {
                activity.readStore = new HasReadMsgDao();
            }
            try {
                activity.unreadStore.deleteById(activity.articles.get(position).getId());
                HasReadMsg hasReadMsg = new HasReadMsg();
                hasReadMsg.setId(activity.articles.get(position).getId());
                hasReadMsg.setModule(0);
                hasReadMsg.setParentModule(0);
                hasReadMsg.setTimestamp("");
                activity.readStore.saveOrUpdate(hasReadMsg);
            } catch (DbException e) {
                e.printStackTrace();
            }
            Intent detail = new Intent(activity, Notice_Announcement_Detail_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", activity.articles.get(position));
            detail.putExtras(bundle);
            activity.startActivity(detail);
        }
    }
}
