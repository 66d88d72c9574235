/*
 * Rows of the recent-conversation list: the group or peer name, the last message (an image as
 * "[图片]", emoticon tokens as images), its time, and an unread badge while unRead is 0.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.util.DateUtil;
import com.selnorex.gzsj_internalversion.different.util.SmileUtils;

import java.util.Date;
import java.util.List;

public class RecentChartAdapter extends BaseAdapter {
    Context context;
    /**
     * May be null. getCount then reports 0, so getView and getItem are never asked for a row.
     */
    private List<IMConversation> conversations;

    /** The group whose information a row asked for, and the adapter that shows it. */
    static class QueryTask {
        UserCustomGroup group;
        RecentChartAdapter adapter;
    }

    public RecentChartAdapter(Context context, List<IMConversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    /**
     * Only swaps the list. The caller must call notifyDataSetChanged for the list view to redraw.
     */
    public void setConversations(List<IMConversation> conversations) {
        this.conversations = conversations;
    }

    @Override
    public int getCount() {
        return conversations == null ? 0 : conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever conversations are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecentChartViewHolder holder;
        // Only a freshly inflated row looks up its four text views. A recycled row gets its holder
        // back from the tag, which saves findViewById on each scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recent_chart_item, parent, false);
            holder = new RecentChartViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.recent_title);
            holder.content = (TextView) convertView.findViewById(R.id.recent_content);
            holder.date = (TextView) convertView.findViewById(R.id.recent_date);
            holder.badge = (TextView) convertView.findViewById(R.id.recent_badge);
            convertView.setTag(holder);
        } else {
            holder = (RecentChartViewHolder) convertView.getTag();
        }
        IMConversation conversation = conversations.get(position);
        // A conversation with an empty group shows the user name, and otherwise the group name. If
        // that name is empty too, the JID is shown instead. For example, group "" with a null user
        // name shows the JID.
        String title = TextUtils.isEmpty(conversation.getGroup()) ? conversation.getUserName() : conversation.getGroupName();
        holder.title.setText(TextUtils.isEmpty(title) ? conversation.getJid() : title);
        // Null content becomes "", so the startsWith check below cannot fail on a missing message.
        String content = conversation.getContent() == null ? "" : conversation.getContent();
        // Content starting with img@ stands for an image and shows a placeholder. Any other text
        // goes through SmileUtils so emoticon tokens render as images.
        holder.content.setText(content.startsWith("img@") ? "[图片]" : SmileUtils.getSmiledText(context, content));
        // The date is read as milliseconds since the epoch and shown to the minute as "yyyy-MM-dd
        // HH:mm".
        holder.date.setText(DateUtil.formatDate(new Date(conversation.getDate())));
        // The badge is reset on every bind, so a recycled row never keeps the previous
        // conversation's badge.
        holder.badge.setVisibility(conversation.getUnRead() == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
