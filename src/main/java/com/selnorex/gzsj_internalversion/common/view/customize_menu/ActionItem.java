/*
 * One entry of a TitlePopup: its title and its icon in normal and pressed look.
 */
package com.selnorex.gzsj_internalversion.common.view.customize_menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
	public Drawable mDrawable;
	public Drawable mPressDrawable;
	public CharSequence mTitle;

	public ActionItem(Context context, String title, int drawableId, int pressDrawableId) {
		mTitle = title;
		mDrawable = context.getResources().getDrawable(drawableId);
		mPressDrawable = context.getResources().getDrawable(pressDrawableId);
	}
}
