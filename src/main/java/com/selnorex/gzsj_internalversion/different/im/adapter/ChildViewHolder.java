/*
 * Caches a group row's name TextView, which GroupListAdapter keeps in the row tag for reuse.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.widget.TextView;

/**
 * 使用ViewHolder和重用convertView
 */
class ChildViewHolder {
    final GroupListAdapter adapter;
    TextView nameText;

    ChildViewHolder(GroupListAdapter adapter) {
        this.adapter = adapter;
    }
}
