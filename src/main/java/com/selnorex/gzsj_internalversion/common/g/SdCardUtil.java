/*
 * Returns true only when the external storage state is exactly MEDIA_MOUNTED; a read-only mount
 * counts as not mounted.
 */
package com.selnorex.gzsj_internalversion.common.g;

import android.os.Environment;

/**
 * SD卡工具类<br>
 */
public class SdCardUtil {
	/**
	 * 判断SD卡是否插入
	 */
	public static boolean isSdCardMounted() {
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return true;
		} else {
			return false;
		}
	}
}
