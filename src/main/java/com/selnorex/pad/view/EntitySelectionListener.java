/*
 * Listener that turns clicks, selections and group clicks on an adapter view into onEntitySelected
 * calls with the adapter item at that position, and keeps one row view highlighted. currentEntity
 * always follows the latest event, but the highlight only moves when onEntitySelected returns
 * true.
 */
package com.selnorex.pad.view;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

/**
 * 默认的实体选择监听，提供一些默认方法
 */
public abstract class EntitySelectionListener<T> implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ExpandableListView.OnGroupClickListener {

	private Adapter adapter;
	private AdapterView view;
	/**
	 * The single view currently marked selected and activated; deactivateView does not clear this
	 * reference.
	 */
	private View activatedView;
	private T currentEntity;

	public EntitySelectionListener(AdapterView view) {
		setView(view);
	}

	/**
	 * 激活所在的View
	 * 
	 * @param view
	 */
	protected void activateView(View view) {
		if (view != null) {
			view.setSelected(true);
			view.setActivated(true);
			activatedView = view;
		}
	}

	/**
	 * 取消激活所在的View
	 * 
	 * @param view
	 */
	protected void deactivateView(View view) {

		if (view != null) {
			view.setSelected(false);
			view.setActivated(false);
		}
	}

	protected T getAdapterObject(int position) {
		// Uses the adapter captured in setView; an adapter set on the view afterwards is not seen.
		return (T) adapter.getItem(position);
	}

	public Object getCurrentEntity() {
		return currentEntity;
	}

	public AdapterView getView() {
		return view;
	}

	/**
	 * 当适配器中实体选中的回调，参数为选中的实体
	 * 
	 * @param entity
	 *            当前选中的实体
	 */
	public abstract boolean onEntitySelected(T entity,int position);

	public boolean onExpandableGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning false lets the ExpandableListView expand or collapse the group as usual;
		// subclasses opt in via onExpandableGroupClick, which only runs for accepted selections.
		boolean ret = false;
		currentEntity = (T) parent.getExpandableListAdapter().getGroup(groupPosition);
		if (onEntitySelected(currentEntity, groupPosition)) {
			deactivateView(activatedView);
			activateView(v);
			ret = onExpandableGroupClick(parent, v, groupPosition, id);
		}
		return ret;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		currentEntity = getAdapterObject(position);
		if (onEntitySelected(currentEntity, position)) {
			deactivateView(activatedView);
			activateView(v);
		}
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		currentEntity = getAdapterObject(position);
		if (onEntitySelected(currentEntity, position)) {
			deactivateView(activatedView);
			activateView(v);
		}

	}

	public void onNothingSelected(AdapterView<?> parent) {
		currentEntity = null;
		deactivateView(activatedView);
	}

	public void setView(AdapterView view) {
		this.view = view;
		view.setOnItemSelectedListener(this);
		view.setOnItemClickListener(this);
		view.setOnItemSelectedListener(this);
		if (view instanceof ExpandableListView) {
			((ExpandableListView) view).setOnGroupClickListener(this);
		}

		// The adapter is read at this point, so the view needs its adapter before the listener is
		// built.
		adapter = view.getAdapter();
	}
}
