/*
 * Expandable list of contact groups: a group row shows the group's name and size, a child row
 * (layout roster_child_item) shows the contact's name in the view "username", whose tag is the
 * User that the click listeners open a chat with.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.model.User;

import java.util.List;

/**
 * Groups are the outer rows and each group's getUsers() list holds its inner rows. Positions index
 * straight into these lists, so the lists must not change while shown unless the list is
 * refreshed.
 */
public class RosterAdapter extends BaseExpandableListAdapter {
	private final LayoutInflater inflater;
	private List<MRosterGroup> groups;

	public RosterAdapter(Context context, List<MRosterGroup> groups) {
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
	}

	/** Search results: the same rows. */
	public RosterAdapter(Context context, List<MRosterGroup> groups, boolean isSearch) {
		// isSearch is not read, so search results bind exactly like the full roster.
		this(context, groups);
	}

	/**
	 * Only swaps the list reference; the rows redraw after notifyDataSetChanged.
	 */
	public void setData(List<MRosterGroup> groups) {
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getUsers().size();
	}

	@Override
	public MRosterGroup getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public User getChild(int groupPosition, int childPosition) {
		return getGroup(groupPosition).getUsers().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * The id is the position within its group, so different groups share ids; with hasStableIds
	 * false, the list treats ids as positional only.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// This platform layout's root is a TextView, which is what lets the cast below work.
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		// A group named "Friends" holding 3 users reads "Friends (3)". The count is taken at bind
		// time, so it follows the users list on the next redraw.
		MRosterGroup group = getGroup(groupPosition);
		((TextView) convertView).setText(group.getName() + " (" + group.getUsers().size() + ")");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.roster_child_item, parent, false);
		}
		User user = getChild(groupPosition, childPosition);
		TextView name = (TextView) convertView.findViewById(R.id.username);
		name.setText(user.getName());
		// The tag is set on every bind because rows are recycled; otherwise a reused convertView
		// would keep the previous contact's User.
		name.setTag(user);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
