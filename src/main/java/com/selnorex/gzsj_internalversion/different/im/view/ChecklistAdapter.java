/*
 * The contact groups of RosterAdapter with a check mark on each user, for picking new group members.
 * A tap on a user row toggles the user; the picks are kept by JID, also across setGroups, and
 * getSelectedUsers returns them in the order they were ticked. The flag tells whether the groups
 * came from a name search (true) or an area (false); both show alike.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChecklistAdapter extends RosterAdapter implements View.OnClickListener {
    private final Map<String, User> selected = new LinkedHashMap<String, User>();

    public ChecklistAdapter(Context context, List<MRosterGroup> groups, boolean searchResult) {
        super(context, groups);
    }

    public void setGroups(List<MRosterGroup> groups, boolean searchResult) {
        setData(groups);
    }

    public List<User> getSelectedUsers() {
        return new ArrayList<User>(selected.values());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            convertView.setOnClickListener(this);
        }
        User user = getChild(groupPosition, childPosition);
        CheckedTextView row = (CheckedTextView) convertView;
        row.setText(user.getName());
        row.setChecked(selected.containsKey(user.getJID()));
        row.setTag(user);
        return convertView;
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
