/*
 * A GridView that is measured with an at-most height limit, so inside a scrolling parent it grows
 * to fit all its rows instead of scrolling by itself.
 */
package com.selnorex.gzsj_internalversion.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {
	 public ExpandGridView(Context context) {
	      super(context);
	   }
	 

	   public ExpandGridView(Context context, AttributeSet attrs) {
	      super(context, attrs);
	   }

	   // 以最大高度测量，使 GridView 完整展开，不再自身滚动
	   @Override
	   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	      int mode = MeasureSpec.AT_MOST;
	      // This value equals Integer.MAX_VALUE >> 2, which keeps the size clear of the two high
	      // bits where MeasureSpec packs the mode.
	      int expandSpec = MeasureSpec.makeMeasureSpec(536870911, mode);
	      super.onMeasure( widthMeasureSpec, expandSpec);
	   }
}
