/*
 * Base frame layout that inflates a layout resource to fill itself, records the screen size, and
 * then calls initui for subclass setup.
 */
package com.selnorex.pad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 基本组件
 */
public abstract class BaseView extends FrameLayout implements IBaseView {
	/**
	 * 布局加载器
	 */
	public static LayoutInflater layoutInflater;

	public int displayWidth;
	public int displayHeight;
	/**
	 * 所包含的View组件
	 */
	public View view;
	/**
	 * 上下文
	 */
	public Context context;

	/**
	 * 构造视图
	 * 
	 * @param context
	 *            android上下文
	 * @param layoutId
	 *            layout 资源编号
	 */
	public BaseView(Context context, int layoutId) {
		super(context);
		FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view = inflate(context, layoutId, null);
		addView(view, cp);
		this.context = context;
		// The static inflater is overwritten by every new BaseView, so it always holds the most
		// recently constructed view's inflater.
		layoutInflater = LayoutInflater.from(context);
		initDisplay();
		// Runs after the child view is added and the display size is known, but inside the
		// superclass constructor, so subclass field initializers have not run yet.
		initui();
	}

	private void initDisplay() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		displayWidth = wm.getDefaultDisplay().getWidth();
		displayHeight = wm.getDefaultDisplay().getHeight();
	}

	public void hideLoadingView() {
	}

	public void initui() {

	}

	public void showLoadingView() {
	}

}
