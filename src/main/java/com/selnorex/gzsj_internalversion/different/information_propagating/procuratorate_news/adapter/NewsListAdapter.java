/*
 * Adapts a list of News to rows that show the title, the creation date and a red dot while
 * UnReadMsgDao holds the news id as unread (the news counterpart of ArticleAdapter). setNews only
 * swaps the list; the caller then calls notifyDataSetChanged.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 新闻列表适配器
 */
public class NewsListAdapter extends BaseAdapter {

	private List<News> news;
	private Context context;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	private UnReadMsgDao readRecordManager = new UnReadMsgDao();

	public NewsListAdapter(List<News> news, Context context) {
		this.news = news;
		this.context = context;
	}

	public void setNews(List<News> news) {
		this.news = news;
	}

	@Override
	public int getCount() {
		return news == null ? 0 : news.size();
	}

	@Override
	public Object getItem(int position) {
		return news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.procuratoraten_news_item_item, null);
		}
		News item = news.get(position);
		((TextView) convertView.findViewById(R.id.newsTitle)).setText(item.getNewsTitle());
		((TextView) convertView.findViewById(R.id.newsTime)).setText(dateFormat.format(item.getCreateDate()));
		ImageView redDot = (ImageView) convertView.findViewById(R.id.id_img_red_point);
		try {
			redDot.setVisibility(readRecordManager.exists(item.getId()) ? View.VISIBLE : View.GONE);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
