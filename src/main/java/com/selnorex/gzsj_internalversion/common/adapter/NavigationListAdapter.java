/*
 * The same icon-and-name rows as NavigationItemAdapter, under the name the news navigation uses.
 */
package com.selnorex.gzsj_internalversion.common.adapter;

import android.content.Context;

import java.util.List;

public class NavigationListAdapter extends NavigationItemAdapter {

	public NavigationListAdapter(Context context, List<String> names, List<Integer> icons) {
		super(context, names, icons);
	}
}
