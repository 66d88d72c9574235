/*
 * Loads a single entity from the application's data store and renders it into every registered
 * view group. load sets the busy flag and reads using createIntent. On success, onResponsed stores
 * the entity and re-renders all registered groups through a FieldRender that forwards to
 * renderFieldView, then clears the flag. Groups can be added, removed or refreshed one at a time.
 */
package com.selnorex.pad.view;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.DataStore;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.NoSuchSchemaExecption;
import com.selnorex.pad.store.Result;

import java.util.List;
import java.util.Vector;

public abstract class DetailAdapter<T> implements IProgressEmployer {

	private DataStore dataStore;
	private IAtomApplication atomApplication;
	private Application application;
	protected Activity activity;
	private boolean loading = false;
	private List<ViewGroup> views;
	private FieldRender render;
	private IResult lastResult;
	private T entity;

	public DetailAdapter(Activity activity) {
		this.activity = activity;
		application = activity.getApplication();
		views = new Vector<ViewGroup>();
		// Casts without checking, so the application must implement IAtomApplication or
		// construction fails with ClassCastException.
		atomApplication = (IAtomApplication) application;
		dataStore = atomApplication.getDataStore();
		render = new FieldRender(activity) {

			@Override
			protected boolean render(int position, View view, Object item) {
				return renderFieldView(position, view, item);
			}
		};
	}

	public void addView(ViewGroup group) {
		views.add(group);
	}

	protected abstract void afterLoadFailed(IResult res);

	protected abstract void afterLoadSuccess(IResult res);

	protected void changeView() {
		for (ViewGroup v : views) {
			// Each group is rendered as position 0, since there is only one entity.
			render.renderView(0, v, entity);
		}
	}

	public abstract IAccessIntent createIntent();

	public T getEntity() {
		return entity;
	}

	public boolean isLoading() {
		return loading;
	}

	public void load() {
		if (!isLoading()) {
			try {
				setAllDisable();
				// A null result leaves loading true until onResponsed is called.
				IResult res = dataStore.read(createIntent());
				if (res != null) {
					onResponsed(res);
				}
			} catch (NoSuchSchemaExecption e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public void onProgress(long current, long total, Result res) {
		// the Default DetailAdapter progress do nothing
	}

	@Override
	public void onResponsed(IResult res) {
		if (res.getStatus() > 0) {
			// The entity is replaced and drawn before afterLoadSuccess runs, so the callback sees
			// updated views; a failed status keeps the previous entity.
			entity = (T) res.getData();
			this.lastResult = res;
			changeView();
			afterLoadSuccess(res);
		} else {
			this.lastResult = res;
			afterLoadFailed(res);
		}
		setAllEnabled();
	}

	@Override
	public void onStart(Result res) {
		// the Default DetailAdapter start do nothing
	}

	public void refreshAll() {
		changeView();
	}

	public void refreshView(ViewGroup view) {
		// Renders into the given group whether or not it was registered with addView.
		render.renderView(0, view, entity);
	}

	public void removeView(ViewGroup view) {
		views.remove(view);
	}

	protected abstract boolean renderFieldView(int position, View view, Object item);

	protected void setAllDisable() {
		setLoading(true);
	}

	protected void setAllEnabled() {
		loading = false;
	}

	public void setEntity(T entity) {
		this.entity = entity;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}


}
