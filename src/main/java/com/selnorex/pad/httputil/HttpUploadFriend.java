/*
 * Sends the inherited params, which may hold file streams added by addParam, as a POST to url
 * through a new FinalHttp client per call. Cookie handling matches the other senders: expired
 * entries are cleared and cookies from setCookies are added and persisted before the store is set
 * on the client. All callbacks are forwarded to the caller's AjaxHandler. On success the response
 * is either passed raw or run through the decoder, and a JSONException becomes onFailure with
 * errorNo 0.
 */
package com.selnorex.pad.httputil;

import com.selnorex.pad.httputil.ajax.AjaxCallBack;
import com.selnorex.pad.httputil.handler.AjaxHandler;

import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;

public class HttpUploadFriend extends AbsHttpFriend{

	/***
	 * 受保护的构造方法
	 */
	protected HttpUploadFriend(PreferencesCookieStore cookieStore) {
		super(cookieStore);
	}
	
	public static HttpUploadFriend create(PreferencesCookieStore cookieStore) {
		return new HttpUploadFriend(cookieStore);
	}
	
	@Override
	public IHttpFriend execute(final AjaxHandler handler) {
		FinalHttp fh = new FinalHttp();
		cookieStore.clearExpired(new Date());
		if (cookies != null && cookies.size() > 0) {
			for (Cookie cookie : cookies) {
				cookieStore.addCookie(cookie);
			}
		}
		fh.configCookieStore(cookieStore);
		// The body format for stream values depends on how the client encodes AjaxParams; this
		// class only passes them on.
		fh.post(url, params, new AjaxCallBack<String>() {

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
				// The handler is notified before the base progress logic runs, and the base result
				// is returned to the client.
				return super.progress(isUp, rate);
			}
		});
		return this;
	}

}
