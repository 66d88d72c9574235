/*
 * Inflates a layout into a given FrameLayout at full size, records the screen dimensions, then
 * calls the initui hook so subclasses can set up widgets. layoutInflater is static, so each new
 * instance replaces the one shared by all instances.
 */
package com.selnorex.pad.frame.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BaseViewHelper{
public int displayWidth;
public int displayHeight;
public Context context;
public static LayoutInflater layoutInflater;
public View view;
	
	@SuppressWarnings("deprecation")
	public BaseViewHelper(FrameLayout layout,Context context,int layoutId)
	{				
		FrameLayout.LayoutParams layoutParams_contain= new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);				
		this.view=FrameLayout.inflate(context, layoutId, null);			
		layout.addView(this.view,layoutParams_contain);	

		this.context=context;
		layoutInflater=LayoutInflater.from(this.context);				
		// initDisplay runs first so initui can use displayWidth and displayHeight, and the
		// inflated view is already attached by then.
		initDisplay();
		initui();
	}
	
	@SuppressWarnings("deprecation")
	private void initDisplay()
	{
		WindowManager wm= (WindowManager)this.view.getContext().getSystemService(Context.WINDOW_SERVICE);	        
		this.displayWidth=wm.getDefaultDisplay().getWidth();
		this.displayHeight=wm.getDefaultDisplay().getHeight();
	}
	public void initui()
	{

	}

}
