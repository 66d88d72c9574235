package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;

class QueryNewsEndTimeReset implements DateTimePickDialogUtil.ResetOtherTime {
	final QueryNewsActivity activity;

	QueryNewsEndTimeReset(QueryNewsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void howtoReset(String startTime) {
		if(startTime!=null){
			activity.defaultTime=startTime;
		
			LogUtil.logDebug(QueryNewsActivity.class,"====>修改后的结束时间为："+activity.defaultTime);
		}
	}

}
