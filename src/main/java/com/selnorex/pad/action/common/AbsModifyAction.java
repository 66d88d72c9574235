/*
 * Sends one entity through the data store's execute path and passes the response to the subclass.
 * execute asks the subclass for the entity and for approval through beforeExecute, sets the
 * loading flag, then submits. onResponsed treats a status above zero as success, calls the
 * matching hook, clears the flag and then defers to the parent. No views are touched here:
 * disabling only means setting loading.
 */
package com.selnorex.pad.action.common;

import android.app.Activity;
import android.util.Log;

import com.selnorex.pad.action.DataAction;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.NoSuchSchemaExecption;
import com.selnorex.pad.store.intent.AccessIntent;

public abstract class AbsModifyAction extends DataAction {
	private String actionUrl;
	private boolean loading;
	private Class entityClass;

	public AbsModifyAction(Activity activity, String actionUrl, Class entityClass) {
		super(activity);
		this.actionUrl = actionUrl;
		this.entityClass = entityClass;
	}

	@Override
	public void execute(Object send) {
		// While loading is true, calls are ignored, so only one request is pending at a time.
		if (this.isLoading() == false) {
			IAccessIntent intent = AccessIntent.create(this.actionUrl, this,
					this.getEntityClass());
			intent.setEntity(this.getEntity());
			if (this.beforeExecute(intent)) {
				this.setAllDisable();
				try {
					IResult res = this.getDataStore().execute(intent);
					if (res != null) {
						this.onResponsed(res);
					}
				} catch (NoSuchSchemaExecption e) {
					e.printStackTrace();
					// Clearing loading here keeps a rejected submit from blocking every later
					// call.
					this.setAllEnabled();
				}
			}
		}

	}

	public abstract void afterModifyFailed(IResult result);
	public abstract void afterModifySuccess(IResult result);
	public abstract boolean beforeExecute(IAccessIntent intent);
	public String getActionUrl() {
		return actionUrl;
	}
	public abstract Object getEntity();
	public Class getEntityClass() {
		return entityClass;
	}

	public boolean isLoading() {
		return loading;
	}

	@Override
	public void onResponsed(IResult result) {
		if (result.getStatus() > 0) {
			Log.i("SUCCESS", "read Success!");
			this.afterModifySuccess(result);
		} else {
			this.afterModifyFailed(result);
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
