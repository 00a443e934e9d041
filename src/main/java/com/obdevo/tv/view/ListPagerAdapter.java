/*
 * Pager adapter over a fixed list of ListViews, where each page object is the list view itself.
 * isViewFromObject therefore compares by identity, destroyItem removes the view it receives, and
 * the count follows the list size.
 */
package com.obdevo.tv.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obdevo.tv.util.ErrorReporter;

import java.util.List;

/**
 * 用以控制屏幕滚动的PagerAdapter
 * 使用list存储页面,通过instantiateItem()初始化页面
 */
class ListPagerAdapter extends PagerAdapter { 
	private List<ListView> pages; // 内存中页面集合
	  
	@Override 
	public Object instantiateItem(ViewGroup container, int position) { 
		return addPage(container, position);
	}
	
	/** 
	 * 传入页面集合
	 * 注意：不能传入null，否则会抛出空指针异常
	 * @param pages List<ListView>页面集合
	 */ 
	public ListPagerAdapter(List<ListView> pages) { 
	  this.pages = pages; 
	} 
	
	@Override 
	public int getCount() { 
	  return pages.size(); 
	} 
	
	/** 
	 * 向Pager中添加页面 
	 * @param viewGroup 容器 
	 * @param position 要添加的位置 
	 * @return 返回添加的页面 
	 */ 
	public View addPage(ViewGroup viewGroup, int position) { 
		try {
		  // A view may have only one parent, so a page still attached elsewhere is detached before
		  // it is inserted at index 0; adding it while attached would throw.
		  if(pages.get(position).getParent() == null) {
		          viewGroup.addView(pages.get(position), 0); 
		      } else {
		          ((ViewGroup)pages.get(position).getParent()).removeView(pages.get(position));  
		          viewGroup.addView(pages.get(position), 0);  
		      }
		}
		catch(Exception e) {
			// Failures are reported and swallowed, and the page is still returned even if it was
			// not added.
			ErrorReporter.reportIfEnabled(e);
		}
	  return pages.get(position);  
	} 
	
	/** 
	 * 从Pager中移除页面 
	 * @param viewGroup 容器 
	 * @param position 要移除页面的位置 
	 */ 
	@Override 
	public void destroyItem(ViewGroup viewGroup, int position, Object object) { 
	  viewGroup.removeView((View)object);  
	} 
	
	@Override 
	public boolean isViewFromObject(View view, Object object) { 
		return view == object; 
	}
}
