/*
 * Shows the detail rows of a clean scan, one row per CleanGroup, with an optional icon, a
 * path-based title, a formatted size and a check mark. bindView hands each item to bindDetailItem,
 * which chooses what to show from the item's concrete type. APK files get an icon through the
 * image loader and a state prefix on the title, app cache entries get their own drawable, and the
 * other supported types hide the icon. The check mark follows isEnabled for every item, whatever
 * its type.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.task.AdLogItem;
import com.obdevo.tv.business.clean.task.ApkItem;
import com.obdevo.tv.business.clean.task.AppCacheItem;
import com.obdevo.tv.business.clean.task.AppRemainItem;
import com.obdevo.tv.business.clean.task.AppRubbishItem;
import com.obdevo.tv.business.clean.task.OutdatedItem;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ImageLoaderUtils;

public class CleanDetailAdapter extends BaseListAdapter {
	private DisplayImageOptions displayOptions;
	public CleanDetailAdapter(Context context) {
		super(context);
		
		// Shared by all APK rows: the APK file icon is shown while loading, for an empty path and
		// on failure, and loaded bitmaps are kept in memory.
		displayOptions = new DisplayImageOptions.Builder()
		.displayer(new SimpleBitmapDisplayer())  
		.showImageOnLoading(R.drawable.file_icon_apk)
		.showImageForEmptyUri(R.drawable.file_icon_apk)
		.showImageOnFail(R.drawable.file_icon_apk)
		.cacheInMemory(true)
		.considerExifParams(true).build();
	}

	@Override
	public void bindView(int position, Object holder, Object item) {
		bindDetailItem(position, (CleanDetailHolder) holder, (CleanGroup) item);
	}

	public Object newHolder(View view) {
		return createHolder(view);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.clean_detail_item, parent, false);
	}
	
	public CleanDetailHolder createHolder(View view) {
		CleanDetailHolder holder = new CleanDetailHolder(this);
		holder.icon = (ImageView)view.findViewById(R.id.item_icon);
		holder.selectIcon = (ImageView)view.findViewById(R.id.item_select);
		holder.title = (TextView)view.findViewById(R.id.item_title);
		holder.size = (TextView)view.findViewById(R.id.item_size);
		
		return holder;
	}
	
	public void bindDetailItem(int position, CleanDetailHolder holder, CleanGroup item) {
		// Each branch sets the icon visibility itself, so a view last bound to an APK row does not
		// keep that icon when it shows a path-only type.
		if(item instanceof OutdatedItem) {
			OutdatedItem tempItem = (OutdatedItem)item;
			holder.icon.setVisibility(View.GONE);
			holder.title.setText(tempItem.getPath());
			// formatFileSize turns the byte count into readable text, so 1536 bytes shows as
			// roughly 1.5 KB; the exact wording depends on the locale.
			holder.size.setText(Formatter.formatFileSize(GlobalApplication.instance, tempItem.totalSize));
			
		}
		else if(item instanceof ApkItem) {
			ApkItem tempItem = (ApkItem)item;
			ImageLoaderUtils.displayFileImage(tempItem.getPath2(), holder.icon, displayOptions);
			holder.icon.setVisibility(View.VISIBLE);
			
			// When getPath returns null or an empty string, the title falls back to the version
			// name of the APK's AppEntry.
			String title = tempItem.getPath();
			if(TextUtils.isEmpty(title)) {
				title = tempItem.getAppEntry().versionName;
			}
			
			// The state text is prepended to the title, so a New item shows the
			// clean_apk_state_new string followed by the path; a priority outside the four cases
			// leaves the title without a prefix.
			switch(tempItem.priority){
			case New:
				title = GlobalApplication.instance.getString(R.string.clean_apk_state_new) + title;
				break;
			case Old:
				title = GlobalApplication.instance.getString(R.string.clean_apk_state_old) + title;
				break;
			case Normal:
				title = GlobalApplication.instance.getString(R.string.clean_apk_state_normal) + title;
				break;
			case Install:
				title = GlobalApplication.instance.getString(R.string.clean_apk_state_install) + title;
				break;
			default:
				break;
			}
			
			holder.title.setText(title);
			holder.size.setText(Formatter.formatFileSize(GlobalApplication.instance, tempItem.totalSize));
		}
		else if(item instanceof AppCacheItem) {
			AppCacheItem tempItem = (AppCacheItem)item;

			// The drawable comes from the item itself rather than the image loader, so no
			// placeholder or memory cache is involved for cache rows.
			holder.icon.setImageDrawable(((AppCacheItem) item).getIcon());
			holder.icon.setVisibility(View.VISIBLE);
			holder.title.setText(tempItem.getPath());
			holder.size.setText(Formatter.formatFileSize(GlobalApplication.instance, tempItem.totalSize));
		}
		else if(item instanceof AppRubbishItem) {
			AppRubbishItem tempItem = (AppRubbishItem)item;
			holder.icon.setVisibility(View.GONE);
			holder.title.setText(tempItem.getPath());
			holder.size.setText(Formatter.formatFileSize(GlobalApplication.instance, tempItem.totalSize));
		}
		else if(item instanceof AdLogItem) {
			AdLogItem tempItem = (AdLogItem)item;
			holder.icon.setVisibility(View.GONE);
			holder.title.setText(tempItem.getPath());
			holder.size.setText(Formatter.formatFileSize(GlobalApplication.instance, tempItem.totalSize));
		}
		else if(item instanceof AppRemainItem) {
			AppRemainItem tempItem = (AppRemainItem)item;
			holder.icon.setVisibility(View.GONE);
			holder.title.setText(tempItem.getPath());
			holder.size.setText(Formatter.formatFileSize(GlobalApplication.instance, tempItem.totalSize));
		}
		
		// Applied to every item after the type branches: list_checked when the item is enabled,
		// list_check otherwise.
		if(item.isEnabled()) {
			holder.selectIcon.setImageResource(R.drawable.list_checked);
		}
		else {
			holder.selectIcon.setImageResource(R.drawable.list_check);
		}
	}
}
