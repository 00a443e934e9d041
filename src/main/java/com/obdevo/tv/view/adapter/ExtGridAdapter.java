/*
 * Fills grid cells from ExtGridItem objects, each with a poster, a small overlay icon and a name.
 * When the item carries a local drawable, that drawable becomes the poster and the icon is fetched
 * from iconUrl. Otherwise the poster itself is fetched from posterUrl through the image loader.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ImageLoaderUtils;

public class ExtGridAdapter extends BaseListAdapter {
	private DisplayImageOptions displayOptions;
	public ExtGridAdapter(Context context) {
		super(context);
		
		// Used for both poster and icon loads: ext_loading is shown while loading, for an empty
		// URL and on failure, and results are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
		.displayer(new SimpleBitmapDisplayer())  
		.showImageOnLoading(R.drawable.ext_loading)
		.showImageForEmptyUri(R.drawable.ext_loading)
		.showImageOnFail(R.drawable.ext_loading)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true).build();
	}

	@Override
	public void bindView(int position, Object holder, Object item) {
		bindGridItem(position, (ExtGridHolder) holder, (ExtGridItem) item);
	}

	@Override
	public Object newHolder(View view) {
		return createHolder(view);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.ext_grid_item, parent, false);
	}
	
	public ExtGridHolder createHolder(View view) {
		ExtGridHolder holder = new ExtGridHolder(this);
		holder.poster = (ImageView) view.findViewById(R.id.poster);
		holder.icon = (ImageView) view.findViewById(R.id.icon);
		holder.name = (TextView) view.findViewById(R.id.name);
		
		return holder;
	}
	
	
	public void bindGridItem(int position, ExtGridHolder holder, ExtGridItem item) {
		if(holder != null && item != null) {
			// Items with a null or empty name are skipped, and the cell's views are left
			// unchanged.
			if(!TextUtils.isEmpty(item.name)) {
				// The icon starts hidden and becomes visible only when the item has both a
				// drawable and an iconUrl.
				holder.icon.setVisibility(View.GONE);
				if(item.icon != null) {
					holder.poster.setImageDrawable(item.icon);
					if(item.iconUrl != null) {
						ImageLoaderUtils.displayImage(item.iconUrl, holder.icon, displayOptions);
						holder.icon.setVisibility(View.VISIBLE);
					}
				}
				else {
					ImageLoaderUtils.displayImage(item.posterUrl, holder.poster, displayOptions);
				}
				holder.name.setText(item.name);
			}
		}
	}
}
