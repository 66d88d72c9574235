/*
 * The same icon-and-name rows as NavigationItemAdapter, under the name the mine menus use.
 */
package com.selnorex.gzsj_internalversion.common.adapter;

import android.content.Context;

import java.util.List;

public class NavigationAdapter extends NavigationItemAdapter {

	public NavigationAdapter(Context context, List<String> names, List<Integer> icons) {
		super(context, names, icons);
	}
}
