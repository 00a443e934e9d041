/*
 * Pager adapter over the activity's pages list, where each page object is its own view.
 * instantiateItem moves a page into the container, detaching it from any former parent first, and
 * ignores failures. destroyItem removes the view at that position.
 */
package com.obdevo.tv.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义Pager的数据绑定
 */
class WeiXinPagerAdapter extends PagerAdapter {
	
	final WeiXinActivity activity;
	/**
	 * Holds the page from the latest instantiateItem call and is overwritten on every call.
	 */
	View currentView;
	
	WeiXinPagerAdapter(WeiXinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {		
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {	
		this.currentView = activity.pages.get(position);				
		try {
			if (currentView.getParent() == null) {
				container.addView(currentView, 0);
			} else {
				ViewGroup parent = (ViewGroup) currentView.getParent();
				parent.removeView(currentView);
				container.addView(currentView, 0);
			}
		}
		catch(Exception e) {
		}
		return currentView;
	}

	
	@Override
	public int getCount() {		
		return activity.pages.size();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {		
		container.removeView(activity.pages.get(position));
	}	
}
