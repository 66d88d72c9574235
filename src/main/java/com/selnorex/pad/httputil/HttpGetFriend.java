/*
 * Sends a GET request built from the inherited url and params through a new FinalHttp client per
 * call, and forwards every callback to the caller's AjaxHandler. Before sending, expired cookies
 * are dropped from the shared store and any cookies given to setCookies are added and persisted,
 * so they go out with this and later requests. On success the body reaches the handler raw when no
 * decoder is set, or decoded otherwise. Instances come from create, since the constructor is
 * protected.
 */
package com.selnorex.pad.httputil;

import com.selnorex.pad.httputil.ajax.AjaxCallBack;
import com.selnorex.pad.httputil.handler.AjaxHandler;

import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;

public class HttpGetFriend extends AbsHttpFriend{
	
	/***
	 * 受保护的构造方法
	 */
	protected HttpGetFriend(PreferencesCookieStore cookieStore) {
		super(cookieStore);
	}
	
	public static HttpGetFriend create(PreferencesCookieStore cookieStore) {
		return new HttpGetFriend(cookieStore);
	}
	
	@Override
	public IHttpFriend execute(final AjaxHandler handler) {
		FinalHttp fh = new FinalHttp();
		// Clearing first means the store handed to the client carries only cookies still valid at
		// this moment.
		cookieStore.clearExpired(new Date());
		if (cookies != null && cookies.size() > 0) {
			for (Cookie cookie : cookies) {
				cookieStore.addCookie(cookie);
			}
		}
		fh.configCookieStore(cookieStore);
		fh.get(url, params, new AjaxCallBack<String>() {

			@Override
			public int getRate() {
				return handler.getRate();
			}

			@Override
			public boolean isProgress() {
				return handler.isProgress();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				handler.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
				handler.onLoading(count, current);
			}

			@Override
			public void onStart() {
				handler.onStart();
			}

			@Override
			public void onSuccess(String t) {
				if (null == decoder) {
					handler.onSuccess(t);
				} else {
					try {
						decoder.decodeJson(t);
						handler.onSuccess(decoder.decodeJson(t));
					} catch (JSONException e) {
						// A decode failure reaches the handler through onFailure with errorNo 0
						// and the exception's message, not through onSuccess.
						handler.onFailure(e, 0, e.getLocalizedMessage());
					}
				}
			}

			/**
			 * 更新ProgressBar
			 * 
			 * @param isUp
			 * @param rate
			 * @return
			 */
			@Override
			public AjaxCallBack<String> progress(boolean isUp, int rate) {
				handler.progress(isUp, rate);
				// The handler sees the rate first, and then AjaxCallBack's own progress logic runs
				// and its result is returned.
				return super.progress(isUp, rate);
			}
		});

		return this;

	}
	
}
