/*
 * Binds AppEntry items into rows inflated from app_select_item, showing each entry's icon and
 * title. createView inflates a row, newHolder wraps it in an AppSelectHolder whose icon and name
 * views are looked up once, and bindView casts the holder and item back to those types before
 * copying the entry's drawable and title into them.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.tv.business.app.AppEntry;
import com.obdevo.tv.kls.R;

/**
 * 应用程序列表视图的适配器
 */
public class AppSelectAdapter extends BaseListAdapter {

	public AppSelectAdapter(Context context) {
		super(context);
	}

	@Override
	public void bindView(int position, Object holder, Object item) {
		// Both casts require every item in this adapter to be an AppEntry and every holder to come
		// from createHolder; anything else throws ClassCastException.
		bindItem(position, (AppSelectHolder) holder, (AppEntry) item);
	}

	public Object newHolder(View view) {
		return createHolder(view);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.app_select_item, parent, false);
	}

	public AppSelectHolder createHolder(View view) {
		AppSelectHolder holder = new AppSelectHolder(this);
		holder.icon = (ImageView)view.findViewById(R.id.item_icon);
		holder.name = (TextView)view.findViewById(R.id.item_name);
		
		return holder;
	}
	
	public void bindItem(int position, AppSelectHolder holder, AppEntry item) {
		holder.icon.setImageDrawable(item.icon);
		holder.name.setText(item.title);
	}
	
}
