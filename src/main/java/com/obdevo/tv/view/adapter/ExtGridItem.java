/*
 * Plain data for one grid cell. ExtGridAdapter reads posterUrl, iconUrl, icon and name; it does
 * not read tag.
 */
package com.obdevo.tv.view.adapter;

import android.graphics.drawable.Drawable;

public class ExtGridItem {
	/**
	 * 扩展网格视图的海报的网络图片地址
	 */
	public String posterUrl;
	
	/**
	 * 扩展网格视图的图标的网络图片地址
	 */
	public String iconUrl;
	
	/**
	 * 扩展网格视图的海报图片
	 */
	public Drawable icon;
	
	/**
	 * 扩展网格视图项的显示标题
	 */
	public String name;
	
	/**
	 * 跟扩展网格视图相关联的自定义数据
	 */
	public Object tag;
	
}
