/*
 * Query conditions of a read: query text, named parameters, sort field and direction, paging.
 */
package com.selnorex.pad.store;

import java.util.Map;

public interface IQueryRequest {
	String getQuery();
	void setQuery(String query);
	Object getParams();
	void setParams(Map params);
	String getSort();
	String getDir();
	int getLimit();
	int getStart();
}
