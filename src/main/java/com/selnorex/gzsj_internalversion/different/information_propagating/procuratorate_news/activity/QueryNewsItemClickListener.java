package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.artifex.mupdf.MuPDFActivity;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.g.UrlEncoder;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.download.NewsDownloader;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean.News;

import java.io.File;

class QueryNewsItemClickListener implements AdapterView.OnItemClickListener {
	final QueryNewsActivity activity;

	QueryNewsItemClickListener(QueryNewsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(activity.resultList!=null&&activity.resultList.size()>position){
			
			
				try {
					News news=activity.resultList.get(position);
					LogUtil.logDebug(News_Title_List_Activity.class, "新闻的路径:"+news.getNewsContentPath());
					String[] startStrings=news.getNewsContentPath().split("/");
					String name=startStrings[startStrings.length-1];
					String	start=Environment.getExternalStorageDirectory() + "/gzsj/news/"+0+"/";
					String filePath=start+name;
					LogUtil.logDebug(News_Title_List_Activity.class, "文件名——————》"+name+"，该新闻的路径为-----》"+filePath);
					File file=new File(filePath);
					if(file.exists()){
						Uri uri = Uri.parse(filePath);    
						Intent intent = new Intent(activity.context, MuPDFActivity.class);    
						intent.setAction(Intent.ACTION_VIEW);    
						intent.setData(uri);    
						activity.startActivity(intent);
					
					}
					
					
					else{
						NewsDownloader downloader=new NewsDownloader(activity.context);		
						String encodedName = UrlEncoder.encodeUrl(name);
						downloader.download(ApiConfig.baseUrl+"/"+encodedName, filePath,name);
					}
							
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast("打开失败！", activity.context);
				}
		 
		}
	}

}
