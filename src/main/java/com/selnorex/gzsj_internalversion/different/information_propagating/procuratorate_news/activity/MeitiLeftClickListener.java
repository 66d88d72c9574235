package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class MeitiLeftClickListener implements SimpleTitleView.OnLeftButtonClickListener {

	private final News_Title_List_meiti_Activity activity;

	MeitiLeftClickListener(News_Title_List_meiti_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View leftButton) {
		App.getAppInstance().getActivityStack().removeActivity(activity);
	}

}
