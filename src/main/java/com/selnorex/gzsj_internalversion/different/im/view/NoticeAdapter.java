/*
 * Adapts a list of Notice objects to rows of the my_notice_item layout for a list view. getView
 * inflates a row only when no recycled view is given, caching its subviews in a NoticeViewHolder
 * stored as the row's tag. Each row then gets an icon chosen by notice type, title, content, a
 * shortened time and an unread marker. setNotices only swaps the list reference, so the caller
 * must still call notifyDataSetChanged.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.model.Notice;

import java.util.List;

/**
 * 通知的ListView的适配类
 */
public class NoticeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	// 通知列表
	private List<Notice> notices;

	public NoticeAdapter(Context context, List<Notice> notices) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.notices = notices;
	}

	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return notices == null ? 0 : notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		Notice no = notices.get(position);
		// The holder is built only when a row is first inflated; a recycled row brings its holder
		// back through getTag, which skips the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_notice_item, null);
			holder = new NoticeViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.new_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.new_icon);
			holder.content = (TextView) convertView
					.findViewById(R.id.new_content);
			holder.date = (TextView) convertView.findViewById(R.id.new_date);
			holder.paopao = (TextView) convertView.findViewById(R.id.paopao);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}
		// Type 1 and type 2 get different icons and both show the content; any other type sets
		// neither icon nor content.
		if (no.getNoticeType() == 1) {
			holder.icon.setBackgroundResource(R.drawable.h001);
			holder.content.setText(no.getContent());
		} else if (2 == no.getNoticeType()) {
			holder.icon.setBackgroundResource(R.drawable.icon_recent_sysmsg);
			holder.content.setText(no.getContent());
		}
		holder.title.setText(no.getTitle());
		// Keeps characters 5 to 18, so a time of the form yyyy-MM-dd HH:mm:ss loses its year and
		// first dash and shows MM-dd HH:mm:ss; the time must be at least 19 characters long.
		holder.date.setText((no.getNoticeTime().substring(5, 19)));
		// Attaches the Notice to the content view, so code holding that view can read the notice
		// back with getTag.
		holder.content.setTag(no);
		// Status 1 shows the empty paopao marker as an unread sign; every other status hides it
		// and frees its space.
		if (1 == no.getStatus()) {
			holder.paopao.setText("");
			holder.paopao.setVisibility(View.VISIBLE);
		} else {
			holder.paopao.setVisibility(View.GONE);
		}
		return convertView;
	}
}
