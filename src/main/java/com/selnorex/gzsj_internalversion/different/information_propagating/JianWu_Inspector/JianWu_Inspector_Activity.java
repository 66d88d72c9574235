/*
 * Shows a static HTML page from the app's assets in a WebView under a title bar. onCreate inflates
 * the layout, injects the annotated views, then sets the title, the left back button and the page;
 * onResume binds the tab bar each time. The back key and the title button both remove this
 * activity through the app-wide activity stack.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.JianWu_Inspector;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class JianWu_Inspector_Activity extends TabBarActivity {

	private Context context;
	private View rootView;
	@ViewInject(R.id.fragment_jianwu_inspector_title)
	private SimpleTitleView titleView;
	@ViewInject(R.id.fragment_jianwu_inspector_remind_content_webview)
	private WebView webView;

	private void resetTabIcons() {
		// 装饰内容
		setupContent();
	}

	/**
	 * 装饰内容
	 */
	private void setupContent() {
		// 标题
		titleView.setTitle("检务督察工作职能");
		// 返回监听
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new BackButtonListener(this), null);
		// Loads the page from the APK's assets folder, so it needs no network.
		webView.loadUrl("file:///android_asset/jianwu_inspector.html");
		// Color 0 is fully transparent, so the layout's own background shows behind the page.
		webView.setBackgroundColor(0);
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		context = JianWu_Inspector_Activity.this;
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.fragment_jianwu_inspector, null);
		setContentView(rootView);
		// Must run before resetTabIcons, which uses titleView and webView, both null until
		// injection.
		ViewUtils.inject(this);
		resetTabIcons();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishes only this activity through the app's stack, then still defers to the base
			// key handling.
			App.getAppInstance().getActivityStack().finishActivity(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Bound on every resume with the root view and the arguments 1 and -1.
		bindTabs(rootView, 1, -1);
		super.onResume();
	}

}
