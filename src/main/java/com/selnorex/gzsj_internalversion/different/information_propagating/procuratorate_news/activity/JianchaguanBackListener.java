package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class JianchaguanBackListener implements
		SimpleTitleView.OnLeftButtonClickListener {
	final News_Title_List_jianchaguan_Activity activity;

	JianchaguanBackListener(
			News_Title_List_jianchaguan_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		App.getAppInstance().getActivityStack()
				.finishActivity(activity);
	}

}
