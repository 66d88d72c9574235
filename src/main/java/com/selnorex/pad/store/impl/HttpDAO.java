/*
 * Sends store requests over HTTP, turning each intent's Action string into a request method, a
 * response decoder and a URL. Every operation follows the same path: extractBundle parses the
 * Action into an HttpBundle, beforeExecute builds the matching IHttpFriend on the application's
 * CookieStore and copies Map extras in as parameters, then a body is posted and the request
 * executed. Results never come back from the call itself; the nested Handler delivers an IResult
 * to the intent's IEmployer. setApplication, or the one-argument constructor, must run before any
 * request, since beforeExecute reads the CookieStore from the application.
 */
package com.selnorex.pad.store.impl;

import android.util.Log;

import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.httputil.HttpGetFriend;
import com.selnorex.pad.httputil.HttpJsonFriend;
import com.selnorex.pad.httputil.HttpPostFriend;
import com.selnorex.pad.httputil.HttpPostFriend.FileBundle;
import com.selnorex.pad.httputil.IHttpFriend;
import com.selnorex.pad.httputil.decoder.DataObjectDecoder;
import com.selnorex.pad.httputil.decoder.GsonListDecoder;
import com.selnorex.pad.httputil.decoder.IStrategyDecoder;
import com.selnorex.pad.httputil.decoder.SimpleDecoder;
import com.selnorex.pad.httputil.handler.AjaxHandler;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IDAO;
import com.selnorex.pad.store.IEmployer;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IQueryRequest;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.QueryRequest;
import com.selnorex.pad.store.Result;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 通过HTTP访问数据。
 * <p>将 {@link IAccessIntent} 的 Action 拆分为请求方式、解码方式和URL地址，</p>
 * <p>运行时要依托于 {@link IAtomApplication} 的 CookieStore 和 httputil 中的 {@link IHttpFriend}</p>
 */
public class HttpDAO implements IDAO{
	/**
	 * Source of the CookieStore shared by every request; null after the no-argument constructor
	 * until setApplication is called.
	 */
	private IAtomApplication application;

	public HttpDAO() {
		super();
	}

	public HttpDAO(IAtomApplication application) {
		super();
		this.application = application;
	}

	@Override
	public IResult create(IAccessIntent intent) {
		HttpBundle bundle = extractBundle(intent);
		IHttpFriend runner = beforeExecute(bundle,intent);
		runner.postBean(intent.getEntity());
		Log.d(getClass().getSimpleName(), "CREATE URL:"+intent.getAction());
		runner.execute(new Handler(this, intent.getEmployer()));
		return null;
	}

	@Override
	public IResult destroy(IAccessIntent intent) {
		HttpBundle bundle = extractBundle(intent);
		IHttpFriend runner = beforeExecute(bundle,intent);
		runner.postBean(intent.getEntity());
		Log.d(getClass().getSimpleName(), "DESTROY URL:"+intent.getAction());
		runner.execute(new Handler(this, intent.getEmployer()));
		return null;
	}

	@Override
	public IResult execute(IAccessIntent intent) {
		HttpBundle bundle = extractBundle(intent);
		IHttpFriend runner = beforeExecute(bundle,intent);
		runner.postBean(intent.getEntity());
		Log.d(getClass().getSimpleName(), "EXECUTE URL:"+intent.getAction());
		runner.execute(new Handler(this, intent.getEmployer()));
		return null;
	}

	/**
	 * 提取HTTP信息，并将URL封装至HttpBundle返回。
	 * Action 格式为 schema:method:decoder:url[@query]
	 */
	public HttpBundle extractBundle(IAccessIntent intent) {
		// The limit of 4 keeps any colons inside the URL part intact; the Action must contain at
		// least three colons, otherwise blks[3] throws ArrayIndexOutOfBoundsException.
		String[] blks =intent.getAction().split(":",4);
		HttpBundle bundle = new HttpBundle(this);
		int pos;
		// Only the final '@' separates the query, e.g. "http:POST:BEAN:/user/save@id=3" gives url
		// "/user/save" and query "id=3"; without an '@' the query stays null.
		if((pos=blks[3].lastIndexOf('@'))>=0){
			bundle.url = blks[3].substring(0, pos);
			bundle.query = blks[3].substring(pos+1);
		}
		else
			bundle.url = blks[3];
		// blks[0], the schema, is not used by this class.
		bundle.method = blks[1];
		exstractDecoder(blks[2], bundle, intent);
		return bundle;
	}

	@Override
	public IAtomApplication getApplication() {
		return application;
	}

	@Override
	public IResult read(IAccessIntent intent) {
		HttpBundle bundle = extractBundle(intent);
		IHttpFriend runner = beforeExecute(bundle,intent);
		Log.i(getClass().getSimpleName(), "request is:"+intent.getQueryRequest());
		IQueryRequest qr;
		// The query from the Action is applied only when the caller gave none, so an explicit
		// query always wins; a newly made QueryRequest is stored back on the intent so the later
		// lookups see it.
		if((qr=intent.getQueryRequest())==null){
			qr = new QueryRequest();
			qr.setQuery(bundle.query);
			intent.setQueryRequest(qr);
		}else if(qr.getQuery()==null)
			qr.setQuery(bundle.query);
		IQueryRequest queryRequest = intent.getQueryRequest();
		Log.d("getQueryRequest", intent.getQueryRequest()+"query     queryRequest.getParams()="+queryRequest.getParams());
		// Extras become the request params only when none were set; beforeExecute has already
		// added Map extras as HTTP parameters too.
		if(queryRequest.getParams()==null)
			queryRequest.setParams(intent.getExtra());
		Log.d(getClass().getSimpleName(), intent.getQueryRequest().getParams()+"=====extra"+intent.getExtra());
		// For reads the whole query request, not the entity, is posted as the body.
		runner.postBean(intent.getQueryRequest());
		Log.d(getClass().getSimpleName(), "READ URL:"+intent.getAction());
		runner.execute(new Handler(this, intent.getEmployer()));
		return null;
	}
	
