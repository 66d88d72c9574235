/*
 * Shared paths of the pad tools: SDCard.SDCardPath is the external storage root (no trailing '/'),
 * under which BaseTool's file_load/file_save resolve their paths.
 */
package com.selnorex.pad.common;

import android.os.Environment;

public class BaseData {
	public static class SDCard {
		public static String SDCardPath = Environment.getExternalStorageDirectory().getPath();
	}
}
