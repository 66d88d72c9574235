/*
 * Posts the inherited bean as a JSON body: Gson serializes it, the text is wrapped in a UTF-8
 * StringEntity and sent with content type application/json. The params map is never read here, so
 * values from addParam are not sent. Cookie handling matches the other senders: expired cookies
 * are cleared, cookies from setCookies are added and persisted, and the store is given to the
 * client. Callbacks are forwarded to the AjaxHandler, and the response is decoded when a decoder
 * is set.
 */
package com.selnorex.pad.httputil;

import android.util.Log;

import com.selnorex.pad.httputil.ajax.AjaxCallBack;
import com.selnorex.pad.httputil.handler.AjaxHandler;
import com.google.gson.Gson;

import java.nio.charset.UnsupportedCharsetException;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;

public class HttpJsonFriend extends AbsHttpFriend {

	/***
	 * 受保护的构造方法
	 */
	protected HttpJsonFriend(PreferencesCookieStore cookieStore) {
		super(cookieStore);
	}

	public static HttpJsonFriend create(PreferencesCookieStore cookieStore) {
		return new HttpJsonFriend(cookieStore);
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
			// With no bean set, Gson serializes null as the text "null", which is then sent as the
			// body.
			final String json = new Gson().toJson(bean);
			Log.i(this.getClass().getSimpleName(), "JSON:" + json);
			try {
				// The String constructor with a charset name throws UnsupportedCharsetException
				// (HttpCore 4.4), which the catch below rethrows from execute.
				StringEntity entity = new StringEntity(json, "UTF-8");
				fh.post(url, entity, "application/json", new AjaxCallBack<String>() {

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
								// The tag comes from the anonymous callback class, not from
								// HttpJsonFriend, since this refers to the callback here.
								Log.i(this.getClass().getSimpleName(), "Json=" + t);
								handler.onSuccess(decoder.decodeJson(t));
							} catch (JSONException e) {
								// Decode failures use errorNo 0 with the JSONException's message,
								// so the handler receives either a decoded value or a failure,
								// never both.
								handler.onFailure(e, 0, e.getLocalizedMessage());
							}
						}

					}
					
					/**
					 * 更新ProgressBar
					 * @param isUp
					 * @param rate
					 * @return
					 */
					@Override
					public AjaxCallBack<String> progress(boolean isUp, int rate) {
						handler.progress(isUp, rate);
						return super.progress(isUp, rate);
					}
				});
				
			} catch (UnsupportedCharsetException e) {
				throw new RuntimeException(e);
			}
		return this;
	}

}
