package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class JianwuLeftClickListener implements SimpleTitleView.OnLeftButtonClickListener {

	private final News_Title_List_jianwu_Activity activity;

	JianwuLeftClickListener(News_Title_List_jianwu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View leftButton) {
		activity.newsList = null;
		App.getAppInstance().getActivityStack().removeActivity(activity);
	}

}
