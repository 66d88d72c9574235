/*
 * Expandable list of contact groups with a check mark on each user, for picking new group members.
 * A tap on a user row toggles the user; the picks are kept by JID, also across setGroups, and
 * getSelectedUsers returns them in the order they were ticked. The flag tells whether the groups
 * came from a name search (true) or an area (false); both show alike.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChecklistAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private final LayoutInflater inflater;
    private List<MRosterGroup> groups;
    private final Map<String, User> selected = new LinkedHashMap<String, User>();

    public ChecklistAdapter(Context context, List<MRosterGroup> groups, boolean searchResult) {
        inflater = LayoutInflater.from(context);
        setGroups(groups, searchResult);
    }

    public void setGroups(List<MRosterGroup> groups, boolean searchResult) {
        this.groups = groups;
    }

    public List<User> getSelectedUsers() {
        return new ArrayList<User>(selected.values());
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<User> users = getGroup(groupPosition).getUsers();
        return users == null ? 0 : users.size();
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
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        MRosterGroup group = getGroup(groupPosition);
        ((TextView) convertView).setText(group.getName() + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            convertView.setOnClickListener(this);
        }
        User user = getChild(groupPosition, childPosition);
        CheckedTextView row = (CheckedTextView) convertView;
        row.setText(user.getName());
        row.setChecked(selected.containsKey(user.getJID()));
        row.setTag(user);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** Toggles the user of the tapped row. */
    @Override
    public void onClick(View v) {
        User user = (User) v.getTag();
        if (selected.remove(user.getJID()) == null) {
            selected.put(user.getJID(), user);
        }
        ((CheckedTextView) v).setChecked(selected.containsKey(user.getJID()));
    }
}
