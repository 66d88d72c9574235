/*
 * Stand-in for xUtils 2.x HttpUtils (not served by any registry): sends a request through Apache
 * HttpClient on a background thread and reports to the RequestCallBack on the main thread. A status
 * of 300 or more gives onFailure(HttpException(status, reason), reason); an I/O failure gives code
 * 0. send returns the body as UTF-8 text; download writes it to a file (autoResume: continue an
 * existing file with a Range request, appended when the server answers 206; autoRename: take the
 * name from Content-Disposition) and reports progress with onLoading.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {
    static final ExecutorService POOL = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "HttpUtils");
        thread.setDaemon(true);
        return thread;
    });
    static final CloseableHttpClient CLIENT = createClient();

    private int connectTimeout = 15000;
    private int soTimeout = 15000;

    public HttpUtils configTimeout(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Nothing is returned here, so a started request cannot be cancelled, whereas xUtils returns
     * an HttpHandler for it.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        start(method, url, params, null, false, false, callBack);
    }

    /**
     * As with send, no HttpHandler is returned here, unlike xUtils, so a download cannot be
     * stopped once started.
     */
    public void download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        download(url, target, null, autoResume, autoRename, callBack);
    }

    public void download(String url, String target, RequestParams params, boolean autoResume, boolean autoRename,
                         RequestCallBack<File> callBack) {
        start(HttpRequest.HttpMethod.GET, url, params, new File(target), autoResume, autoRename, callBack);
    }

    /**
     * Plain http only: the default https set-up reaches the framework's own old org.apache.http.conn.ssl
     * classes, which shadow httpclient's.
     */
    private static CloseableHttpClient createClient() {
        PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(RegistryBuilder
                .<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
        connections.setDefaultMaxPerRoute(3);
        return HttpClients.custom().setConnectionManager(connections).build();
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @SuppressWarnings("unchecked")
    private <T> void start(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                           final File target, final boolean autoResume, final boolean autoRename,
                           final RequestCallBack<T> callBack) {
        POOL.execute(() -> {
            try {
                HttpRequest request = new HttpRequest(method, url);
                if (params != null) {
                    params.applyTo(request);
                }
                request.setConfig(RequestConfig.custom().setConnectTimeout(connectTimeout).setSocketTimeout(soTimeout).build());
                callBack.setRequestUrl(request.getURI().toString());
                onMain(callBack::onStart);
                final ResponseInfo<T> info = new ResponseInfo<>((T) execute(request, target, autoResume, autoRename, callBack));
                onMain(() -> callBack.onSuccess(info));
            } catch (final HttpException e) {
                onMain(() -> callBack.onFailure(e, e.getMessage()));
            } catch (Exception | LinkageError e) {
                // LinkageError: a connect timeout reaches the framework's own old ConnectTimeoutException.
                final HttpException failure = new HttpException(0, e.getMessage(), e);
                onMain(() -> callBack.onFailure(failure, failure.getMessage()));
            }
        });
    }

    private static Object execute(HttpRequest request, File target, boolean autoResume, boolean autoRename,
                                  final RequestCallBack<?> callBack) throws Exception {
        long have = target != null && autoResume && target.exists() ? target.length() : 0;
        if (have > 0) {
            request.setHeader("Range", "bytes=" + have + "-");
        }
        try (CloseableHttpResponse response = CLIENT.execute(request)) {
            int status = response.getStatusLine().getStatusCode();
            if (status >= 300) {
                String reason = response.getStatusLine().getReasonPhrase();
                throw new HttpException(status, reason, null);
            }
            HttpEntity entity = response.getEntity();
            if (target == null) {
                return entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
            }
            boolean append = status == 206;
            long current = append ? have : 0;
            long length = entity == null ? 0 : entity.getContentLength();
            final long total = length < 0 ? -1 : current + length;
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(target, append);
                 InputStream in = entity == null ? null : entity.getContent()) {
                byte[] buffer = new byte[8192];
                long reported = 0;
                for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (total != 0 && (now - reported > 300 || current == total)) {
                        reported = now;
                        final long done = current;
                        onMain(() -> callBack.onLoading(total, done, false));
                    }
                }
            }
            Header disposition = response.getFirstHeader("Content-Disposition");
            Matcher name = Pattern.compile("filename=\"?([^\";]+)").matcher(disposition == null ? "" : disposition.getValue());
            if (autoRename && name.find()) {
                File renamed = new File(parent, name.group(1));
                if (target.renameTo(renamed)) {
                    return renamed;
                }
            }
            return target;
        }
    }
}
