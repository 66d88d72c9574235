/*
 * Adapts a list of Article objects to news rows that show the name, the publish date and a red dot
 * when UnReadMsgDao reports the article id as unread. Rows are recycled through an
 * ArticleViewHolder kept as the view tag. setArticles only swaps the list reference, so the caller
 * must call notifyDataSetChanged for the list to redraw.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean.Article;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 新闻信息动态列表适配器
 * 
 */
public class ArticleAdapter extends BaseAdapter {

	private List<Article> articles;
	private Context context;
	/**
	 * Created on the first getView and reused for every later row.
	 */
	private SimpleDateFormat dateFormat;
	/**
	 * Queried once per row during getView, so each bind reads the current read state by article
	 * id.
	 */
	private UnReadMsgDao readRecordManager;

	public ArticleAdapter(List<Article> articles, Context context) {
		super();
		this.articles = articles;
		this.context = context;
		readRecordManager = new UnReadMsgDao();
	}

	public void setArticles(List<Article> articles) {
		this.articles = articles;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are asked for.
		return articles == null ? 0 : articles.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = new ArticleViewHolder(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		// A recycled row returns its holder through getTag; only a new row is inflated and its
		// views are looked up.
		if (convertView != null) {
			holder = (ArticleViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.procuratoraten_news_item_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.newsImg);
			holder.title = (TextView) convertView.findViewById(R.id.newsTitle);
			holder.time = (TextView) convertView.findViewById(R.id.newsTime);
			// 小红点
			holder.redDot = (ImageView) convertView.findViewById(R.id.id_img_red_point);
			convertView.setTag(holder);
		}
		Article article = articles.get(position);
		holder.title.setText(article.getName());
		if (dateFormat == null)
			dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		String time = dateFormat.format(article.getPublishdate());
		holder.time.setText(time);
		try {
			// A database error is printed and the red dot keeps the visibility it had, so the row
			// is still returned.
			if (readRecordManager.exists(article.getId())) {
				holder.redDot.setVisibility(View.VISIBLE);
			} else {
				holder.redDot.setVisibility(View.GONE);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
