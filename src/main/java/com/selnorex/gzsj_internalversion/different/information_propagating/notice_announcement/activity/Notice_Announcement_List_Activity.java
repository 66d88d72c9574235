/*
 * Shows the notices (通知公告) in a paged pull-to-refresh list, with a red dot on unread ones.
 * loadArticles asks ListRequest for the page at offset; NoticeListSuccessCallback merges it into
 * articles (replacing them after a pull-down) and NoticeListLoadCompleteCallback ends the pull
 * states on a failure. A tap goes through NoticeListItemClickListener to the detail screen, and
 * the query icon opens QueryAnnouncementActivity.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.adapter.ArticleAdapter;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.request.ListRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知公告列表
 */
public class Notice_Announcement_List_Activity extends TabBarActivity
		implements PullToRefreshBase.OnRefreshListener<ListView>, SimpleTitleView.OnLeftButtonClickListener {

	/** Whether more pages may follow; a page shorter than 20 ends paging. */
	static boolean hasMoreData = true;
	@ViewInject(R.id.fragment_news_title_list_title)
	private SimpleTitleView titleView;
	@ViewInject(R.id.fragment_news_title_list_query)
	private ImageButton queryButton;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private ArticleAdapter adapter;
	List<Article> articles;
	UnReadMsgDao unreadStore;
	HasReadMsgDao readStore;
	/** True while a pull-down reloads from the first row: the next page replaces articles. */
	boolean pullDown = false;
	/** Start row of the next request. */
	int offset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = LayoutInflater.from(this).inflate(R.layout.fragment_news_title_list, null);
		setContentView(rootView);
		ViewUtils.inject(this);
		titleView.setTitle("通知公告");
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, this, null);
		queryButton.setOnClickListener(this);
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.act_my_listView_demo_pulltorefresh);
		listView = refreshListView.getRefreshableView();
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setOnRefreshListener(this);
		loadArticles();
	}

	final void loadArticles() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("begin", String.valueOf(offset));
		params.put("max", "20");
		new ListRequest(this, ApiConfig.articleListUrl, params, new TypeToken<List<Article>>() {
		}, new NoticeListSuccessCallback(this), new NoticeListLoadCompleteCallback(this));
	}

	final void showList() {
		if (adapter == null) {
			adapter = new ArticleAdapter(articles, this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new NoticeListItemClickListener(this));
		} else {
			adapter.setArticles(articles);
			adapter.notifyDataSetChanged();
		}
	}

	final void updateRefreshTime() {
		refreshListView.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pullDown = true;
		offset = 0;
		loadArticles();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		pullDown = false;
		loadArticles();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.fragment_news_title_list_query) {
			startActivity(new Intent(this, QueryAnnouncementActivity.class));
		}
	}

	@Override
	public void onLeftClick(View v) {
		App.getAppInstance().getActivityStack().finishActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// a notice read in the detail screen loses its red dot
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			App.getAppInstance().getActivityStack().finishActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
