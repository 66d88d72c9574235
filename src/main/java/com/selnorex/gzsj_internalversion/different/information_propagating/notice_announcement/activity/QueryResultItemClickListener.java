package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;

/**
 * 功能说明：Item点击事件
 */
class QueryResultItemClickListener implements AdapterView.OnItemClickListener {

    final QueryAnnouncementActivity activity;

    QueryResultItemClickListener(QueryAnnouncementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.articles!=null&&activity.articles.size()>position) {
            try {
                Intent detail = new Intent(activity, Notice_Announcement_Detail_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", activity.articles.get(position));
                detail.putExtras(bundle);
                activity.startActivity(detail);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.showToast("打开失败！",activity.context);

            }
        }
    }
}
