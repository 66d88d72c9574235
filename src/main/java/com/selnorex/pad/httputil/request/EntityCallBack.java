/*
 * Progress of reading an HTTP entity: total bytes, bytes so far, and whether this is the last call.
 */
package com.selnorex.pad.httputil.request;

public interface EntityCallBack {
	void callBack(long count, long current, boolean mustNoticeUI);
}
