/*
 * Lists custom groups by name, one row per group. A ChildViewHolder stored in each row's tag lets
 * recycled rows skip the findViewById lookup. The list can be swapped with setGroups, which does
 * not redraw, so the caller must call notifyDataSetChanged afterwards.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;

import java.util.List;

/**
 * 适配器：群组列表
 */
public class GroupListAdapter extends BaseAdapter {

    private Context context;

    // 数据
    private List<UserCustomGroup> groups;

    public GroupListAdapter(Context context, List<UserCustomGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setGroups(List<UserCustomGroup> groups) {
        this.groups = groups;
    }

    /**
     * A null list and an empty list both give zero rows, so the ListView does not call getView
     * when there is no data.
     */
    @Override
    public int getCount() {
        if (groups != null) {
            if (groups.size() > 0) {
                return groups.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

	@Override
	public Object getItem(int position) {
		if (groups != null) {
				if(groups.size() > 0){
					return this.groups.get(position);
				}else{
					return null;
				}
		} else {
				return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			 ViewGroup parent) {
		View result = null;

		ChildViewHolder holder = null;
		// The group is read before any view work, and position comes from the ListView, so it lies
		// below getCount, which is the list size.
		UserCustomGroup group = groups.get(position);
		if (convertView == null) {
			holder = new ChildViewHolder(this);
			result = LayoutInflater.from(context).inflate(
					R.layout.listview_item_child, parent, false);
			holder.nameText = (TextView) result
					.findViewById(R.id.listview_item_child_name);
	
			// The holder goes into the row tag so that the else branch can read the cached name
			// view back when this row is recycled.
			result.setTag(holder);
		} else {
			result = convertView;
			holder = (ChildViewHolder) convertView.getTag();
		}
		holder.nameText.setText(group.getName());

		return result;
	}
 
    
    

}
