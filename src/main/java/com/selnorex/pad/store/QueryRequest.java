/*
 * The plain IQueryRequest. HttpDAO posts it as the JSON body of a read, so its field names are the
 * wire format: {"query":..,"params":{..},"sort":..,"dir":..,"limit":n,"start":n}.
 */
package com.selnorex.pad.store;

import java.util.Map;

public class QueryRequest implements IQueryRequest {
	private String query;
	private Map params;
	private String sort;
	private String dir;
	private int limit;
	private int start;

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public Object getParams() {
		return params;
	}

	public void setParams(Map params) {
		this.params = params;
	}

	public String getSort() {
		return sort;
	}

	public String getDir() {
		return dir;
	}

	public int getLimit() {
		return limit;
	}

	public int getStart() {
		return start;
	}
}
