/*
 * Caches one ArticleAdapter row's image, red-dot, time and title views, kept as the row's tag for
 * reuse.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {
	final ArticleAdapter adapter;

	ArticleViewHolder(ArticleAdapter paramNewsAdapter) {
		this.adapter = paramNewsAdapter;
	}

	ImageView image;
	ImageView redDot;
	TextView time;
	TextView title;

}
