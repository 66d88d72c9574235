/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * ViewPager and returns that same view as the page key, and destroyItem removes it.
 * isViewFromObject then matches by identity, so every page's key is its own view.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	// 界面列表
	private List<View> views;

	public ViewListPagerAdapter(List<View> lists) {
		views = lists;
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));
	}

	
	public int getCount() {
		return  views.size();
	}

	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));         
         return views.get(position);
	}

	
	public boolean isViewFromObject(View container, Object object) {
        return (container == object);
	}   
}
