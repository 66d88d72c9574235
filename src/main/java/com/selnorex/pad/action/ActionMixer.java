/*
 * Walks a view tree and reads each descendant's tag as semicolon-separated "type:className"
 * entries, then wires each click entry to an action object built by reflection. For each click
 * entry the class is loaded and instantiated with its no-argument constructor. It is given the
 * Activity through setActivity when it has that method, then wrapped in a ClickExecAction that
 * becomes the view's click listener.
 */
package com.selnorex.pad.action;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.selnorex.pad.ATOM;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ActionMixer {
private Map<String,IAtomAction> actions;
private Activity activity;
private View view;
	/**
	 * The tree is processed inside the constructor, so tags must already be set on the views when
	 * the mixer is created.
	 */
	public ActionMixer(Activity activity, View root) {
		this.view = root;
		this.activity = activity;
		actions = new HashMap<String, IAtomAction>(); 
		mix(view);
	}
	/**
	 * Each entry needs a ':', because without one indexOf returns -1 and substring(0, -1) throws.
	 * Entries of any other type attach nothing.
	 */
	protected void attacheAction(View view, String value) {
		int facIndex = value.indexOf(':');
		String actionType = value.substring(0, facIndex);
		String actionName = value.substring(facIndex + 1);

		if (ATOM.ACTION_TYPE_CLICK.equals(actionType)) {
			IAtomAction action = createAction(view, actionName);
			if (action != null)
				view.setOnClickListener(new ClickExecAction(this, action));
		} else if (ATOM.ACTION_TYPE_TOUCH.equals(actionType)) {
			// TODO:加入Touch的动作解析
		}
	}
	/**
	 * A name starting with '.' is relative to the Activity's package, so for an Activity in
	 * com.app, ".SaveAction" becomes "com.app.SaveAction". Load and construction failures are
	 * rethrown unchecked.
	 */
	protected IAtomAction createAction(View view,String actionName) {
		if(actionName.startsWith("."))
			actionName=getActivityPackage()+actionName;
		
		Class clz = null;
		try {
			clz = Class.forName(actionName);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}

		IAtomAction action = null; 
		try {
			action = (IAtomAction) clz.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} 
		// 尝试进行setActivity 设置
		Method m;
		// A class without a public setActivity(Activity) is still returned, but with no Activity
		// set.
		try {
			m = clz.getMethod("setActivity", Activity.class);
			try {
				m.invoke(action, this.activity);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return action;
	}
	
	protected String getActivityPackage(){
		return activity.getClass().getPackage().getName();
		
	}
	
	public void mix(View v) {
		if (v instanceof ViewGroup)
			traceViews((ViewGroup) v);
	}
	protected void processTag(View view, String tagValue) {
		String[] actionNames = tagValue.split(";");
		for (String name : actionNames) {
			name=name.trim();
			attacheAction(view, name);
		}
	}
	/**
	 * Recurses depth-first over descendants only, so the root view's own tag is never read.
	 */
	protected void traceViews(ViewGroup parent) {

		int childCount = parent.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View v = parent.getChildAt(i);

			Object tag = v.getTag();
			if (tag != null) {
				Log.i(getClass().getSimpleName(), "tag is:" + tag);
				processTag(v, tag.toString());
			}

			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				traceViews(vg);
			}
		}

	}


}
