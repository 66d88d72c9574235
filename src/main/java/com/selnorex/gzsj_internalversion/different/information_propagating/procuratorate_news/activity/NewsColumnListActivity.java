/*
 * The screen that News_Title_List_Activity, _jianwu_, _jianchaguan_ and _meiti_ share: a paged
 * list of one news column in a pull-to-refresh list, with the news search opened from the title
 * bar (the screen of News_Title_List_zhengfa_Activity for another column). Each column gives its
 * own listener classes and sends its request in loadData; its data handler merges the page into
 * newsList (replacing it while refreshing), records unread items and calls showList and
 * updateRefreshTime.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.adapter.NewsListAdapter;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NewsColumnListActivity extends TabBarActivity {

	Context context;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private NewsListAdapter adapter;
	List<News> newsList;
	/** When true, the next page replaces newsList instead of being appended. */
	boolean refreshing = false;
	/** Start row of the next request. */
	int pageOffset = 0;
	UnReadMsgDao readRecordDao;
	HasReadMsgDao readStatusDb;

	abstract SimpleTitleView.OnLeftButtonClickListener newBackListener();

	abstract PullToRefreshBase.OnRefreshListener<ListView> newRefreshListener();

	abstract AdapterView.OnItemClickListener newItemClickListener();

	/** Asks GetListData for the page at pageOffset, with the column's handlers. */
	abstract void loadData();

	/** The request parameters of the page at pageOffset. */
	final Map<String, String> pageParams(String typeId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("typeId", typeId);
		params.put("begin", String.valueOf(pageOffset));
		params.put("max", "20");
		return params;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.fragment_news_title_list_query) {
			startActivity(new Intent(context, QueryNewsActivity.class));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_news_title_list, null);
		setContentView(rootView);
		SimpleTitleView titleView = (SimpleTitleView) rootView.findViewById(R.id.fragment_news_title_list_title);
		titleView.setTitle(getIntent().getStringExtra("navigationName"));
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, newBackListener(), null);
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.act_my_listView_demo_pulltorefresh);
		listView = refreshListView.getRefreshableView();
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setOnRefreshListener(newRefreshListener());
		rootView.findViewById(R.id.fragment_news_title_list_query).setOnClickListener(this);
		loadData();
	}

	final void updateRefreshTime() {
		refreshListView.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	final void showList() {
		if (adapter == null) {
			adapter = new NewsListAdapter(newsList, context);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(newItemClickListener());
		} else {
			adapter.setNews(newsList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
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
