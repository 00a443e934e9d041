/*
 * Binds MenuItem objects into popup menu rows, copying each item's icon and title into the row's
 * image and name views. createHolder returns null for a null view, and bindItem returns early when
 * the holder or the item is null, so such rows are left unfilled.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.model.MenuItem;

public class PopupMenuAdapter extends BaseListAdapter {

	public PopupMenuAdapter(Context context) {
		super(context);
	}

	@Override
	public void bindView(int position, Object holder, Object item) {
		bindItem(position, (PopupMenuHolder) holder, (MenuItem) item);
	}

	@Override
	public Object newHolder(View view) {
		return createHolder(view);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.popup_menu_item, parent, false);
	}
	
	public PopupMenuHolder createHolder(View view) {
		if(view == null) {
			return null;
		}
		PopupMenuHolder holder = new PopupMenuHolder(this);
		
		// Looked up once per row, so later binds only set the content of these views.
		holder.icon = (ImageView)view.findViewById(R.id.image);
		holder.name = (TextView)view.findViewById(R.id.name);
		
		return holder;
	}
	
	public void bindItem(int position, PopupMenuHolder holder, MenuItem item) {
		if(holder == null || item == null) {
			return ;
		}
		
		holder.icon.setImageDrawable(item.getIcon());
		holder.name.setText(item.getTitle());
	}
	


}
