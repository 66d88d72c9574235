/*
 * Outcome of a data-access request: a status above zero means success, with the data and total;
 * otherwise the message (and exception) tell what went wrong.
 */
package com.selnorex.pad.store;

public interface IResult {
	int getStatus();
	String getMessage();
	Object getData();
	void setData(Object data);
	void setException(Throwable exception);
	void setTotal(int total);
}
