/*
 * String constants shared by the pad code; ActionMixer compares the ACTION_TYPE values against the
 * part of a view's tag entry before the ':'.
 */
package com.selnorex.pad;

public class ATOM {
	public static final String HTTP_METHOD_POST="POST";
	public static final String HTTP_METHOD_GET="GET";
	public static final String HTTP_METHOD_JSON="JSON";
	
	public static final String RESULT_DATA_LIST="list";
	public static final String RESULT_DATA_ENTITY="bean";
	public static final String RESULT_DATA_SIMPLE="text";
	
	public static final String ACTION_TYPE_CLICK="click";
	public static final String ACTION_TYPE_TOUCH="touch";
	
}
