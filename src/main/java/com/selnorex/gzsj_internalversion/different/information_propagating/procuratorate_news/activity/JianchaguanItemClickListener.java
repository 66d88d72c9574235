package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.artifex.mupdf.MuPDFActivity;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.bean.mine.news_center.HasReadMsg;
import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.UrlEncoder;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.download.NewsDownloader;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

class JianchaguanItemClickListener implements AdapterView.OnItemClickListener {

	private final News_Title_List_jianchaguan_Activity activity;

	JianchaguanItemClickListener(News_Title_List_jianchaguan_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (activity.newsList == null || activity.newsList.size() <= arg2) {
			return;
		}

		if (null == activity.readRecordDao) {
			activity.readRecordDao = new UnReadMsgDao();
		}

		if (activity.readStatusDb == null) {
			activity.readStatusDb = new HasReadMsgDao();
		}

		try {
			activity.readRecordDao.deleteById(activity.newsList.get(arg2).getId());
			HasReadMsg hrm = new HasReadMsg();
			hrm.setId(activity.newsList.get(arg2).getId());
			hrm.setModule(3);
			hrm.setParentModule(1);//父类是通知中心
			hrm.setTimestamp("");
			activity.readStatusDb.saveOrUpdate(hrm);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		News news = activity.newsList.get(arg2);
		LogUtil.logDebug(News_Title_List_Activity.class, "新闻的路径:" +news.getNewsContentPath());
		String[] split = news.getNewsContentPath().split("/");
		String fileName=split[split.length-1];
		
		String filePath = Environment.getExternalStorageDirectory() + "/gzsj/news/"+News_Title_List_jianchaguan_Activity.prosecutorNotesTypeId+"/"+fileName;
		LogUtil.logDebug(News_Title_List_Activity.class, "文件名——————》"+fileName+"，该新闻的路径为-----》"+filePath);
		if (new File(filePath).exists()) {
			
			Uri path =Uri.parse(filePath);
			Intent intent = new Intent(activity.context,MuPDFActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(path);
			activity.startActivity(intent);
		} else {
			NewsDownloader nd = new NewsDownloader(activity.context);
			String encodeUrl = UrlEncoder.encodeUrl(fileName);
			nd.download(ApiConfig.baseUrl+"/"+encodeUrl,filePath,fileName);
		}
	
	}

}
