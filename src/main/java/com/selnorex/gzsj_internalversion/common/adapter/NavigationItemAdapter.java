/*
 * Rows of a navigation list: icon i beside name i (the framework's icon-and-text row).
 */
package com.selnorex.gzsj_internalversion.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one row per name from two parallel lists, with drawable resource icons.get(i) beside
 * names.get(i), in the platform's icon-and-text row layout, so icons must line up with names index
 * by index.
 */
public class NavigationItemAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> names;
	private final List<Integer> icons;

	public NavigationItemAdapter(Context context, List<String> names, List<Integer> icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// The count comes from names alone, so icons needs at least as many entries, or getView
		// fails on the missing index.
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when none is recycled; otherwise both text and icon of the
			// recycled row are overwritten below.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.activity_list_item, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(names.get(position));
		((ImageView) convertView.findViewById(android.R.id.icon)).setImageResource(icons.get(position));
		return convertView;
	}
}
