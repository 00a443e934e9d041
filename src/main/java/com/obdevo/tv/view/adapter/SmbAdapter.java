/*
 * List adapter for device entries. Rows are inflated from smb_item, and an SmbHolder caches the
 * name label, the icon and the root view. Binding sets the name and chooses the icon and
 * background from the entry's mounted and removable flags.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.model.DeviceItem;

public class SmbAdapter extends BaseListAdapter<DeviceItem, SmbHolder>{
	public SmbAdapter(Context context) {
		super(context);
	}

	@Override
	public SmbHolder createHolder(View view) {
		return buildHolder(view);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.smb_item, parent,false);
	}

	@Override
	public void bindView(int pos, SmbHolder holder, DeviceItem model) {
		bindItem(pos,holder,model);
	}

	public SmbHolder buildHolder(View view){
		SmbHolder holder = new SmbHolder(this);
		holder.nameText = (TextView)view.findViewById(R.id.item_smb_name);
		holder.iconView = (ImageView)view.findViewById(R.id.item_smb_icon);
        holder.root = view;

		return holder;
	}

	public void bindItem(int pos,SmbHolder holder, DeviceItem model){
		// A null holder or item, or an item with an empty name, returns before any view is
		// touched.
		if(holder == null || model == null || TextUtils.isEmpty(model.name)){
			return;
		}

		holder.nameText.setText(model.name);
        // A mounted entry always gets the add-device icon and background, whether or not it is
        // removable. An unmounted entry gets the normal background, with a lock icon only when it
        // is removable.
        if(model.mounted){
            holder.iconView.setImageResource(R.drawable.smb_add_device);
            holder.root.setBackgroundResource(R.drawable.smb_add_bg);
        }
        else {
            holder.root.setBackgroundResource(R.drawable.smb_bg);
            if(model.removable){
                holder.iconView.setImageResource(R.drawable.smb_lock);
            }
            else {
                holder.iconView.setImageResource(R.drawable.smb);
            }
        }
	}
}
