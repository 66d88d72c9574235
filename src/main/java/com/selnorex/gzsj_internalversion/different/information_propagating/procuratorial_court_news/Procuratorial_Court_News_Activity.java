/*
 * A screen with a title bar and a WebView that shows an HTML page bundled in the app's assets.
 * onCreate inflates the layout, sets it as content, injects the annotated views and then fills
 * them, in that order. The back key and the title's left button both remove the activity from the
 * application's activity stack. Every resume rebinds the shared tab bar to the inflated content
 * view.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_court_news;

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

public class Procuratorial_Court_News_Activity extends TabBarActivity {
	@ViewInject(value = R.id.fragment_jianwu_inspector_title)
	private SimpleTitleView titleView;

	@ViewInject(value = R.id.fragment_jianwu_inspector_remind_content_webview)
	private WebView webView;

	private Context context;
	private View contentView;

	/**
	 * Only delegates to setupContent, so the title and the page are filled once per onCreate.
	 */
	private void resetTabIcons() {
		setupContent();
	}

	private void setupContent() {
		titleView.setTitle("本院概况");
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new ProcuratorialLeftClickListener(this), null);
		// the webview used to show the instruction page
		webView.loadUrl("file:///android_asset/procuratorial_instruction.html");
		// A zero colour is fully transparent, so the layout's own background shows behind the
		// page.
		webView.setBackgroundColor(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.fragment_jianwu_inspector,
				null);
		setContentView(contentView);
		// Injection has to follow setContentView and precede resetTabIcons; otherwise titleView
		// and webView are still null when setupContent uses them.
		ViewUtils.inject(this);
		resetTabIcons();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The activity is taken off the app's stack, and the key is then still passed to the
			// superclass, so the default back handling also runs.
			App.getAppInstance().getActivityStack().removeActivity(this);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Uses contentView from onCreate, and binding happens before the superclass resume on
		// every return to the screen.
		bindTabs(contentView, 1, -1);
		super.onResume();
	}
}
