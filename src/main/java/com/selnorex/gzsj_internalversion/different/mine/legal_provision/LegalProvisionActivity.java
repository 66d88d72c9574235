/*
 * Shows the legal provisions page from the server in a WebView under a title bar whose left button
 * closes the screen. Links clicked inside the page load in the same WebView. The back key first
 * steps back through the page history, and when there is no history left it removes the activity
 * from the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.legal_provision;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LegalProvisionActivity extends TabBarActivity{

	/**
	 * 控件
	 */
	@ViewInject(R.id.activity_legal_provision_title)
	private SimpleTitleView titleView;
	@ViewInject(R.id.activity_legal_provision_web)
	private WebView webView;
	
	private Context context;
	private View rootView;
	private boolean firstLoad = true;
	
	
	/**
	 * 初始化控件
	 */
	private void resetTabIcons(){
		initTitle();
		initWebView();
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitle(){
		titleView.setTitle("法律条文");
		// The left button uses LegalProvisionBackClickListener, which removes this activity from
		// the stack.
		titleView.setLeftButtonImg(R.mipmap.legal_delete, new LegalProvisionBackClickListener(this),null);
	}
	
	
	
	/**
	 * 初始化webview
	 */
	private void initWebView(){
		// JavaScript is enabled before the page is loaded.
		webView.getSettings().setJavaScriptEnabled(true);//支持js
		// The address is ApiConfig.serverUrl with a fixed path appended, so the page follows
		// whichever server the config points to.
		webView.loadUrl(ApiConfig.serverUrl + "/gzsj_nei/lawregulation/app/list.do");//加载webview
		webView.setWebViewClient(new LegalProvisionLoggingWebClient(this));
		// 设置WebView屏蔽浏览器，通过WebViewClient来控制WebView
		webView.setWebViewClient(new LegalProvisionWebClient(this));
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Kept as a field for later use as a context; assigned before inflating, which uses it.
		context = this;
		rootView = LayoutInflater.from(context).inflate(R.layout.activity_legal_provision, null);
		setContentView(rootView);
		ViewUtils.inject(this);
		
		resetTabIcons();//初始化控件
	}
	
	
	/**
	 * 重写返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//处理返回上一页
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK ) {
			LogUtil.logDebug(LegalProvisionActivity.class,"====>可以返回上一级");
            // Handled here and true returned, so the activity stays open while the WebView has
            // earlier pages.
            webView.goBack();   //后退  
            return true;    //已处理  
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogUtil.logDebug(LegalProvisionActivity.class,"====>不可以返回上一级");
			// Without web history the activity is removed from the stack, and the key event still
			// goes to super.onKeyDown afterwards.
			App.getAppInstance().getActivityStack().removeActivity(this);
		}  
		return super.onKeyDown(keyCode, event);
	}
}
