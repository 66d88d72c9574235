/*
 * A WebView client for the legal provisions screen that keeps navigation inside the WebView by
 * loading each requested URL into it.
 */
package com.selnorex.gzsj_internalversion.different.mine.legal_provision;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LegalProvisionWebClient extends WebViewClient{

	final LegalProvisionActivity activity;
	
	LegalProvisionWebClient(LegalProvisionActivity legalProvisionActivity) {
		activity = legalProvisionActivity;
	}

	@Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        // Returning true tells the WebView that this method has handled the URL itself.
        return true;
    }
}
