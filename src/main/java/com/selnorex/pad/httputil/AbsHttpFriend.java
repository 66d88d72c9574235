/*
 * A chainable request builder: each setter stores one piece of request state on the instance and
 * returns this, so calls can be strung together before a subclass's execute reads that state. It
 * holds the query or form parameters, the URL, an optional response decoder, a bean for JSON
 * bodies and extra cookies. It also holds the PreferencesCookieStore given at construction, into
 * which the subclasses merge those cookies when they send. Nothing is reset after execute, so a
 * reused instance keeps its earlier params, decoder and cookies.
 */
package com.selnorex.pad.httputil;

import android.util.Log;

import com.selnorex.pad.httputil.ajax.AjaxParams;
import com.selnorex.pad.httputil.decoder.GsonListDecoder;
import com.selnorex.pad.httputil.decoder.DataObjectDecoder;
import com.selnorex.pad.httputil.decoder.IStrategyDecoder;
import com.selnorex.pad.httputil.decoder.SimpleDecoder;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * <br> 网络请求
 */
public abstract class AbsHttpFriend implements IHttpFriend{

	/**
	 * 请求参数
	 */
	protected AjaxParams params = null;
	/**
	 * url
	 */
	protected String url = null;
	/**
	 * 返回结果 解析器
	 */
	protected IStrategyDecoder decoder;
	/**
	 * 请求参数 
	 */
	protected Object bean;
	
	/**
	 * Extra cookies that the subclasses' execute adds to cookieStore before sending; null or an
	 * empty list adds none.
	 */
	protected List<Cookie> cookies;

	/**
	 * Store shared with the request client; cookies added here are persisted, so they also go out
	 * on later requests that use the same store.
	 */
	protected PreferencesCookieStore cookieStore;
	
	protected AbsHttpFriend(PreferencesCookieStore cookieStore) {
		super();
		this.cookieStore = cookieStore;
	}

	@Override
	public IHttpFriend addParam(String key, String value) {
		// Params are created on the first addParam call only, so params stays null when none were
		// added, and that null reaches the client unchanged.
		if (null == params) {
			params = new AjaxParams();
		}
		params.put(key, value);
		Log.d(getClass().getSimpleName(), "==params==" + params);
		return this;
	}
	
	@Override
	public IHttpFriend addParam(String key, InputStream stream, String fileName, String contentType) {
		if (null == params) {
			params = new AjaxParams();
		}
		params.put(key, stream, fileName, contentType);
		Log.d(getClass().getSimpleName(), "==params==" + params);
		return this;
	}
	
	@Override
	public IHttpFriend toUrl(String url) {
		Log.d(getClass().getSimpleName(), "==url==" + url);
		this.url = url;
		return this;
	}
	@Override
	public IHttpFriend decodeAs(IStrategyDecoder decoder) {
		this.decoder = decoder;
		return this;
	}
	
	/**
	 * Not declared in IHttpFriend, so callers need the concrete type; each decodeAs variant
	 * replaces any decoder set before it.
	 */
	public IHttpFriend decodeAsBean(@SuppressWarnings("rawtypes") Class beanClass) {
		this.decoder = new DataObjectDecoder(beanClass);
		return this;
	}
	
	/**
	 * The TypeToken gives the full generic element type, for example List of a bean class, which a
	 * plain Class cannot carry.
	 */
	public IHttpFriend decodeAsList(TypeToken<?> listType) {
		this.decoder = new GsonListDecoder(listType.getType());
		return this;
	}
	
	public IHttpFriend decodeAsSimple() {
		this.decoder = new SimpleDecoder();
		return this;
	}
	
	@Override
	public IHttpFriend postBean(Object bean) {
		this.bean = bean;
		return this;
	}
	
	
	@Override
	public IHttpFriend setCookies(List<Cookie> cookies) {
		this.cookies = cookies;
		return this;
	}
	

}
