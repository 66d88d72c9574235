/*
 * Sends the inherited params as a POST to url, using a new FinalHttp client for each execute. It
 * first clears expired cookies from the shared store, then adds and persists any cookies passed to
 * setCookies, and logs the store before sending. Callbacks go straight to the caller's
 * AjaxHandler. A successful body is passed raw when no decoder is set; otherwise it is decoded,
 * and a JSONException becomes onFailure with errorNo 0. The nested FileBundle groups the three
 * values a file parameter needs.
 */
package com.selnorex.pad.httputil;

import android.util.Log;

import com.selnorex.pad.httputil.ajax.AjaxCallBack;
import com.selnorex.pad.httputil.handler.AjaxHandler;

import java.io.InputStream;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;

public class HttpPostFriend extends AbsHttpFriend {

	/***
	 * 受保护的构造方法
	 */
	protected HttpPostFriend(PreferencesCookieStore cookieStore) {
		super(cookieStore);
	}

	public static HttpPostFriend create(PreferencesCookieStore cookieStore) {
		return new HttpPostFriend(cookieStore);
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

		// Logs the store's toString, which for this class is Object's default form unless a
		// subclass overrides it.
		Log.i(this.getClass().getSimpleName(), "POST  COOKIE=" + cookieStore);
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
						Log.i(this.getClass().getSimpleName(), "post=" + t);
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
				// Passes the rate to the handler, then keeps the base AjaxCallBack progress
				// behaviour and its return value.
				return super.progress(isUp, rate);
			}
		});
		return this;
	}

	/*
	文件绑定对象
	 */
	public class FileBundle {

		/**
		 * Stream, file name and content type mirror the arguments of addParam for a file part;
		 * they are public fields and are never checked for null.
		 */
		public InputStream stream;
		public String fileName;
		public String contentType;

	}
}
