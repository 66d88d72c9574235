/*
 * Bridges a DataStore read into an expandable list whose groups are the elements of
 * the returned list. load sets the loading flag and asks the store to read with the intent the
 * subclass builds. Results come back through onResponsed, which load calls when read returns a
 * result at once and which is also the IProgressEmployer callback; it records the result and
 * calls the subclass success or failure hook. It then clears the flag and refreshes the list.
 * Each group row is built by the subclass and filled by a FieldRender, which asks renderFieldView
 * first and otherwise fills TextViews from getters on the group's record.
 */
package com.selnorex.pad.view;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.selnorex.pad.frame.IAtomActivity;
import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.DataStore;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.NoSuchSchemaExecption;
import com.selnorex.pad.store.Result;

import java.util.List;

public abstract class ExpendableDataAccessAdapter extends BaseExpandableListAdapter implements IProgressEmployer {

	private IAtomActivity atomActivity;
	private IAtomApplication atomApplication;
	protected Activity activity;
	private Application application;
	private DataStore dataStore;
	private FieldRender render;

	/**
	 * dataStore is only taken from the application when it implements IAtomApplication; otherwise
	 * it stays null until setDataStore is called, and load needs it set.
	 */
	public ExpendableDataAccessAdapter(Activity activity) {
		this.activity = activity;
		if (activity instanceof IAtomActivity)
			atomActivity = (IAtomActivity) activity;
		application = activity.getApplication();
		if (application instanceof IAtomApplication) {
			atomApplication = (IAtomApplication) application;
			dataStore = atomApplication.getDataStore();
		}

		// The anonymous FieldRender forwards every field to renderFieldView, so a subclass returns
		// true for ids it fills itself and false to let reflection set the text.
		render = new FieldRender(getActivity()) {

			@Override
			protected boolean render(int viewId, View view, Object rowModel) {
				return renderFieldView(viewId, view, rowModel);
			}

		};
	}

	private List<Integer> textViews;
	private List dataSet;
	private boolean loading = false;
	private IResult lastResult;

	public abstract void afterLoadFailed(IResult result);

	public abstract void afterLoadSuccess(IResult result);

	protected abstract View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

	protected abstract View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

	public abstract IAccessIntent createIntent();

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
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return createChildView(groupPosition, childPosition, isLastChild, convertView, parent);
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Until a successful response arrives dataSet is null, so there are no groups to return.
		return dataSet == null ? null : dataSet.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Zero groups before the first successful load keeps the list empty instead of failing.
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// Only a fresh row is created by the subclass; a recycled convertView is reused as is and
		// refilled below with this position's record.
		if (convertView == null) {
			convertView = createGroupView(groupPosition, isExpanded, convertView, parent);
		}
		render.renderView(groupPosition, convertView, dataSet.get(groupPosition));
		return convertView;
	}

	public IResult getLastResult() {
		return lastResult;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Calls made while a read is in flight are ignored; the flag is set before read so a second
	 * call returns early, and a missing schema is rethrown unchecked.
	 */
	public void load() {
		if (!isLoading()) {
			try {

				this.setAllDisable();

				IResult res = getDataStore().read(createIntent());
				Log.i(getClass().getSimpleName(), "Loading  Data ....");
				if (res != null) {
					onResponsed(res);
				}
			} catch (NoSuchSchemaExecption e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public void onProgress(long length, long progress, Result op) {

	}

	@Override
	public void onResponsed(IResult op) {

		// Any positive status counts as success; zero or negative keeps the previous dataSet, so
		// the list still shows the earlier groups.
		if (op.getStatus() > 0) {
			dataSet = (List) op.getData();
			lastResult = op;

			afterLoadSuccess(op);

		} else {
			lastResult = op;
			afterLoadFailed(op);
		}

		// Cleared on both paths so load can run again; notifyDataSetChanged makes the list redraw
		// from the new dataSet.
		setAllEnabled();
		notifyDataSetChanged();

	}

	@Override
	public void onStart(Result op) {

	}

	/**
	 * Return true when the view was filled here; false hands it to FieldRender's getter lookup.
	 */
	protected abstract boolean renderFieldView(int viewId, View view, Object rowModel);

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Here these only toggle the loading flag that load checks.
	 */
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
