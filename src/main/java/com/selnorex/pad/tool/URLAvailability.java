/*
 * Reports whether a URL answers a request with HTTP status 200.
 */
package com.selnorex.pad.tool;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 判断是否能连接到服务器
 */
public class URLAvailability {

	/**
	 * 用来测试网络地址是否可以连接到
	 *
	 * @param urlstr
	 * @return
	 */
	public static boolean isConnect(String urlstr) {
		boolean flag = false;
		HttpURLConnection con = null;
		try {
			BaseLog.SystemPrint("附件地址" + urlstr);
			URL url = new URL(urlstr);
			con = (HttpURLConnection) url.openConnection();
			// Any other status, such as a redirect or a 404, yields false. Any exception, such as
			// a malformed URL, a non-HTTP URL failing the cast, or a failed connection, is
			// swallowed and also yields false.
			int state = con.getResponseCode();
			if (state==200) {
				flag = true;
			}
		} catch (Exception e) {
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		return flag;
	}
}
