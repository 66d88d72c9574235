/*
 * A WebView client for the legal provisions screen that logs a debug line when a page starts and
 * finishes loading. For each link the page asks to open, it logs the URL and loads it into the
 * same WebView.
 */
package com.selnorex.gzsj_internalversion.different.mine.legal_provision;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

class LegalProvisionLoggingWebClient extends WebViewClient {

	final LegalProvisionActivity activity;

	LegalProvisionLoggingWebClient(LegalProvisionActivity legalProvisionActivity) {
		activity = legalProvisionActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		LogUtil.logDebug(LegalProvisionActivity.class,"----------》页面结束加载");
		
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		LogUtil.logDebug(LegalProvisionActivity.class,"----------》页面开始加载");
	}

	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		// The message prefix is followed by the requested URL, so the log shows each link as it is
		// followed.
		LogUtil.logDebug(LegalProvisionActivity.class,"\u9700\u8981\u6253\u5f00\u7684url\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u300b"+url);
		
        // Loads the URL into the same view instead of handing it to another app.
        view.loadUrl(url);
        return false;
    }
	
}
