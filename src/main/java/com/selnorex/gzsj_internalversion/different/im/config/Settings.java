/*
 * Holds one global switch, off until other code sets it.
 */
package com.selnorex.gzsj_internalversion.different.im.config;

public class Settings {
	public static boolean enabled = false;
}
