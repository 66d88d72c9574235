/*
 * Builds a reusable title bar from a layout holding a left button, a centre title, a line of text
 * under it and a right button. Both buttons and the title start hidden, and each setter makes its
 * part visible while setting its text, image, background or click listener. Clicks on either
 * button container go through the one onClick method, which calls the stored listener by view id.
 * A null listener or background passed to a setter keeps the earlier value, and only the remove
 * methods clear a listener.
 */
package com.selnorex.gzsj_internalversion.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;

public class SimpleTitleView extends FrameLayout implements View.OnClickListener {
	private static final String TAG = "SimpleTitleView";

	/** 左边按钮 */
	private LinearLayout mLLLeft;
	/** 左边按钮图片 */
	private ImageView mIVLestImag;
	/** 左边按钮文字 */
	private TextView mTVLeftTxt;
	/** 标题 */
	private TextView mTVTitle;
	/**标题下面的字*/
	private TextView mTVTitleBottom;
	/** 右边按钮 */
	private LinearLayout mLLRight;
	/** 右边按钮图片 */
	private ImageView mIVRightImag;
	/** 右边按钮文字 */
	private TextView mTVRightTxt;
	/** 标题布局 */
	private RelativeLayout mTitle;

	/**
	 * Null until a left or right setter is given a listener, and cleared again by the matching
	 * remove method; onClick checks for null before calling.
	 */
	private OnLeftButtonClickListener onLeftButtonClickListener;
	private onRightButtonClickListener onRightButtonClickListener;

	/*
	 * 左边按钮点击事件
	 * */
	public interface OnLeftButtonClickListener {
		/* 点击左边按钮后回调 */
		void onLeftClick(View view);
	}

	/*
	 * 右边按钮点击事件
	 * */
	public interface onRightButtonClickListener {
		void onRightClick(View view);
	}

	public SimpleTitleView(Context context) {
		this(context, null);
	}

