/*
 * Lets the user search contacts by typed text, then either opens a chat with the chosen user or,
 * when started with "isTranspond", forwards a message to them. A click on the search button runs
 * doSearch, which classifies the first character and starts a SearchTask in mode 1 or 2, or shows
 * the no-result view. ViewUtils.inject in onCreate binds the views and must run before parseIntent
 * sets up the title bar and search button. The forwarding screen is started for a result, so that
 * a successful forward also closes this screen.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ChatActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.TranspondActivity;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.view.RosterAdapter;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;

public class SearchPeopleActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.activity_searchpeople_title)
	private SimpleTitleView titleView;

	@ViewInject(R.id.activity_searchpeople_search)
	ImageButton searchButton;

	@ViewInject(R.id.activity_searchpeople_search_content)
	private EditText searchContent;

	@ViewInject(R.id.activity_searchpeople_waiting)
	ProgressBar loadingView;

	@ViewInject(R.id.activity_searchpeople_search_result)
	ExpandableListView resultListView;

	@ViewInject(R.id.activity_searchpeople_no_result)
	TextView noResultView;

	Context context;
	private View rootView;
	RosterAdapter rosterAdapter;

	SearchTask searchTask = null;

	// 是否为转发操作的标记
	private boolean isTranspond;
	private IMMessage message;

	/**
	 * @return 0不可以查询，1英文字母可以查询，2中文字符可以查询
	 * */
	private int charType(String string) throws UnsupportedEncodingException {
		byte[] bytes = string.getBytes("utf-8");
		if (bytes == null || bytes.length <= 0
				|| bytes.length > 3)
			return 0;
		if (bytes.length == 2)
			return 0;
		else if (bytes.length == 1)
			return 1;
		else if (bytes.length == 3)
			return 2;

		return 0;
	}

	private void parseIntent() {
		isTranspond = getIntent().getBooleanExtra("isTranspond", false);
		message = getIntent().getParcelableExtra("immessage.key");
		initTitleBar();
		bindListeners();
	}

	/** 初始化标题栏 */
	private void initTitleBar() {
		titleView.setTitle("选择联系人");
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new BackClickListener(this), null);
	}

	private void bindListeners() {
		searchButton.setOnClickListener(this);
	}

	private void doSearch() throws UnsupportedEncodingException {
		String queryString = searchContent.getText().toString().trim();
		if (TextUtils.isEmpty(queryString)) {
			ToastUtil.showToast("请输入查询的内容", context);
			return;
		}
		// Only the first character decides the search mode: "张三" yields 2 and "zhang" yields 1.
		switch (charType(queryString.substring(0, 1))) {
		case 0:
			LogUtil.logDebug(SearchPeopleActivity.class,
					"=========>输入的是既不是中文也不是英文");
			showNoResult();
			break;
		case 1:
			LogUtil.logDebug(SearchPeopleActivity.class, "=========>输入的是英文");
			// A task is created and started only while searchTask is null; onDestroy cancels the
			// task held in the same field.
			if (searchTask == null) {
			 searchTask = new SearchTask(this, 1);
			 searchTask.execute(queryString);
			}
			break;
		case 2:
			LogUtil.logDebug(SearchPeopleActivity.class, "=========>输入的是中文");
			if (searchTask == null) {
			searchTask = new SearchTask(this, 2);
			searchTask.execute(queryString);
			}
			break;
		}
		LogUtil.logDebug(SearchPeopleActivity.class, "========>当前查询的内容为："
				+ queryString);
	}

	final void showNoResult() {
		loadingView.setVisibility(View.GONE);
		resultListView.setVisibility(View.GONE);
		noResultView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.activity_searchpeople, null);
		setContentView(rootView);
		ViewUtils.inject(this);

		App.getAppInstance().getActivityStack().addActivity(this);
		parseIntent();
	}


	/**
	 * 跳转到聊天界面或转发界面
	 * 
	 **/
	protected void openChat(User user) {
		// In chat mode the full JID is passed as "to". In forward mode the original intent extras
		// go along too, with the message added when present.
		if (!isTranspond) {
			Intent intent = new Intent(context, ChatActivity.class);
			intent.putExtra("to", user.getJID());
			startActivity(intent);
		} else {
			Intent intent = new Intent(context, TranspondActivity.class);
			Bundle bundle = getIntent().getExtras();
			if (message != null) {
				bundle.putParcelable("immessage.key", message);
			}
			/**
			 * 只传递user的jid中@之前的部分
			 */
			intent.putExtra("to",
					user.getJID().substring(0, user.getJID().indexOf("@")));
			intent.putExtra("userName", user.getName());
			intent.putExtras(bundle);
			// Request code 1 is matched in onActivityResult, which finishes this screen when the
			// forward returns RESULT_OK.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_searchpeople_search:
			try {
				doSearch();
			} catch (Exception e) {
				e.printStackTrace();
				showNoResult();
			}
			break;
		default:
			break;
		}
	}

	public void onDestroy() {
		super.onDestroy();
		if (searchTask != null) {
			searchTask.cancel(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The activity is removed through the app's activity stack, and the key event is still
			// passed on to the superclass.
			App.getAppInstance().getActivityStack().finishActivity(this);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
