/*
 * Runs a query through the data store's read path for an entity class and URL, with the query
 * supplied by the subclass through getQueryRequest. The order of calls is: build the intent,
 * attach the query, approve it in beforeExecute, set loading, then read. onResponsed calls
 * afterReadSuccess for a status above zero and afterReadFailed otherwise, then clears loading
 * before the parent's handling.
 */
package com.selnorex.pad.action.common;

import android.app.Activity;
import android.util.Log;

import com.selnorex.pad.action.DataAction;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IQueryRequest;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.NoSuchSchemaExecption;
import com.selnorex.pad.store.intent.AccessIntent;

public abstract class AbsReadAction extends DataAction {
	private String actionUrl;
	private boolean loading;
	private Class entityClass;

	public AbsReadAction(Activity activity, String actionUrl, Class entityClass) {
		super(activity);
		this.actionUrl = actionUrl;
		this.entityClass = entityClass;
	}

	public abstract void afterReadFailed(IResult result);

	public abstract void afterReadSuccess(IResult result);

	public abstract boolean beforeExecute(IAccessIntent intent);

	@Override
	public void execute(Object send) {
		if (this.isLoading() == false) {
			IAccessIntent intent = AccessIntent.create(this.actionUrl, this,
					this.getEntityClass());
			// getQueryRequest is called on every execute, so a subclass can return different query
			// conditions each time.
			intent.setQueryRequest(this.getQueryRequest());
			if (this.beforeExecute(intent)) {
				this.setAllDisable();
				try {
					IResult res = this.getDataStore().read(intent);
					if (res != null) {
						this.onResponsed(res);
					}
				} catch (NoSuchSchemaExecption e) {

					e.printStackTrace();
					// Clearing loading here keeps a failed submit from locking out every later
					// read.
					this.setAllEnabled();
				}
			}
		}

	}

	public String getActionUrl() {
		return actionUrl;
	}

	public Class getEntityClass() {
		return entityClass;
	}

	public abstract IQueryRequest getQueryRequest();

	public boolean isLoading() {
		return loading;
	}

	@Override
	public void onResponsed(IResult result) {
		if (result.getStatus() > 0) {
			Log.i("SUCCESS", "read Success!");
			this.afterReadSuccess(result);
		} else {
			this.afterReadFailed(result);
		}
		this.setAllEnabled();
		super.onResponsed(result);
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	protected void setAllDisable() {
		this.setLoading(true);
	}

	protected void setAllEnabled() {
		this.setLoading(false);
	}

	public void setEntityClass(Class entityClass) {
		this.entityClass = entityClass;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

}
