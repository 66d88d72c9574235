/*
 * Feeds a list of MsgNotice items to a ListView, with one row per notice showing its creation date
 * and title. Rows are recycled: a new row layout is inflated only when the ListView offers no
 * convertView. The two TextViews of each new row are cached in a NoticeViewHolder, which is stored
 * as the view's tag and read back when the row is reused. The list reference is shared with the
 * caller, so new data is shown by calling setNotices and then notifyDataSetChanged.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.MsgNotice;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description：类描述: 公告通知的适配器
 */
public class NoticeAdapter extends BaseAdapter{

    private Context context;
    private List<MsgNotice> notices;
    /**
     * Created lazily on the first getView call and reused for every row afterwards. It prints the
     * year, month and day joined by hyphens, with no time.
     */
    private SimpleDateFormat dateFormat;

    public NoticeAdapter(Context context, List<MsgNotice> notices) {
        this.context = context;
        this.notices = notices;
    }

    /**
     * Replaces only the list reference; the caller must still call notifyDataSetChanged for the
     * ListView to redraw.
     */
    public void setNotices(List<MsgNotice> notices) {
        this.notices = notices;
    }

    @Override
    public int getCount() {
        return notices.size() > 0 ? notices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position and not the notice
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new NoticeViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_notice_announcement,parent,false);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.listview_item_notice_announcement_time);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.listview_item_notice_announcement_title);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (NoticeViewHolder) convertView.getTag();
        }

        MsgNotice notice = notices.get(position);
        if (dateFormat == null){
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        viewHolder.timeView.setText(dateFormat.format(notice.getCreateDate()));
        viewHolder.titleView.setText(notice.getTitle());
        return convertView;
    }
}
