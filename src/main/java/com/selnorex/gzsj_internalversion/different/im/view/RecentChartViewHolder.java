/*
 * Holds one row's badge, text and icon views for RecentChartAdapter, plus the adapter passed when
 * it is created.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

import android.widget.ImageView;
import android.widget.TextView;

public class RecentChartViewHolder {
	final RecentChartAdapter adapter;

	public RecentChartViewHolder(RecentChartAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView badge;

	public TextView content;

	public TextView date;

	public ImageView icon;

	public TextView label;

	public TextView title;

}
