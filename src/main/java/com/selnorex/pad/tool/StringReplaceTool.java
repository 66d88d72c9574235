/*
 * Turns every backslash into a forward slash; null is returned unchanged.
 */
package com.selnorex.pad.tool;

public class StringReplaceTool {

	public static String getReplace(String replaceStr) {
		if (replaceStr != null) {
			replaceStr = replaceStr.replace("\\", "/");
		}
		return replaceStr;
	}
}
