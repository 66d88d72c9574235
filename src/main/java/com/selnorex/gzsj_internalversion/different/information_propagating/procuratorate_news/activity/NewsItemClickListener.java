/*
 * Handles a tap on a row of the news list. The item is moved from the unread store to the read
 * store, then its file is opened in MuPDFActivity if it is already on local storage, or downloaded
 * there if not.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.artifex.mupdf.MuPDFActivity;
import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.HasReadMsg;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.UrlEncoder;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.download.NewsDownloader;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

class NewsItemClickListener implements OnItemClickListener {
	final News_Title_List_zhengfa_Activity activity;
	NewsItemClickListener(News_Title_List_zhengfa_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps at a position past the end of newsList do nothing.
		if (activity.newsList != null && activity.newsList.size() > position) {
			if (activity.unReadDao == null) {
				activity.unReadDao = new UnReadMsgDao();
			}
			if (activity.hasReadDao == null) {
				activity.hasReadDao = new HasReadMsgDao();
			}
			// A database failure is only printed, so the news still opens.
			try {
				activity.unReadDao.deleteById(activity.newsList.get(position).getId());
				HasReadMsg hasReadMsg = new HasReadMsg();
				
				hasReadMsg.setId(activity.newsList.get(position).getId());
				hasReadMsg.setModule(4);
				hasReadMsg.setParentModule(1);
				hasReadMsg.setTimestamp("");
				activity.hasReadDao.saveOrUpdate(hasReadMsg);
			} catch (DbException e) {
				e.printStackTrace();
			}

			News news = activity.newsList.get(position);
			LogUtil.logDebug(News_Title_List_Activity.class, "新闻的路径:" + news.getNewsContentPath());

			// The local name is the last segment of the content path: "a/b/c.pdf" gives "c.pdf",
			// stored as "/sdcard/gzsj/news/4/c.pdf" for type "4".
			String filename[] = news.getNewsContentPath().split("/");
			String targetLocalNewsName = filename[filename.length - 1];
			String targetLocalNewsPath = Environment.getExternalStorageDirectory() + "/gzsj/news/" + activity.typeId + "/" + targetLocalNewsName;
			LogUtil.logDebug(News_Title_List_Activity.class, "文件名——————》" + targetLocalNewsName + "，该新闻的路径为-----》" + targetLocalNewsPath);
			File file = new File(targetLocalNewsPath);
			if (file.exists()) {
				// The absolute file path itself becomes the intent's data for the PDF viewer.
				Uri uri = Uri.parse(targetLocalNewsPath);
				Intent intent = new Intent(activity.context, MuPDFActivity.class);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(uri);
				activity.startActivity(intent);
			} else {
				// The download URL is the base URL plus only the URL-encoded file name, not the
				// full content path; NewsDownloader is given the local path to save to.
				NewsDownloader downloader = new NewsDownloader(activity.context);
				String encodeFileName = UrlEncoder.encodeUrl(targetLocalNewsName);
				downloader.download(ApiConfig.baseUrl + "/" + encodeFileName, targetLocalNewsPath, targetLocalNewsName);
			}
		}
	}

}
