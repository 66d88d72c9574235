/*
 * The app's shared Gson, with dates in the server's "yyyy-MM-dd HH:mm:ss" form.
 */
package com.selnorex.gzsj_internalversion.common.util.http.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {
	private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	public static Gson getGson() {
		return gson;
	}
}
