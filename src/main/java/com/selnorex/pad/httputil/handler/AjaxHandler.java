/*
 * Untyped form of the callback: the same empty hooks, with onSuccess taking a plain Object, plus a
 * chainable setting for progress reporting and its rate.
 */
package com.selnorex.pad.httputil.handler;

public abstract class AjaxHandler {
	private boolean progress=true;
	private int rate=1000;


	public int getRate() {
		return rate;
	}
	public boolean isProgress() {
		return progress;
	}
	public void onStart() {};

	public void onLoading(long total, long current) {};

	public void onSuccess(Object t){};

	public void onFailure(Throwable err, int errorNo, String strMsg){};

	public AjaxHandler progress(boolean progress,int rate){
		this.progress=progress;
		this.rate=rate;
		return this;
	}

}
