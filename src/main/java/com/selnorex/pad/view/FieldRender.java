/*
 * Fills a row view from a model object by matching view ids to getters. The first renderView call
 * walks the whole view tree and lets the subclass render each view that has an id. Where the
 * subclass declines, a TextView gets the value of a getter named after the view's resource entry
 * name. The ids that were handled are kept in textViews, and later calls only revisit those ids.
 * Getters are cached per view id, so both caches assume every row uses the same layout and model
 * class.
 */
package com.selnorex.pad.view;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnorex.pad.frame.IAtomActivity;
import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.DataStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FieldRender {

	private IAtomActivity atomActivity;
	private IAtomApplication atomApplication;
	private Activity activity;
	private Application application;
	private DataStore dataStore;

	public FieldRender(Activity activity) {
		this.activity = activity;
		if (activity instanceof IAtomActivity)
			atomActivity = (IAtomActivity) activity;
		application = activity.getApplication();
		if (application instanceof IAtomApplication) {
			atomApplication = (IAtomApplication) application;
			dataStore = atomApplication.getDataStore();
		}
	}

	/**
	 * Filled lazily by readEntityValue, keyed by view id.
	 */
	private Map<Integer, Method> methodMap = new HashMap<Integer, Method>();

	/**
	 * Stays null until the first renderView, which uses it as the sign that discovery has not run
	 * yet.
	 */
	private List<Integer> textViews;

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

	public DataStore getDataStore() {
		return dataStore;
	}

	/**
	 * Example: a view whose entry name is title maps to getTitle(); the first lookup uses
	 * reflection and caches the method under viewId, and later rows reuse it. Returns null when
	 * there is no such getter, the getter returns null or the call fails.
	 */
	public String readEntityValue(View view, int viewId, Object record) {

		String res = null;

		Method method = methodMap.get(viewId);
		if (method != null && methodMap != null) {
			Log.d(getClass().getSimpleName(), "Use Maped Method:" + method.getName());
			res = readMethodValue(method, record);
		} else {
			String name = view.getResources().getResourceEntryName(viewId);
			if (name != null) {
				Log.d(getClass().getSimpleName(), "View id name :" + name);

				Class<? extends Object> clazz = record.getClass();
				// Only the first character is upper-cased, so userName becomes getUserName.
				String methodname = "get" + name.substring(0, 1).toUpperCase() + name.substring(1);
				try {
					method = clazz.getMethod(methodname);

					methodMap.put(viewId, method);

					res = readMethodValue(method, record);
				} catch (NoSuchMethodException exp) {
					Log.d(getClass().getSimpleName(), "NO SUCH METHOD:" + methodname);

				}
			}

		}
		return res;

	}

	/**
	 * Calls the getter with no arguments and returns its toString; access and invocation errors
	 * are printed and yield null.
	 */
	protected String readMethodValue(Method method, Object record) {
		String res = null;
		try {
			Object resObj = method.invoke(record);
			res = resObj == null ? null : resObj.toString();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return res;
	}

	protected abstract boolean render(int viewId, View view, Object rowModel);

	public View renderView(int position, View view, Object moded) {
		// Discovery pass: the root is cast to ViewGroup, so the row's root view must be one.
		if (textViews == null) {
			this.textViews = new ArrayList<Integer>();

			traceViews(position, (ViewGroup) view, moded);

		} else {

			// Later passes skip the tree walk and visit only the ids recorded during discovery,
			// subclass first, then the getter value.
			for (Integer viewId : textViews) {

				View viewItem = view.findViewById(viewId);
				if (!render(viewId, viewItem, moded)) {

					String value = this.readEntityValue(view, viewId, moded);
					if (value != null || methodMap.containsKey(viewId))
						((TextView) view.findViewById(viewId)).setText(value);
				}

			}

		}

		return view;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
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

	/**
	 * Depth-first walk. Only views with a positive id are considered, and an id is recorded when
	 * the subclass handled the view or a TextView has a matching getter, even one that returned
	 * null on the first row. A TextView without a matching getter is not recorded and is skipped
	 * on later rows.
	 */
	protected void traceViews(int position, ViewGroup parentView, Object modeRecord) {
		int childCount = parentView.getChildCount();
		for (int index = 0; index < childCount; index++) {
			View item = parentView.getChildAt(index);

			item.getId();
			Log.d("TEST", "VIEW ID:" + item.getId());
			if (item.getId() > 0) {
				if (render(item.getId(), item, modeRecord)) {
					textViews.add(item.getId());
				} else if (item instanceof TextView) {
					String value = this.readEntityValue(item, item.getId(), modeRecord);
					if (value != null || methodMap.containsKey(item.getId())) {
						textViews.add(item.getId());
						((TextView) item).setText(value);
					}
				}
			}
			// Children are walked whether or not the group itself had an id or was rendered.
			if (item instanceof ViewGroup) {
				traceViews(position, (ViewGroup) item, modeRecord);
			}

		}
	}

}
