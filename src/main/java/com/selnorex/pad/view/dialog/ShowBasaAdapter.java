/*
 * Adapts a list of string maps to dialog rows, showing each map's "text" entry in a single
 * TextView. Rows are recycled through a ViewHolder stored under a keyed tag. The plain tag holds
 * the row's map, so click listeners can read it back from the clicked view.
 */
package com.selnorex.pad.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.a.IdRes;
import com.selnorex.a.LayoutRes;
import com.selnorex.gzsj_internalversion.R;

import java.util.List;
import java.util.Map;

public class ShowBasaAdapter extends BaseAdapter {

	public List<Map<String, String>> list;

	public Context context;
	public LayoutInflater layoutInflater;

	/**
	 * Holds only the map most recently bound; every getView overwrites it.
	 */
	public Map<String, String> map;

	public ShowBasaAdapter(Context context, List<Map<String, String>> list) {
		super();
		this.context = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the map; listeners read the map from the row's tag
		// instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = layoutInflater.inflate(LayoutRes.activity_dialog_item, null);
			viewHolder.activity_dialog_listview_item = (TextView) convertView.findViewById(IdRes.activity_dialog_listview_item);
			// The keyed tag keeps the holder apart from the plain tag, which is left free for the
			// row's map; Android requires such keys to be resource ids.
			convertView.setTag(viewKey, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag(viewKey);
		}
		map = list.get(position);
		// A null or empty map leaves a recycled row's previous text and tag untouched.
		if (map != null && !map.isEmpty()) {
			viewHolder.activity_dialog_listview_item.setText(map.get("text"));
			convertView.setTag(map);
		}

		return convertView;
	}

	public final int viewKey = R.layout.abc_alert_dialog_material;

	public View.OnClickListener ol;

}
