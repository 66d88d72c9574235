/*
 * Guard used by the image tools before cutting a URL apart: objectIsNull(o) is true when o holds
 * something, i.e. it is not null and its text is not empty.
 */
package com.selnorex.pad.tool.imagetool;

public class ObjectIsNull {
	public static boolean objectIsNull(Object o) {
		return o != null && o.toString().length() > 0;
	}
}
