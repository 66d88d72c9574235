/*
 * Rows of a title with its subtitle below (the framework's two-line row); titles and subtitles
 * are parallel lists. moduleNum (the topic) is not needed to draw them.
 */
package com.selnorex.gzsj_internalversion.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class TwoLineAdapter extends BaseAdapter {
	private final List titles;
	private final List subtitles;
	private final Context context;

	public TwoLineAdapter(List titles, List subtitles, Context context, int moduleNum) {
		this.titles = titles;
		this.subtitles = subtitles;
		this.context = context;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(titles.get(position)));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(String.valueOf(subtitles.get(position)));
		return convertView;
	}
}
