/*
 * Shows the full text of one notice whose id arrives in the intent extra msgnotice_id. onCreate
 * inflates and injects the views and reads the id. onStart then either shows a toast when no id
 * was passed or starts LoadNoticeTask. That task looks up the notice in the local database and
 * calls showNotice back on the main thread. Back navigation clears the activity stack and reopens
 * the notice list.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.MsgNotice;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;

/**
 * Description：类描述: 公告通知消息详情
 */
public class News_Center_Detail_Activity extends TabBarActivity {
    @ViewInject(R.id.activity_notice_announcement_detial_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.activity_notice_announcement_detial_item_title)
    private TextView titleText;
    @ViewInject(R.id.activity_notice_announcement_detial_item_time)
    private TextView timeText;
    @ViewInject(R.id.activity_notice_announcement_detial_item_content)
    private TextView contentText;
    private View contentView;
    private long noticeId;
    Context context;

    final void showNotice(MsgNotice notice){
        titleText.setText(notice.getTitle());
        // The date shows year, month and day with no time of day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeText.setText(dateFormat.format(notice.getCreateDate()));
        String content = notice.getMsgContent();
        // Each newline gets two full-width spaces inserted after it, and the same prefix is added
        // before the first line, so every paragraph of the content starts with the same indent.
        content = content.replace("\n","\n　　");
        contentText.setText("　　" + content);

    }

    private void resetTabIcons() {
        readNoticeId();
        initTitleBar();
    }

    private void readNoticeId() {
        // -1 is the fallback when the extra is missing; onStart treats it as the case where there
        // is no notice to load.
        noticeId = getIntent().getLongExtra("msgnotice_id", -1);
    }

    private void initTitleBar() {
        titleView.setTitle("消息中心");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new BackToNoticeList(this), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_notice_announcement_detail, null);
        setContentView(contentView);
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes every activity on the stack and starts a new list activity, which
            // loads again from the first database page.
            App.getAppInstance().getActivityStack().finishAll();
            Intent intent = new Intent(context, News_Center_Activity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With no id, only the toast is shown and the text views stay empty.
        if (noticeId == -1) {
            ToastUtil.showToast("该消息已被删除！", context);
        } else {
            LoadNoticeTask task = new LoadNoticeTask(this);
            task.execute(noticeId);
        }
    }
}
