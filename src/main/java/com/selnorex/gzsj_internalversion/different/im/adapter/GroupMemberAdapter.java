/*
 * Fills a grid with the group's members followed by two control cells: the second-to-last cell
 * adds members and the last enters edit mode. The member list is copied from the group at
 * construction. role is set by comparing the logged-in username with the group's user ID. Every
 * getView call rebinds the cell through updateItemView, which picks the icon, the visibility and a
 * fresh click listener from the position and the shared editing flag. The listener classes in this
 * package change editing or call OnMemberOperationListener, then call notifyDataSetChanged to
 * redraw.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.im.activity.im.group.OnMemberOperationListener;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器：群组成员
 */
public class GroupMemberAdapter extends BaseAdapter {
    // 数据
    private List<UserCustomGroupItem> members = new ArrayList<UserCustomGroupItem>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the scale-down animation that DeleteClickListener starts, and each later delete click
     * replaces it.
     */
    ObjectAnimator animator;
    OnMemberOperationListener listener;
    UserCustomGroup group;
    /**
     * Shared edit-mode flag: EnterEditClickListener sets it and AddMemberClickListener clears it.
     * It decides both the delete badges and which listener each cell gets.
     */
    public boolean editing = false;
    private String username;
    /**
     * 0 master，1 normal
     */
    private int role = 0;

    /**
     * @param context
     * @param handler 用于响应操作的界面的hanlder对象
     */
    public GroupMemberAdapter(Context context, UserCustomGroup group,
            OnMemberOperationListener handler) {
        super();
        this.group = group;
        this.context = context;
        inflater = LayoutInflater.from(context);
        listener = handler;
        // A logged-in user must exist, because getLoginConfig and getUsername are used here
        // without null checks.
        username = App.getAppInstance().getLoginConfig().getUsername();
        if (group.getMembers() != null) {
            members.addAll(group.getMembers());
        }
        if (!username.equals(group.getUserID())) { // 当前登录用户非群主，则不能对数据进行编辑
            role = 1;
        } else {
            role = 0;
        }
    }

    /**
     * Picks a listener from the position and the editing flag. With 3 members getCount is 5, so
     * position 4 enters edit mode, position 3 adds a member, positions 1 and 2 delete, and
     * position 0 gets null. While editing, positions 3 and 4 also fall into the delete branch.
     */
    private View.OnClickListener createClickListener(final View view, final int position) {
        View.OnClickListener ret = null;
        if (position == getCount() - 1 && !editing) { // 最后一个显示编辑选项“-”
            ret = new EnterEditClickListener(this);
        } else if (position == getCount() - 2 && !editing) {// 倒数第二个显示添加成员选项“+”
            ret = new AddMemberClickListener(this);
        } else if (position > 0) { // 删除成员
            ret = new DeleteClickListener(this, view, position);
        }

        return ret;
    }

    /**
     * Rebinds every view field on each call, because recycled cells keep the image and visibility
     * that an earlier position set.
     */
    private void updateItemView(int position, View view) {
        MemberViewHolder holder = (MemberViewHolder) view.getTag();

        if (position == getCount() - 1) { // 编辑
            holder.avatar.setImageResource(R.mipmap.chat_more_cansale);
            holder.nameView.setText("");

            if (role == 0) {// 群主

                view.setVisibility(View.VISIBLE);
                if (!editing) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                    holder.deleteButton.setVisibility(View.INVISIBLE);
                }
            } else {// 非群主，不能看编辑
                view.setVisibility(View.INVISIBLE);
            }
        } else if (position == getCount() - 2) { // 添加成员时显示一个图标
            holder.avatar.setImageResource(R.mipmap.chat_more_add);
            holder.nameView.setText("");
            if (!editing) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);
            }

        } else {
            // Returning here also skips setting a click listener, so the cell keeps the one from
            // its previous binding.
            UserCustomGroupItem member = (UserCustomGroupItem) getItem(position);
            if (member == null)
                return;
            // 显示群成员
            view.setVisibility(View.VISIBLE);
            holder.avatar.setImageResource(R.mipmap.logo);
            if (members != null && members.size() >= position + 1) {
                holder.nameView.setText(members.get(position).getUserName());
            }
            if (editing) {
                if (position == 0) { // 第一个是不能删除的即群主只能解散群
                    holder.deleteButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.deleteButton.setVisibility(View.INVISIBLE);
            }
        }

        // The listener is set on every bind, so a null result clears any listener left over from
        // the cell's previous position.
        View.OnClickListener clickListener = createClickListener(view, position);
        view.setOnClickListener(clickListener);
    }

    /**
     * Swaps the list without redrawing. The list must not be null, because getCount reads its size
     * directly.
     */
    public void setMembers(List<UserCustomGroupItem> members) {
        this.members = members;
    }

    /**
     * Two control cells are always appended, so an empty list gives 2 and 3 members give 5.
     */
    @Override
    public int getCount() {
        if (members.size() > 0) {
            return members.size() + 2;
        } else {
            return 2;
        }
    }

    /**
     * Only indexes below members.size() map to a member, and the two trailing control cells return
     * null.
     */
    @Override
    public Object getItem(int position) {
        if (position < members.size()) {
            if (members != null) {
                if (members.size() > 0) {
                    return this.members.get(position);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {

        View result = null;

        if (convertView == null) {
            result = inflater.inflate(R.layout.gridview_item_group_member,
                    null);

            MemberViewHolder holder = new MemberViewHolder(this);
            holder.nameView = (TextView) result
                    .findViewById(R.id.id_tv_name);
            holder.avatar = (CircleImageView) result
                    .findViewById(R.id.id_img_avatar);
            holder.deleteButton = (ImageView) result
                    .findViewById(R.id.id_img_delete);
            result.setTag(holder);

        } else {
            result = convertView;
            MemberViewHolder holder = (MemberViewHolder) result.getTag();

        }
        updateItemView(position, result);

        return result;

    }

}
