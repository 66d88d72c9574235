/*
 * Backs a single-choice list of sound names: each row shows one string from the given list and a
 * radio button that is checked only for the row at the selected position.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;

import java.util.ArrayList;
import java.util.List;

public class SoundListAdapter extends BaseAdapter {
    /**
     * -1 matches no row, so no radio button is checked until a position is set.
     */
    private int selectedPosition = -1;
    private Context context;
    private LayoutInflater inflater;
    List<String> items = new ArrayList<String>();

    public SoundListAdapter(Context context, List<String> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Calls notifyDataSetChanged so visible rows are rebuilt and the previously checked row loses
     * its mark.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SoundViewHolder holder;
        // New rows are inflated once and their child views cached in a holder on the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_sound_chose, null);
            holder = new SoundViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.id_tv_sound_name);
            holder.checkBox = (RadioButton) convertView.findViewById(R.id.id_rb_sound_check);
            convertView.setTag(holder);
        }
        else{
            holder = (SoundViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position));
        // The checked state is set on every call, both ways, because a recycled row may still
        // carry the check from another position.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        }
        else{
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
}
