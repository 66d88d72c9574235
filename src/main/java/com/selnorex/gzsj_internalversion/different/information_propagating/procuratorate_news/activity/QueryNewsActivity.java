/*
 * Lets the user search news by title keyword, content keyword and a time range, then shows the
 * results in pages. Pressing query reads the inputs, turns the picked times into epoch
 * milliseconds, validates them, resets offset and calls loadQueryResults. loadQueryResults gives
 * GetListData a QueryParameter with a page size of 20, plus this screen's own data and failure
 * handlers. showQueryResults and showQueryFailure switch the screen between the result list and
 * the condition form and keep conditionVisible in step. The back key and QueryBackClickListener
 * read conditionVisible to decide whether to close the screen or bring the form back.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.adapter.NewsListAdapter;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.QueryParameter;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: QueryNewsActivity
 * @Description: 这是新闻搜索页面
 */
public class QueryNewsActivity extends TabBarActivity {
	Context context;

	private String titleKeyword;// 设置搜索新闻的时候标题关键词

	private String keyword;// 搜索关键词

	// 开始时间
	private String beginTime;

	// 结束时间
	private String endTime;

	List<News> resultList;// 新闻的数据

	/**
	 * Row offset sent as the query's begin position; startQuery resets it to 0 for every new
	 * search.
	 */
	int offset = 0;// 查询的rows的偏移量

	/**
	 * True while the condition form is shown; back actions close the screen only in this state.
	 */
	boolean conditionVisible = true;
	private View rootView;

	@ViewInject(R.id.activity_query_news_title)
	private SimpleTitleView titleView;
	@ViewInject(R.id.activity_query_news_condition)
	LinearLayout conditionLayout;
	@ViewInject(R.id.activity_query_news_condition_title)
	private EditText titleEdit;
	@ViewInject(R.id.activity_query_news_condition_keyword)
	private EditText keywordEdit;
	@ViewInject(R.id.activity_query_news_condition_condition_begintime)
	private TextView beginTimeView;
	@ViewInject(R.id.activity_query_news_condition_condition_endtime)
	private TextView endTimeView;
	@ViewInject(R.id.activity_query_news_query)
	private Button queryButton;
	@ViewInject(R.id.activity_query_news_waiting)
	private ProgressBar progressBar;
	@ViewInject(R.id.activity_query_news_result)
	PullToRefreshListView resultListView;
	private ListView listView;

	private NewsListAdapter adapter;
	@ViewInject(R.id.activity_query_news_no_result)
	private TextView noResultView;

	private DateTimePickDialogUtil dateTimePicker;// 时间选择器

	/**
	 * The current time, formatted when the screen is created; the picker starts from it while a
	 * time field is still blank.
	 */
	String defaultTime;

	private SimpleDateFormat dateFormat;

	private GetListData listDataTask;

	private void initDefaults() {
		// readInputs parses the time fields with this pattern, so their text must be in this form
		// or parsing throws.
		dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		defaultTime = dateFormat.format(new Date());
	}

