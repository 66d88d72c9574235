/*
 * Reads display text for a view field from an entity by reflection. It maps a view's resource id
 * to a no-argument getter named after the id's entry name and caches that getter per id.
 */
package com.selnorex.pad.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 默认的Entity视图渲染器
 * 
 */
public class EntityViewRender {
	private Activity activity;

	/**
	 * 字段与方法的Mapping
	 */
	private Map<Integer, Method> methodMap = new HashMap<Integer, Method>();

	/**
	 * 根据Activity构造视图渲染器
	 * 
	 * @param activity
	 */
	public EntityViewRender(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 根据对象获取字段的显示文本
	 * 
	 * @param view
	 * @param resId
	 * @param target
	 */
	public String getTextValue(View view, int resId, Object target) {
		Method method = methodMap.get(resId);
		String ret = null;
		if (method != null && methodMap != null) {
			Log.d(getClass().getSimpleName(), "Use Maped Method:" + method.getName());
			ret = readTextValue(method, target);
		} else {
			String elementId = view.getResources().getResourceEntryName(resId);
			if (elementId != null) {
				Log.d(getClass().getSimpleName(), "View id name :" + elementId);
				Class<?> clazz = target.getClass();
				// For an id named userName the getter is getUserName; the first letter is
				// upper-cased and the rest kept.
				String methodName = "get"+ elementId.substring(0, 1).toUpperCase()+elementId.substring(1);
				Method getMethod = null;
				try {
					getMethod = clazz.getMethod(methodName);
					// Only found getters are cached, so a missing getter is looked up again on
					// every call and yields null.
					methodMap.put(resId, getMethod);
				} catch (NoSuchMethodException e) {
					Log.d(getClass().getSimpleName(),"NO SUCH METHOD:" + methodName);
					return null;
				}
				ret = readTextValue(getMethod, target);
			}
		}
		return ret;
	}

	/**
	 * Returns null when the getter returns null or the invocation fails; failures are only
	 * printed, not rethrown.
	 */
	protected String readTextValue(Method method, Object target) {
		String ret = null;
		try {
			Object value = method.invoke(target);
			if (value != null) {
				ret = value.toString();
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