	public SimpleTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The other two constructors delegate here, so init runs exactly once whichever constructor
	 * the framework or code uses.
	 */
	public SimpleTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context mContext) {
		LayoutInflater factory = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the inflated bar its child, which is why the findViewById
		// calls below, made on this view, can reach its ids.
		factory.inflate(R.layout.view_simple_title, this, true);

		mLLLeft = (LinearLayout) findViewById(R.id.view_simple_title_left);
		mIVLestImag = (ImageView) findViewById(R.id.view_simple_title_left_img);
		mTVLeftTxt = (TextView) findViewById(R.id.view_simple_title_left_txt);
		mTVTitle = (TextView) findViewById(R.id.view_simple_title_txt_title);
		mTVTitleBottom = (TextView) findViewById(R.id.view_simple_title_txt_title_bottom);
		mLLRight = (LinearLayout) findViewById(R.id.view_simple_title_right);
		mIVRightImag = (ImageView) findViewById(R.id.view_simple_title_right_img);
		mTVRightTxt = (TextView) findViewById(R.id.view_simple_title_right_txt);

		mTitle = (RelativeLayout) findViewById(R.id.view_simple_title);

		// This view listens for both containers, so every button click reaches onClick below,
		// whatever its image or text.
		mLLLeft.setOnClickListener(this);
		mLLRight.setOnClickListener(this);

		// Everything starts hidden until a setter shows it; the text under the title keeps
		// whatever visibility the layout gives it.
		mLLLeft.setVisibility(View.GONE);
		mLLRight.setVisibility(View.GONE);
		mTVTitle.setVisibility(View.GONE);
	}

	/**
	 * init already looks up this view, so the lookup here runs again only when that first lookup
	 * returned null.
	 */
	public View getRightView() {
		if (null == mLLRight) {
			mLLRight = (LinearLayout) findViewById(R.id.view_simple_title_right);
		}

		return mLLRight;
	}

	@Override
	public void onClick(View view) {
		// Only the two container ids are acted on; a click on a button whose listener is still
		// null does nothing.
		switch (view.getId()) {
		case R.id.view_simple_title_left:
			if (null != onLeftButtonClickListener)
				onLeftButtonClickListener.onLeftClick(view);
			break;
		case R.id.view_simple_title_right:
			if (null != onRightButtonClickListener)
				onRightButtonClickListener.onRightClick(view);
			break;
		default:
			break;
		}
	}

	/**
	 * Clearing the listener means a later setter called with a null listener leaves the button
	 * with no handler.
	 */
	public void removeLeftButton() {
		mLLLeft.setVisibility(GONE);
		onLeftButtonClickListener = null;
	}

	public void removeRightButton() {
		mLLRight.setVisibility(GONE);
		onRightButtonClickListener = null;

	}

	/**
	 * Shows both text and image; null text keeps the old text, but the image resource is always
	 * applied.
	 */
	public void setLeftButton(String textLeft, int imgResource,
			OnLeftButtonClickListener newLeftListener, Integer backgroundResource) {
		mLLLeft.setVisibility(View.VISIBLE);

		mTVLeftTxt.setVisibility(View.VISIBLE);
		if (null != textLeft)
			mTVLeftTxt.setText(textLeft);
		mIVLestImag.setImageResource(imgResource);
		if (null != newLeftListener)
			onLeftButtonClickListener = newLeftListener;
		if (null != backgroundResource)
			mLLLeft.setBackgroundResource(backgroundResource);
	}
	/**
	 * Puts the drawable on the image view's background, not on the container, and hides the text
	 * so only the image shows.
	 */
	@SuppressLint("NewApi")
	public void setLeftButtonBg(Context context,int backgroungResouse, OnLeftButtonClickListener newLeftListener) {
		mLLLeft.setVisibility(View.VISIBLE);

		mTVLeftTxt.setVisibility(View.GONE);
		Drawable d = context.getResources().getDrawable(backgroungResouse);
        mIVLestImag.setBackground(d);
		if (null != newLeftListener)
			onLeftButtonClickListener = newLeftListener;
	}
	/**
	 * Image-only variant: text is hidden and the image and optional container background are set.
	 */
	public void setLeftButtonImg(int imgResource, OnLeftButtonClickListener newLeftListener, Integer backgroundResource) {
		mLLLeft.setVisibility(View.VISIBLE);
		mTVLeftTxt.setVisibility(View.GONE);
		mIVLestImag.setImageResource(imgResource);
		
		if (null != newLeftListener)
			onLeftButtonClickListener = newLeftListener;
		if (null != backgroundResource)
			mLLLeft.setBackgroundResource(backgroundResource);
	}

	/**
	 * Only the container is made visible; the text and image keep whatever visibility they had,
	 * and textBgRes styles the text alone.
	 */
	public void setLeftButtonTxt(String textLeft,
			OnLeftButtonClickListener newLeftListener, Integer textBgRes,
			Integer backgroundResource) {
		mLLLeft.setVisibility(View.VISIBLE);

		if (null != textLeft)
			mTVLeftTxt.setText(textLeft);
		if (null != newLeftListener)
			onLeftButtonClickListener = newLeftListener;
		if (null != textBgRes)
			mTVLeftTxt.setBackgroundResource(textBgRes);
		if (null != backgroundResource)
			mLLLeft.setBackgroundResource(backgroundResource);
	}

	public void setRightButton(String textRight, int imgResource,
			onRightButtonClickListener newRightListener,
			Integer backgroundResource) {
		mLLRight.setVisibility(View.VISIBLE);
		mTVRightTxt.setVisibility(View.VISIBLE);
		if (null != textRight)
			mTVRightTxt.setText(textRight);
		// A zero resource is skipped here, so the right image keeps its earlier picture.
		if (imgResource != 0)
			mIVRightImag.setImageResource(imgResource);
		if (null != newRightListener)
			onRightButtonClickListener = newRightListener;
		if (null != backgroundResource)
			mLLRight.setBackgroundResource(backgroundResource);
	}
	/**
	 * Same as the left version: the drawable goes on the image view's background and the text is
	 * hidden.
	 */
	@SuppressLint("NewApi")
	public void setRightButtonBg(Context context,int backgroungResouse, onRightButtonClickListener newRightListener) {
		mLLRight.setVisibility(View.VISIBLE);

		mTVRightTxt.setVisibility(View.GONE);
		Drawable d = context.getResources().getDrawable(backgroungResouse);
        mIVRightImag.setBackground(d);
		if (null != newRightListener)
			onRightButtonClickListener = newRightListener;
	}
	/**
	 * Image-only variant for the right side, hiding the text.
	 */
	public void setRightButtonImg(int imgResource, onRightButtonClickListener newRightListener, Integer backgroundResource) {
		mLLRight.setVisibility(View.VISIBLE);
		mTVRightTxt.setVisibility(View.GONE);
		mIVRightImag.setImageResource(imgResource);
		
		if (null != newRightListener)
			onRightButtonClickListener = newRightListener;
		if (null != backgroundResource)
			mLLRight.setBackgroundResource(backgroundResource);
	}

	public void setRightButtonTxt(String textRight,
			onRightButtonClickListener newRightListener, Integer textBgRes,
			Integer backgroundResource) {
		mLLRight.setVisibility(View.VISIBLE);
		// Unlike the left text setter, this hides the right image so only the text shows.
		mIVRightImag.setVisibility(View.GONE);
		if (null != textRight)
			mTVRightTxt.setText(textRight);
		if (null != newRightListener)
			onRightButtonClickListener = newRightListener;
		if (null != textBgRes)
			mTVRightTxt.setBackgroundResource(textBgRes);
		if (null != backgroundResource)
			mLLRight.setBackgroundResource(backgroundResource);
	}

	/**
	 * Takes a string resource id and always shows the title.
	 */
	public void setTitle(int stringId) {
		mTVTitle.setVisibility(View.VISIBLE);
		mTVTitle.setText(stringId);
	}

	public void setTitle(String title) {
		mTVTitle.setVisibility(View.VISIBLE);
		// A null title still makes the title visible but keeps its earlier text.
		if (null != title)
			mTVTitle.setText(title);
	}
	/**
	 * 设置标题栏颜色
	 * 
	 * @param color
	 */
	public void setTitleBackground(int color) {
		// Colours the whole bar layout; nothing happens if that layout was not found.
		if (mTitle != null) {
			mTitle.setBackgroundColor(color);
		}
	}
	/**
	 * Shows the line under the title and always sets its text, even when the argument is null.
	 */
	public void setTitleBottom(String titleBootom){
		mTVTitleBottom.setVisibility(VISIBLE); 
		mTVTitleBottom.setText(titleBootom);
	}

}
