/*
 * Caches one member cell's avatar, delete badge and name views. GroupMemberAdapter stores it in
 * the cell tag and reads it back on every bind.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberViewHolder {
    final GroupMemberAdapter adapter;
    CircleImageView avatar;
    ImageView deleteButton;
    TextView nameView;
    protected MemberViewHolder(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
