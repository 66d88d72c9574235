/*
 * Stand-in for xUtils 2.x (not served by any registry): what one HttpUtils request carries. The body
 * is the entity set with setBodyEntity, else a multipart form when a file was added (text parts
 * beside it), else a UTF-8 urlencoded form of the body parameters. Headers go out as given.
 */
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private final List<NameValuePair> headers = new ArrayList<>();
    private final List<NameValuePair> query = new ArrayList<>();
    private final List<NameValuePair> body = new ArrayList<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        query.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        body.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** Puts the query string, headers and body on the request. */
    public void applyTo(HttpRequest request) {
        if (!query.isEmpty()) {
            String uri = request.getURI().toString();
            request.setURI(URI.create(uri + (uri.contains("?") ? "&" : "?") + URLEncodedUtils.format(query, StandardCharsets.UTF_8)));
        }
        for (NameValuePair header : headers) {
            request.addHeader(header.getName(), header.getValue());
        }
        if (bodyEntity != null) {
            request.setEntity(bodyEntity);
        } else if (!files.isEmpty()) {
            MultipartEntityBuilder multipart = MultipartEntityBuilder.create().setCharset(StandardCharsets.UTF_8);
            for (NameValuePair part : body) {
                multipart.addTextBody(part.getName(), part.getValue(), ContentType.create("text/plain", StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                multipart.addBinaryBody(file.getKey(), file.getValue());
            }
            request.setEntity(multipart.build());
        } else if (!body.isEmpty()) {
            request.setEntity(new UrlEncodedFormEntity(body, StandardCharsets.UTF_8));
        }
    }
}
