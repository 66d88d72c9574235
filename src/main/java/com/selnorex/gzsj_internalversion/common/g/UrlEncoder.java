/*
 * Percent-escapes a string with Uri.encode and logs the result; a null url returns null without
 * logging.
 */
package com.selnorex.gzsj_internalversion.common.g;

import android.net.Uri;

/**
 * UrlEncoder is a util class for encoding http urls in order to avoid 
 * potential error caused by urls containing ilegal characters (such as space).
 * <br>
 *
 */
public class UrlEncoder {
	public static String encodeUrl(String url){
		String encodedUrl = null;
		if(url != null){
			encodedUrl = Uri.encode(url, "utf-8");
			LogUtil.logDebug(UrlEncoder.class, "转后的url是："+encodedUrl);
		}
		return encodedUrl;
	}
}
