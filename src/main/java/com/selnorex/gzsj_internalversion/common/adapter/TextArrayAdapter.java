/*
 * One line of text per entry of a string array (the framework's one-line row).
 */
package com.selnorex.gzsj_internalversion.common.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class TextArrayAdapter extends ArrayAdapter<String> {

	public TextArrayAdapter(String[] items, Context context) {
		super(context, android.R.layout.simple_list_item_1, items);
	}
}
