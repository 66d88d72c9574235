/*
 * Shows one system notice, looked up by the "notice_id" extra, with a back button and a delete
 * button. Both buttons set result 1, which makes MyNoticeActivity reload its list. All lookup and
 * view setup runs once from onCreate through initViews.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.ImDataManager;
import com.selnorex.gzsj_internalversion.different.im.model.Notice;

public class SystemNoticeDetailActivity extends BaseActivity {
    private TextView titleView, noticeTitleView, noticeContentView;
    private Button deleteButton;
    private ImageView backButton;
    /**
     * Package-visible so DeleteNoticeListener can pass the same id to ImDataManager.
     */
    String noticeId;
    private Notice notice;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(new DetailBackListener(this));
        noticeId = getIntent().getStringExtra("notice_id");

        // The notice is fetched before the a(noticeId, 0) call on the next line, so the title and
        // content shown come from the record as first read. The result is used without a null
        // check, so the id passed in must match a stored notice.
        notice = ImDataManager.getInstance(context).findNotice(noticeId);
        ImDataManager.getInstance(context).updateNotice(noticeId, Integer.valueOf(0));

        titleView = (TextView) findViewById(R.id.ivTitleName);
        // The screen title comes from the check_sys_msg string resource, not from the notice.
        titleView.setText(getResources().getString(R.string.check_sys_msg));

        noticeTitleView = (TextView) findViewById(R.id.notice_title);
        noticeTitleView.setText(notice.getTitle());

        noticeContentView = (TextView) findViewById(R.id.notice_content);
        noticeContentView.setText(notice.getContent());

        deleteButton = (Button) findViewById(R.id.buttonDelete);
        deleteButton.setOnClickListener(new DeleteNoticeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_notice_detail);
        initViews();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
