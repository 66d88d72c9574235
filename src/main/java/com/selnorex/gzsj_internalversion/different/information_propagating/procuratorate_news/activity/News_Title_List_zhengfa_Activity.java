/*
 * Shows a paged list of news of type "4" in a pull-to-refresh list and opens the search screen
 * from the title bar. onCreate inflates the layout and injects the annotated views, then reads the
 * title from the intent, sets up the title bar, the list and the listeners, in that order. Setting
 * up the list sends the first request. loadNews gives GetListData the request parameters, a token
 * for List<News>, a data handler and a failure handler. Those handlers write back into newsList,
 * loadOffset, the DAO fields and the static hasMoreData, then call refreshAdapter and
 * updateRefreshTime here.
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

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.adapter.NewsListAdapter;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: News_Title_List_zhengfa_Activity
 * @Description: 这个页面为显示政法新闻而用
 *
 */
public class News_Title_List_zhengfa_Activity extends TabBarActivity{
	
	private String navigationName;// 传来的新闻标签名
	private static String newsTypeName = "政法新闻";
	/**
	 * Sent as the request's typeId, and used by NewsItemClickListener as the folder under which
	 * downloaded news files are kept.
	 */
	static String typeId = "4";
	
	/**
	 * Static, so every instance of this screen shares it; NewsListDataHandler sets it from the
	 * size of each page.
	 */
	static boolean hasMoreData = true;
	private View rootView;
	Context context;
	@ViewInject(R.id.fragment_news_title_list_title)
	private SimpleTitleView titleView;
	@ViewInject(R.id.fragment_news_title_list_query)
	private ImageButton queryButton;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private NewsListAdapter adapter;
	List<News> newsList;
	/**
	 * When true, the data handler replaces newsList with the next page instead of appending to it.
	 */
	boolean isRefreshing = false;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Start row of the next request. NewsListDataHandler adds each page's size, so pages of 20 and
	 * then 7 leave it at 27.
	 */
	int loadOffset = 0;// 加载的开始位置
	UnReadMsgDao unReadDao;
	HasReadMsgDao hasReadDao;

	private GetListData listDataTask;

	/**
	 * A time of 0 gives an empty label; any other time gives a month-day hour:minute label such as
	 * "03-03 14:05".
	 */
	private String formatTime(long time) {
		if (0 == time) {
			return "";
		}

		return dateFormat.format(new Date(time));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fragment_news_title_list_query:
			// 查询按钮
			startActivity(new Intent(context, QueryNewsActivity.class));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		rootView = LayoutInflater.from(context).inflate(R.layout.fragment_news_title_list, null);
		setContentView(rootView);
		ViewUtils.inject(this);
		initialize();
	}

	private void initialize() {
		readNavigationName();// 读取传来的新闻标签名
		setupTitle();
		setupListView();// 建立一个listView
		bindListeners();// 绑定点击事件
	}

	private void bindListeners() {
		queryButton.setOnClickListener(this);// 设置查询按钮的监听服
	}

	// 读取传来的新闻标签名
	private void readNavigationName() {
		navigationName = getIntent().getStringExtra("navigationName");
	}

	private void setupTitle() {
		titleView.setTitle(navigationName);
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new ZhengfaLeftClickListener(this), null);
	}

	// 建立一个listView
	private void setupListView() {
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.act_my_listView_demo_pulltorefresh);
		listView = refreshListView.getRefreshableView();
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setOnRefreshListener(new ZhengfaRefreshListener(this));
		isRefreshing = false;
		loadNews();
	}
	/***
	 * 更新刷新时间
	 */
	final void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(label);
	}

	final void loadNews() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("typeId", typeId);
		params.put("begin", String.valueOf(loadOffset));
		// A page size of 20 matches NewsListDataHandler, which treats any shorter page as the last
		// one.
		params.put("max", "20");
		LogUtil.logDebug(News_Title_List_zhengfa_Activity.class, "上拉刷新的开始位置：" + loadOffset);
		listDataTask = new GetListData(context, ApiConfig.newsListUrl, params, new NewsListTypeToken(this),
				new NewsListDataHandler(this), new NewsListFailureHandler(this));
	}

	// 刷新列表系统
	final void refreshAdapter() {
		// The adapter and the item click listener are created once, on the first page; later calls
		// hand the adapter the same list again and ask it to redraw.
		if (adapter == null) {
			LogUtil.logDebug(News_Title_List_Activity.class, "初始化Listvisw");
			adapter = new NewsListAdapter(newsList, context);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new NewsItemClickListener(this));
		} else {
			LogUtil.logDebug(News_Title_List_Activity.class, "将要刷新界面");
			adapter.setNews(newsList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows when the screen comes back into view; before the first page arrives
		// there is nothing to redraw.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Removes this screen through the app's activity stack, then still lets the base class
			// handle the key.
			App.getAppInstance().getActivityStack().finishActivity(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
