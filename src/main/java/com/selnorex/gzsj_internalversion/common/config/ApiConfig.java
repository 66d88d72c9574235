/*
 * The app's server addresses, built from settings.properties (hosturl, serverurl).
 */
package com.selnorex.gzsj_internalversion.common.config;

import com.selnorex.pad.util.PropertiesUtils;

import java.util.Properties;

public class ApiConfig {

	private static final Properties settings = PropertiesUtils.readProperties("/settings.properties");

	/** The server's origin, e.g. http://localhost:8080 */
	public static String serverUrl = settings.getProperty("serverurl");
	/** Base of the app's HTTP API (hosturl without its trailing '/') */
	public static String platformBaseUrl = settings.getProperty("hosturl").replaceAll("/+$", "");
	/** News PDF files, fetched as baseUrl + "/" + file name */
	public static String baseUrl = platformBaseUrl + "/news/file";

	public static String orgUserListUrl = platformBaseUrl + "/org/user/list.do";

	public static String genVCodeUrl = platformBaseUrl + "/vcode/generate.do";
	public static String regenVCodeUrl = platformBaseUrl + "/vcode/regenerate.do";
	public static String validateVCodeUrl = platformBaseUrl + "/vcode/validate.do";

	public static String newsListUrl = platformBaseUrl + "/news/app/list.do";
	public static String newsSearchUrl = platformBaseUrl + "/news/app/search.do";
	public static String newsMsgListUrl = platformBaseUrl + "/news/app/latest.do";
	public static String articleMsgListUrl = platformBaseUrl + "/article/app/latest.do";
	public static String articleListUrl = platformBaseUrl + "/article/app/list.do";
	public static String articleSearchUrl = platformBaseUrl + "/article/app/search.do";

	public static String messageNoticeListUrl = platformBaseUrl + "/msgnotice/app/list.do";

	public static String scheduleCreateUrl = platformBaseUrl + "/schedule/app/create.do";
	public static String scheduleUpdateUrl = platformBaseUrl + "/schedule/app/update.do";
	public static String scheduleDestroyUrl = platformBaseUrl + "/schedule/app/destroy.do";

	public static String videoListUrl = platformBaseUrl + "/gzvideo/app/list.do";

	/** Area chosen on the IM roster page; -1 = none */
	public static int selectedIndex = -1;
}
