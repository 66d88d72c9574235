/*
 * List adapter that pulls its rows from the application's data store. load sets the busy flag and
 * reads with the intent from createIntent. onResponsed, which load calls when read returns a
 * result and which is also the IProgressEmployer callback, swaps in the new row list and redraws
 * the list. Row views are built by createItemView and filled through a FieldRender that forwards
 * to renderFieldView. The loading flag keeps a second load from starting while one is outstanding.
 */
package com.selnorex.pad.view;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnorex.pad.frame.IAtomActivity;
import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.DataStore;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.NoSuchSchemaExecption;
import com.selnorex.pad.store.Result;

import java.util.List;

public abstract class DataAccessAdapter<T> extends BaseAdapter implements IProgressEmployer {

	private DataStore dataStore;
	private IAtomApplication atomApplication;
	private IAtomActivity atomActivity;
	private Application application;
	private Activity activity;
	private boolean loading = false;
	private FieldRender render;
	private IResult lastResult;
	private List<T> dataSet;

	/**
	 * The data store is only picked up when the application implements IAtomApplication; otherwise
	 * it stays null until setDataStore is called, and load needs it.
	 */
	public DataAccessAdapter(Activity activity) {
		this.activity = activity;
		if (activity instanceof IAtomActivity) {
			this.atomActivity = (IAtomActivity) activity;
		}
		application = activity.getApplication();
		if (application instanceof IAtomApplication) {
			this.atomApplication = (IAtomApplication) application;
			dataStore = this.atomApplication.getDataStore();
		}
		render = new FieldRender(getActivity()) {

			@Override
			protected boolean render(int position, View view, Object item) {
				return renderFieldView(position, view, (T) item);
			}
		};
	}

	protected abstract void afterLoadFailed(IResult res);

	protected abstract void afterLoadSuccess(IResult res);

	public abstract IAccessIntent createIntent();

	protected abstract View createItemView(int position, View v, ViewGroup parent);

	public Activity getActivity() {
		return activity;
	}

	public Application getApplication() {
		return application;
	}

	public IAtomActivity getAtomActivity() {
		return atomActivity;
	}

	public IAtomApplication getAtomApplication() {
		return atomApplication;
	}

	@Override
	public int getCount() {
		// Zero rows until a successful response or setDataSet supplies a list.
		return dataSet != null ? dataSet.size() : 0;
	}

	public List getDataSet() {
		return dataSet;
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	@Override
	public Object getItem(int position) {
		// Assumes dataSet is set, unlike getCount which treats null as empty.
		return dataSet.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}

	public IResult getLastResult() {
		return lastResult;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = convertView;
		// Only a missing convertView gets a fresh view; recycled views are reused and just
		// re-rendered below with the current row.
		if (convertView == null) {
			ret = createItemView(position, convertView, parent);
		}
		render.renderView(position, ret, dataSet.get(position));
		return ret;
	}

	public boolean isLoading() {
		return loading;
	}

	public void load() {
		if (!isLoading()) {
			try {
				setAllDisable();
				// When read returns null no response is handled here and loading stays true until
				// onResponsed runs.
				IResult res = getDataStore().read(createIntent());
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

	}

	@Override
	public void onResponsed(IResult res) {
		// A positive status means success and replaces the rows with the result data; otherwise
		// the old rows are kept and only lastResult changes.
		if (res.getStatus() > 0) {
			dataSet = (List<T>) res.getData();
			this.lastResult = res;
			afterLoadSuccess(res);
		} else {
			this.lastResult = res;
			afterLoadFailed(res);
		}
		// Runs for both outcomes, clearing the busy flag and telling the list to redraw.
		setAllEnabled();
		notifyDataSetChanged();
	}

	@Override
	public void onStart(Result res) {

	}

	protected abstract boolean renderFieldView(int position, View view, T item);

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	protected void setAllDisable() {
		loading = true;
	}

	protected void setAllEnabled() {
		loading = false;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public void setAtomActivity(IAtomActivity atomActivity) {
		this.atomActivity = atomActivity;
	}

	public void setAtomApplication(IAtomApplication atomApplication) {
		this.atomApplication = atomApplication;
	}

	public void setDataSet(List dataSet) {
		this.dataSet = dataSet;
	}

	public void setDataStore(DataStore dataStore) {
		this.dataStore = dataStore;
	}

	public void setLastResult(IResult lastResult) {
		this.lastResult = lastResult;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}