	private String formatTime(long time) {
		// Builds a short month-day hour:minute label for the refresh time; a time of 0 gives an
		// empty string.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		if (0 == time) {
			return "";
		}
		return dateFormat.format(new Date(time));
	}

	private void setupTitle() {
		titleView.setTitle("新闻检索");
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new QueryBackClickListener(this), null);
	}

	private void bindListeners() {
		beginTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	private void setupListView() {
		listView = resultListView.getRefreshableView();
		resultListView.setPullLoadEnabled(false);
		resultListView.setScrollLoadEnabled(true);
		resultListView.setOnRefreshListener(new QueryNewsRefreshListener(this));
	}

	/**
	 * The time fields hold display text; each non-blank one is replaced by its epoch milliseconds
	 * as a string. Text that does not fit the pattern throws ParseException, which onClick turns
	 * into the failure view.
	 */
	private void readInputs() throws ParseException {
		titleKeyword = titleEdit.getText().toString().trim();
		keyword = keywordEdit.getText().toString().trim();
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		}
		beginTime = beginTimeView.getText().toString().trim();
		if (!TextUtils.isEmpty(beginTime)) {
			beginTime = String.valueOf(dateFormat.parse(beginTime).getTime());
		}
		endTime = endTimeView.getText().toString().trim();
		if (!TextUtils.isEmpty(endTime)) {
			endTime = String.valueOf(dateFormat.parse(endTime).getTime());
		}
	}

	/**
	 * Needs at least one keyword or a full time range, and rejects a range with only one end. With
	 * both keywords blank and only a begin time, the first message is shown, not the missing-end
	 * one. With a title keyword and only a begin time, the second branch asks for the end time.
	 */
	private boolean validateInputs() {
		boolean pass = false;
		if (TextUtils.isEmpty(titleKeyword) && TextUtils.isEmpty(keyword)
				&& (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime))) {
			ToastUtil.showToast("请填写其中一个条件", context);
		} else if (!TextUtils.isEmpty(beginTime) && TextUtils.isEmpty(endTime)) {
			ToastUtil.showToast("请选择结束时间", context);
		} else if (!TextUtils.isEmpty(endTime) && TextUtils.isEmpty(beginTime)) {
			ToastUtil.showToast("请选择开始时间", context);
		} else {
			pass = true;
		}
		return pass;
	}

	private void startQuery() throws ParseException {
		// Without a network the inputs are not read at all, and the failure view says why.
		if (isNetworkAvailable()) {
			readInputs();
			boolean pass = validateInputs();
			if (pass) {
				offset = 0;
				isQuerying = true;
				loadQueryResults();
			}
		} else {
			showQueryFailure("查询失败！请检查网络");
		}
	}

	/**
	 * Hides the progress bar and the results, shows the message view and reopens the condition
	 * form. A null or empty message leaves the view's previous text in place.
	 */
	final void showQueryFailure(String errorMsg) {
		LogUtil.logDebug(QueryNewsActivity.class, "查询失败，进行页面修改操作！");
		progressBar.setVisibility(View.GONE);
		resultListView.setVisibility(View.GONE);
		noResultView.setVisibility(View.VISIBLE);
		if (errorMsg != null) {
			if (!TextUtils.isEmpty(errorMsg)) {
				noResultView.setText(errorMsg);
			}
		}
		conditionLayout.setVisibility(View.VISIBLE);
		conditionVisible = true;
	}

	boolean pendingQuery;

	boolean isQuerying;

	final void loadQueryResults() {
		// Blank times are sent as "0", and the fields keep that value until the next readInputs.
		if (beginTime == null || TextUtils.isEmpty(beginTime)) {
			beginTime = "0";
		}
		if (endTime == null || TextUtils.isEmpty(endTime)) {
			endTime = "0";
		}
		QueryParameter params = new QueryParameter(titleKeyword, keyword, beginTime, endTime, String.valueOf(offset),
				"20");

		LogUtil.logDebug(News_Title_List_Activity.class, "上拉刷新的开始位置：" + offset);
		listDataTask = new GetListData(context, ApiConfig.newsSearchUrl, params, new QueryNewsListType(this),
				new QueryNewsDataHandler(this), new QueryNewsFailureHandler(this), 0);
	}

	final void updateResultList() {
		// The adapter and the item click listener are created on the first result page; later
		// pages reuse the adapter with the new list.
		if (adapter == null) {
			LogUtil.logDebug(News_Title_List_Activity.class, "初始化Listvisw");
			adapter = new NewsListAdapter(resultList, context);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new QueryNewsItemClickListener(this));
		} else {
			LogUtil.logDebug(News_Title_List_Activity.class, "将要刷新界面");
			adapter.setNews(resultList);
			adapter.notifyDataSetChanged();
		}
	}

	final void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		resultListView.setLastUpdatedLabel(label);
	}

	/**
	 * Hiding the form sets conditionVisible to false, so the next back action shows the form again
	 * instead of closing the screen.
	 */
	final void showQueryResults() {
		LogUtil.logDebug(QueryNewsActivity.class, "查询成功，进行页面修改操作！");
		progressBar.setVisibility(View.GONE);
		noResultView.setVisibility(View.GONE);
		conditionLayout.setVisibility(View.GONE);
		conditionVisible = false;
		resultListView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Opens the date-time picker seeded with the field's text, or with defaultTime if the
		// field is blank; QueryNewsStartTimeReset is passed along with the field the picker writes
		// to.
		case R.id.activity_query_news_condition_condition_begintime:
			try {
				String time = beginTimeView.getText().toString();
				if (TextUtils.isEmpty(time)) {
					time = defaultTime;
				}
				LogUtil.logDebug(QueryNewsActivity.class, "============>time:" + time);
				dateTimePicker = new DateTimePickDialogUtil(this, time);
				dateTimePicker.dateTimePicKDialog(beginTimeView, new QueryNewsStartTimeReset(this));
				dateTimePicker = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case R.id.activity_query_news_condition_condition_endtime:
			try {
				String time = endTimeView.getText().toString();
				if (TextUtils.isEmpty(time)) {
					time = defaultTime;
				}
				dateTimePicker = new DateTimePickDialogUtil(this, time);
				dateTimePicker.dateTimePicKDialog(endTimeView, new QueryNewsEndTimeReset(this));
				dateTimePicker = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.activity_query_news_query:
			// Any exception from the search, including a ParseException from readInputs, ends in
			// the generic failure view.
			try {
				startQuery();
			} catch (Exception e) {
				e.printStackTrace();
				showQueryFailure("查询失败");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		rootView = LayoutInflater.from(context).inflate(R.layout.activity_query_news, null);
		setContentView(rootView);
		ViewUtils.inject(this);
		// Setup errors are printed and swallowed, so the screen still opens even if a later step
		// failed.
		try {
			resetTabIcons();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Order matters: initDefaults must run before the picker can use defaultTime, and
	 * setupListView needs the injected result list.
	 */
	private void resetTabIcons() {
		initDefaults();
		setupTitle();
		bindListeners();
		setupListView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// With results on screen, the first back press only reopens the form and consumes the
			// key. With the form showing, the screen is removed from the activity stack and the
			// key is passed on.
			if (conditionVisible) {
				App.getAppInstance().getActivityStack().finishActivity(this);
			} else {
				conditionLayout.setVisibility(View.VISIBLE);
				conditionVisible = true;
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
