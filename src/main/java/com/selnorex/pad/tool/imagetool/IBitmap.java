package com.selnorex.pad.tool.imagetool;

import android.graphics.Bitmap;

/**
 * Callback with a single method that hands a Bitmap to its implementer.
 */
public interface IBitmap {
	/**
	 * 获得图像
	 * @param bitmap
	 */
	public void getBitmap(Bitmap bitmap);
}
