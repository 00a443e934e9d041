/*
 * Grid cells with a selection mark. createHolder builds the base holder first and copies its views
 * into a FileSelectHolder, then looks up the select icon. After the normal file binding, the mark
 * shows selected or select according to the item's selected flag.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.kls.R;

public class FileSelectAdapter extends FileGridAdapter {

	public FileSelectAdapter(Context context) {
		super(context);
	}

	@Override
	public Object newHolder(View view) {
		return createHolder(view);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.file_select_item, parent, false);
	}
	
	@Override
	public FileHolder createHolder(View view) {
		// super.createHolder looks up the shared views in this same cell, so file_select_item must
		// contain those ids as well as file_select.
		FileSelectHolder holder = new FileSelectHolder(this, super.createHolder(view));
		holder.selectIcon = (ImageView)view.findViewById(R.id.file_select);
		return holder;
	}
	
	@Override
	public void bindFileItem(int position, FileHolder holder, FileItem item) {
		super.bindFileItem(position, holder, item);
		if(item.selected) {
			((FileSelectHolder)holder).selectIcon.setImageResource(R.drawable.selected);
		}
		else {
			((FileSelectHolder)holder).selectIcon.setImageResource(R.drawable.select);
		}
	}
}
