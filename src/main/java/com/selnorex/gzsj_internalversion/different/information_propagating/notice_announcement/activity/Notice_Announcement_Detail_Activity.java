/*
 * Shows one notice handed over as the Serializable extra "detail" (an Article): its name, its
 * publish time and its content, which may be HTML. The title's back arrow and the back key close
 * the screen through the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;

import java.text.SimpleDateFormat;

/**
 * 通知公告详情
 */
public class Notice_Announcement_Detail_Activity extends TabBarActivity implements SimpleTitleView.OnLeftButtonClickListener {
	/**
	 * These fields are filled by ViewUtils.inject and are null before that call.
	 */
	@ViewInject(R.id.activity_notice_announcement_detial_title)
	private SimpleTitleView titleView;
	@ViewInject(R.id.activity_notice_announcement_detial_item_title)
	private TextView titleText;
	@ViewInject(R.id.activity_notice_announcement_detial_item_time)
	private TextView timeText;
	@ViewInject(R.id.activity_notice_announcement_detial_item_content)
	private TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutInflater.from(this).inflate(R.layout.activity_notice_announcement_detail, null));
		// Must follow setContentView, because injection looks up the ids in the inflated layout.
		ViewUtils.inject(this);
		titleView.setTitle("通知公告");
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, this, null);
		// The starting Intent must carry the Article under "detail"; getExtras returns null when
		// no extras were passed.
		Article article = (Article) getIntent().getExtras().getSerializable("detail");
		titleText.setText(article.getName());
		timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(article.getPublishdate()));
		// Html.fromHtml turns the markup into styled text, so HTML tags become formatting rather
		// than showing as text.
		contentText.setText(Html.fromHtml(article.getContent()));
	}

	@Override
	public void onLeftClick(View v) {
		// Closes through the app's activity stack; this method receives the title's left-button
		// clicks because onCreate passed this as the listener.
		App.getAppInstance().getActivityStack().finishActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes through the same stack before the key is passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			App.getAppInstance().getActivityStack().finishActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
