/*
 * An employer that is also told when a request starts and how far its transfer has come.
 */
package com.selnorex.pad.store;

public interface IProgressEmployer extends IEmployer {
	void onStart(Result result);
	void onProgress(long count, long current, Result result);
}
