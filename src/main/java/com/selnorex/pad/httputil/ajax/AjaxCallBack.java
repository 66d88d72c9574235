/*
 * Abstract callback whose start, loading, success and failure hooks do nothing by default;
 * progress(...) sets whether loading progress is reported and at what rate, and returns this for
 * chaining.
 */
package com.selnorex.pad.httputil.ajax;

public abstract class AjaxCallBack<T> {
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

	public void onSuccess(T t){};

	public void onFailure(Throwable err, int errorNo, String strMsg){};

	public AjaxCallBack<T> progress(boolean progress,int rate){
		this.progress=progress;
		this.rate=rate;
		return this;
	}

}
