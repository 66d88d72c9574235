/*
 * Parameters of a FinalHttp request: text fields, sent as a query string (GET) or a url-encoded form
 * (POST), and file streams, which turn a POST body into multipart/form-data. toString gives the
 * url-encoded text fields.
 */
package com.selnorex.pad.httputil.ajax;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * Both maps keep the order of insertion, so fields go out in the order they were put. Putting the
 * same key again replaces its earlier value.
 */
public class AjaxParams {
	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private final Map<String, InputStreamBody> fileParams = new LinkedHashMap<String, InputStreamBody>();

	public void put(String key, String value) {
		urlParams.put(key, value);
	}

	/**
	 * With no content type, the file is sent as application/octet-stream. The stream is read only
	 * when the entity is written out.
	 */
	public void put(String key, InputStream stream, String fileName, String contentType) {
		ContentType type = contentType == null ? ContentType.DEFAULT_BINARY : ContentType.create(contentType);
		fileParams.put(key, new InputStreamBody(stream, type, fileName));
	}

	/**
	 * Without files, the body is a UTF-8 url-encoded form. With files, it is multipart: every text
	 * field first, then every file.
	 */
	public HttpEntity getEntity() {
		if (fileParams.isEmpty())
			return new UrlEncodedFormEntity(pairs(), Consts.UTF_8);
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(Consts.UTF_8);
		for (Map.Entry<String, String> e : urlParams.entrySet())
			builder.addTextBody(e.getKey(), e.getValue(), ContentType.create("text/plain", Consts.UTF_8));
		for (Map.Entry<String, InputStreamBody> e : fileParams.entrySet())
			builder.addPart(e.getKey(), e.getValue());
		return builder.build();
	}

	private List<NameValuePair> pairs() {
		List<NameValuePair> ret = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : urlParams.entrySet())
			ret.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		return ret;
	}

	@Override
	public String toString() {
		// Only the text fields appear. For example, put("a","1") and put("b","x y") give
		// "a=1&b=x+y". A GET with only files adds an empty query.
		return URLEncodedUtils.format(pairs(), Consts.UTF_8);
	}
}
