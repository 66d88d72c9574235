/*
 * One data-access request: the Action ("schema:..."), who receives the result, the result type,
 * an entity to write, a query request and extra parameters.
 */
package com.selnorex.pad.store;

import java.util.Map;

public interface IAccessIntent {
	void addParam(String key, Object object);
	String getAction();
	IEmployer getEmployer();
	Object getEntity();
	Map getExtra();
	IQueryRequest getQueryRequest();
	Class getResultType();
	void setEntity(Object object);
	void setQueryRequest(IQueryRequest queryRequest);
}
