/*
 * List rows with a selection mark. Both newHolder and createHolder go through createSelectHolder,
 * which gets a FileListHolder from the parent class and copies its views into a
 * FileSelectListHolder. Binding runs the full list binding, sets the mark from the selected flag,
 * and then hides the separator that the parent binding may have shown.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.kls.R;

public class FileSelectListAdapter extends FileListAdapter {
	public FileSelectListAdapter(Context context) {
		super(context);
	}

	@Override
	public Object newHolder(View view) {
		return createSelectHolder(view);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.file_select_list_item, parent, false);
	}
	
	@Override
	public FileHolder createHolder(View view) {
		return createSelectHolder(view);
	}

	public FileListHolder createSelectHolder(View view) {
		// super.createHolder is required to reach FileListAdapter's version; calling createHolder
		// here would come back to this class and recurse without end.
		FileSelectListHolder holder = new FileSelectListHolder(this, (FileListHolder) super.createHolder(view));
		holder.selectIcon = (ImageView)view.findViewById(R.id.file_select);
		return holder;
	}
	
	@Override
	public void bindFileItem(int position, FileHolder holder, FileItem item) {
		super.bindFileItem(position, holder, item);
		FileSelectListHolder contentHolder = (FileSelectListHolder)holder;
		if(item.selected) {
			contentHolder.selectIcon.setImageResource(R.drawable.selected);
		}
		else {
			contentHolder.selectIcon.setImageResource(R.drawable.select);
		}
		
		//至少一定要保证列表的分割线不显示
		setViewVisibility(contentHolder.separator, View.GONE);
	}
}
