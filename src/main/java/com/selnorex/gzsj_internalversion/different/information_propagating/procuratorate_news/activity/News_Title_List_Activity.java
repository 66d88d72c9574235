/*
 * Shows a paged list of 市院动态 (news type "1") in a pull-to-refresh list and opens the
 * news search from the title bar; the same screen as News_Title_List_zhengfa_Activity for another
 * column. loadData asks GetListData for the page at pageOffset; NewsTitleDataHandler merges it into newsList
 * (replacing it while refreshing), records unread items and calls showList and updateRefreshTime.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.adapter.NewsListAdapter;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 市院动态新闻列表
 */
public class News_Title_List_Activity extends TabBarActivity {

	/** Sent as the request's typeId and used as the folder of the downloaded files. */
	static String courtNewsTypeId = "1";
	/** Whether more pages may follow; the data handler sets it from each page's size. */
	static boolean firstLoad = true;
	Context context;
	@ViewInject(R.id.fragment_news_title_list_title)
	private SimpleTitleView titleView;
	@ViewInject(R.id.fragment_news_title_list_query)
	private ImageButton queryButton;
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
		ViewUtils.inject(this);
		titleView.setTitle(getIntent().getStringExtra("navigationName"));
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new NewsTitleListLeftClickListener(this), null);
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.act_my_listView_demo_pulltorefresh);
		listView = refreshListView.getRefreshableView();
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setOnRefreshListener(new NewsTitleRefreshListener(this));
		queryButton.setOnClickListener(this);
		loadData();
	}

	final void updateRefreshTime() {
		refreshListView.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	final void loadData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("typeId", courtNewsTypeId);
		params.put("begin", String.valueOf(pageOffset));
		params.put("max", "20");
		new GetListData(context, ApiConfig.newsListUrl, params, new NewsTitleListType(this),
				new NewsTitleDataHandler(this), new NewsTitleFailureHandler(this));
	}

	final void showList() {
		if (adapter == null) {
			adapter = new NewsListAdapter(newsList, context);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new NewsTitleItemClickListener(this));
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
