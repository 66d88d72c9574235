/*
 * Title-bar left button handler for News_Title_List_Activity; a click removes that activity
 * through the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.OnLeftButtonClickListener;

class NewsTitleListLeftClickListener implements OnLeftButtonClickListener {
	final News_Title_List_Activity activity;
	NewsTitleListLeftClickListener(News_Title_List_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onLeftClick(View v) {
		App.getAppInstance().getActivityStack().finishActivity(activity);
	}

}
