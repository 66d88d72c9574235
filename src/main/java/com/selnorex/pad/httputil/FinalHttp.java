/*
 * Asynchronous HTTP client on Apache HttpClient 4.5. Each get/post runs on a background thread,
 * sends and keeps cookies through the configured CookieStore, reads the reply with
 * StringEntityHandler and reports to the AjaxCallBack on the main thread: onStart, onLoading (when
 * isProgress, at most once per getRate() ms, and at the end), then onSuccess(body) or, for an I/O
 * error or an HTTP status of 300 and above, onFailure(error, status or 0, message).
 */
package com.selnorex.pad.httputil;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.selnorex.pad.httputil.ajax.AjaxCallBack;
import com.selnorex.pad.httputil.ajax.AjaxParams;
import com.selnorex.pad.httputil.handler.StringEntityHandler;
import com.selnorex.pad.httputil.request.EntityCallBack;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public class FinalHttp {
	// Plain http only: the builder's default TLS set-up collides with the old org.apache.http.conn.ssl
	// classes that the Android framework jar carries.
	private static final CloseableHttpClient CLIENT = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
			.build();
	private static final ExecutorService POOL = Executors.newCachedThreadPool();
	private final Handler ui = new Handler(Looper.getMainLooper());

	private CookieStore cookieStore;

	public void configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		if (params != null)
			url += (url.indexOf('?') < 0 ? "?" : "&") + params;
		send(new HttpGet(url), callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		post(url, params == null ? null : params.getEntity(), null, callBack);
	}

	public void post(String url, HttpEntity entity, String contentType, AjaxCallBack<String> callBack) {
		HttpPost post = new HttpPost(url);
		post.setEntity(entity);
		if (contentType != null)
			post.setHeader("Content-Type", contentType);
		send(post, callBack);
	}

	private void send(final HttpUriRequest request, final AjaxCallBack<String> callBack) {
		final HttpClientContext context = HttpClientContext.create();
		if (cookieStore != null)
			context.setCookieStore(cookieStore);
		ui.post(callBack::onStart);
		POOL.execute(() -> {
			try (CloseableHttpResponse response = CLIENT.execute(request, context)) {
				final long[] last = {0};
				EntityCallBack progress = (count, current, mustNoticeUI) -> {
					long now = SystemClock.uptimeMillis();
					if (callBack.isProgress() && (mustNoticeUI || now - last[0] >= callBack.getRate())) {
						last[0] = now;
						ui.post(() -> callBack.onLoading(count, current));
					}
				};
				final String body = (String) new StringEntityHandler().handleEntity(response.getEntity(), progress, "UTF-8");
				StatusLine status = response.getStatusLine();
				if (status.getStatusCode() >= 300)
					fail(callBack, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()),
							status.getStatusCode(), status.getReasonPhrase());
				else if (body == null)
					fail(callBack, new IOException("reply not readable"), 0, "reply not readable");
				else
					ui.post(() -> callBack.onSuccess(body));
			} catch (Exception e) {
				fail(callBack, e, 0, e.getMessage());
			}
		});
	}

	private void fail(final AjaxCallBack<String> callBack, final Throwable t, final int code, final String msg) {
		ui.post(() -> callBack.onFailure(t, code, msg));
	}
}
