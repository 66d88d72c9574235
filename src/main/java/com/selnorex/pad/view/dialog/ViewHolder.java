/*
 * Caches a row's TextView so recycled rows skip findViewById.
 */
package com.selnorex.pad.view.dialog;

import android.widget.TextView;

 class ViewHolder {

	final ShowBasaAdapter adapter;

	TextView activity_dialog_listview_item;

	ViewHolder(ShowBasaAdapter baselayoutAdapter) {
		this.adapter = baselayoutAdapter;
	}
}
