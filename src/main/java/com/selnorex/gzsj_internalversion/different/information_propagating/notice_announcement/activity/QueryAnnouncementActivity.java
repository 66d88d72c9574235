/*
 * Searches the notices by title keyword, content keyword and a time range, and shows the results
 * in pages (the notice counterpart of QueryNewsActivity). The query button reads the inputs, turns
 * the picked times into epoch milliseconds, asks for one keyword or a full range, and calls
 * requestList with offset 0. QueryDataSuccessHandler / QueryDataFailureHandler merge the page and
 * call showResult or showError, which switch between the result list and the condition form;
 * isResultShown is true while the form shows, and then the back arrow or key closes the screen.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.adapter.ArticleAdapter;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.QueryParameter;
import com.selnorex.gzsj_internalversion.different.util.net.GetListData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 通知公告检索
 */
public class QueryAnnouncementActivity extends TabBarActivity {
	Context context;
	List<Article> articles;
	/** Row offset of the next request; a new search starts at 0. */
	int offset = 0;
	/** Whether more pages may follow. */
	boolean loading;
	/** True when the next page replaces the results (a new search or a pull-down). */
	boolean searching;
	/** True while the condition form shows. */
	boolean isResultShown = true;
	/** Seed of the time picker while a time field is blank. */
	String nowText;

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
	PullToRefreshListView resultList;
	@ViewInject(R.id.activity_query_news_no_result)
	private TextView noResultView;
	private ListView listView;
	private ArticleAdapter adapter;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	private String titleKeyword;
	private String keyword;
	private String beginTime;
	private String endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutInflater.from(context).inflate(R.layout.activity_query_news, null));
		ViewUtils.inject(this);
		nowText = dateFormat.format(new Date());
		titleView.setTitle("公告检索");
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new QueryLeftClickListener(this), null);
		beginTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		listView = resultList.getRefreshableView();
		resultList.setPullLoadEnabled(false);
		resultList.setScrollLoadEnabled(true);
		resultList.setOnRefreshListener(new QueryRefreshListener(this));
	}

	/** Reads the inputs; a non-blank time becomes its epoch milliseconds. */
	private void readInputs() throws ParseException {
		titleKeyword = titleEdit.getText().toString().trim();
		keyword = keywordEdit.getText().toString().trim();
		beginTime = beginTimeView.getText().toString().trim();
		if (!TextUtils.isEmpty(beginTime)) {
			beginTime = String.valueOf(dateFormat.parse(beginTime).getTime());
		}
		endTime = endTimeView.getText().toString().trim();
		if (!TextUtils.isEmpty(endTime)) {
			endTime = String.valueOf(dateFormat.parse(endTime).getTime());
		}
	}

	/** Needs one keyword or a full time range, and refuses a range with one end only. */
	private boolean validateInputs() {
		if (TextUtils.isEmpty(titleKeyword) && TextUtils.isEmpty(keyword)
				&& (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime))) {
			ToastUtil.showToast("请填写其中一个条件", context);
		} else if (!TextUtils.isEmpty(beginTime) && TextUtils.isEmpty(endTime)) {
			ToastUtil.showToast("请选择结束时间", context);
		} else if (!TextUtils.isEmpty(endTime) && TextUtils.isEmpty(beginTime)) {
			ToastUtil.showToast("请选择开始时间", context);
		} else {
			return true;
		}
		return false;
	}

	final void requestList() {
		QueryParameter params = new QueryParameter(titleKeyword, keyword, TextUtils.isEmpty(beginTime) ? "0" : beginTime,
				TextUtils.isEmpty(endTime) ? "0" : endTime, String.valueOf(offset), "20");
		new GetListData(context, ApiConfig.articleSearchUrl, params, new ArticleListTypeToken2(this),
				new QueryDataSuccessHandler(this), new QueryDataFailureHandler(this), 0);
	}

	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new ArticleAdapter(articles, context);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new QueryResultItemClickListener(this));
		} else {
			adapter.setArticles(articles);
			adapter.notifyDataSetChanged();
		}
	}

	final void updateRefreshTime() {
		resultList.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	/** Hides the form and shows the result list. */
	final void showResult() {
		progressBar.setVisibility(View.GONE);
		noResultView.setVisibility(View.GONE);
		conditionLayout.setVisibility(View.GONE);
		isResultShown = false;
		resultList.setVisibility(View.VISIBLE);
	}

	/** Shows the message (when given) and the form again. */
	final void showError(String errorMsg) {
		progressBar.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);
		noResultView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(errorMsg)) {
			noResultView.setText(errorMsg);
		}
		conditionLayout.setVisibility(View.VISIBLE);
		isResultShown = true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_query_news_condition_condition_begintime:
			pickTime(beginTimeView, new QueryStartTimeResetListener(this));
			break;
		case R.id.activity_query_news_condition_condition_endtime:
			pickTime(endTimeView, new QueryEndTimeResetListener(this));
			break;
		case R.id.activity_query_news_query:
			try {
				if (!isNetworkAvailable()) {
					showError("查询失败！请检查网络");
					break;
				}
				readInputs();
				if (validateInputs()) {
					offset = 0;
					searching = true;
					requestList();
				}
			} catch (Exception e) {
				e.printStackTrace();
				showError("查询失败");
			}
			break;
		}
	}

	private void pickTime(TextView target, DateTimePickDialogUtil.ResetOtherTime reset) {
		String time = target.getText().toString();
		new DateTimePickDialogUtil(this, TextUtils.isEmpty(time) ? nowText : time).dateTimePicKDialog(target, reset);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isResultShown) {
				App.getAppInstance().getActivityStack().finishActivity(this);
			} else {
				conditionLayout.setVisibility(View.VISIBLE);
				isResultShown = true;
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