	/**
	 * 注入ＡＰＰ
	 */
	@Override
	public void setApplication (IAtomApplication application){
		this.application=application;
	}

	@Override
	public IResult update(IAccessIntent intent) {
		HttpBundle bundle = extractBundle(intent);
		IHttpFriend runner = beforeExecute(bundle,intent);
		runner.postBean(intent.getEntity());
		Log.d(getClass().getSimpleName(), "UPDATE URL:"+intent.getAction());
		runner.execute(new Handler(this, intent.getEmployer()));
		return null;
	}

	/**
	 * 在正式执行之前，按请求方式创建 IHttpFriend，并设置URL、解码器和参数
	 */
	private IHttpFriend beforeExecute(HttpBundle bundle,IAccessIntent intent) {
		IHttpFriend runner;
		// The method match ignores case; any value other than JSON or POST, including null, falls
		// back to a GET request.
		if("JSON".equalsIgnoreCase(bundle.method))
			runner = HttpJsonFriend.create(application.getCookieStore());
		else if("POST".equalsIgnoreCase(bundle.method))
			runner = HttpPostFriend.create(application.getCookieStore());
		else
			runner = HttpGetFriend.create(application.getCookieStore());
		runner.toUrl(bundle.url).decodeAs(bundle.decoder);
		Log.e(getClass().getSimpleName(), "params ======"+intent.getExtra());
		// Extras that are not a Map add no parameters, and null values are skipped so nothing is
		// sent for them.
		if(intent.getExtra()!=null&&intent.getExtra() instanceof Map){
			@SuppressWarnings("rawtypes")
			Map params = (Map) intent.getExtra();
			for (Object key : params.keySet()) {
				Object val = params.get(key);
				if(val==null)continue;
				// FileBundle values are sent as a stream part carrying their file name and content
				// type.
				if(val instanceof FileBundle){
					FileBundle file = (FileBundle)val;
					runner.addParam(key.toString(), file.stream,file.fileName,file.contentType);
				}else
					runner.addParam(key.toString(), val.toString());
			}
		}
		return runner;
	}

	private void exstractDecoder(String decoder, HttpBundle bundle,IAccessIntent intent) {
		// BEAN and LIST decode into the intent's result type as one object or as a list; any other
		// token, matched case-insensitively, uses SimpleDecoder.
		if ("BEAN".equalsIgnoreCase(decoder))
			bundle.decoder = new DataObjectDecoder(intent.getResultType());
		else if("LIST".equalsIgnoreCase(decoder))
			bundle.decoder = new GsonListDecoder(TypeToken.getParameterized(List.class, intent.getResultType()).getType());
		else
			bundle.decoder = new SimpleDecoder();
	}

	/**
	 * 在 {@link HttpDAO#extractBundle(IAccessIntent)} 方法中将Action拆分后，使用
	 * bundle进行装载
	 */
	public static class HttpBundle {
		final HttpDAO dao;
		String method;
		String url;
		String query;
		IStrategyDecoder decoder;
		public HttpBundle(HttpDAO dao){this.dao = dao;}
	}

	/**
	 * 将HTTP回调转换为 {@link IResult} 交给 {@link IEmployer}
	 */
	public static class Handler extends AjaxHandler {
		final HttpDAO dao;
		private IEmployer employer;
		public Handler(HttpDAO dao, IEmployer employer) {
			super();
			this.dao = dao;
			this.employer = employer;
		}

		@Override
		public void onFailure(Throwable t, int strMsgId, String strMsg) {
			// Failures keep their message id and text plus the throwable, and reach the employer
			// through the same onResponsed callback as successes.
			IResult ret = Result.failureResult(strMsgId, strMsg);
			ret.setException(t);
			employer.onResponsed(ret);
		}

		@Override
		public void onLoading(long count, long current) {
			// Progress and start events reach only employers that implement IProgressEmployer;
			// others receive just the final result.
			if(employer instanceof IProgressEmployer)
				((IProgressEmployer)employer).onProgress(count, current, null);
		}

		@Override
		public void onStart() {
			if(employer instanceof IProgressEmployer)
				((IProgressEmployer)employer).onStart(null);
		}

		@Override
		public void onSuccess(Object t) {
			// A decoder output that is already an IResult is passed through unchanged; any other
			// decoded value is wrapped in a success result.
			if(t instanceof IResult){
				employer.onResponsed((IResult)t);
			}else{
				IResult ret = Result.successResult();
				ret.setData(t);
				employer.onResponsed(ret);
			}
		}

		@Override
		public AjaxHandler progress(boolean progress, int rate) {
			return super.progress(progress, rate);
		}
	}

}
