/*
 * Binds FileItem objects into grid cells that show a name, a file or folder icon and, for apps, a
 * status badge. bindFileItem first hides all three images, then shows only what the item needs.
 * Folders get one of five folder drawables, chosen by storage type, iconResId and the local flag.
 * Files get their images from FileIconHelper and, when the item is an AppUpdateStatus, a badge
 * from updateAppState. Subclasses run this binding first and then add their own views.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.tv.business.app.AppUpdateStatus;
import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.FileIconHelper;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.StorageType;
import com.obdevo.tv.kls.R;

import java.util.List;

public class FileGridAdapter extends BaseListAdapter {
	/**
	 * One helper per adapter, which fills the icon and iconApk views on each file bind.
	 */
	private FileIconHelper fileIconHelper;
	
	public FileGridAdapter(Context context) {
		super(context);
		
		fileIconHelper = new FileIconHelper();
	}

	@Override
	public void bindView(int position, Object holder, Object item) {
		bindFileItem(position, (FileHolder) holder, (FileItem) item);
	}

	@Override
	public Object newHolder(View view) {
		return createHolder(view);
	}
	
	@Override
	public void setItems(List items) {
		super.setItems(items);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.file_grid_item, parent, false);
	}

	public FileHolder createHolder(View view) {
		FileHolder holder = new FileHolder(this);
		holder.icon = (ImageView)view.findViewById(R.id.file_item_icon);			//文件项图标
		holder.iconApk = (ImageView)view.findViewById(R.id.file_item_icon_apk);
		holder.name = (TextView)view.findViewById(R.id.file_item_name);
		holder.state = (ImageView)view.findViewById(R.id.file_item_state);			//文件项状态图标
		
		return holder;
	}
	
	public void bindFileItem(int position, FileHolder holder, FileItem item) {
		// An item without a path or a file name is not bound at all.
		if(holder != null && item != null && item.filePath != null && item.fileName != null) {
			// Hiding everything first lets each branch turn on only the views it uses, so a reused
			// cell never keeps an earlier item's icon or badge.
			hideIcons(holder);
			// Shows mimeType whenever it is non-empty and falls back to fileName otherwise; for
			// example, fileName a.mp4 with an empty mimeType shows a.mp4.
			holder.name.setText(TextUtils.isEmpty(item.mimeType)? item.fileName: item.mimeType);
			//设置文件或文件夹图标
			if(item.isDirectory) {
				//设置文件夹图标
				setViewVisibility(holder.icon, View.VISIBLE);
				
				// An SMB path overrides every other folder rule and always gets the LAN folder
				// drawable.
				boolean lanFolder = FileHelper.getStorageType(item.filePath) == StorageType.SMB;
				if(lanFolder) {
					holder.icon.setImageResource(R.drawable.file_icon_lanfolder);
				}
				else if(item.iconResId > 0){
					if(item.local) {
						holder.icon.setImageResource(R.drawable.file_icon_folder_h);
					}
					else {
						holder.icon.setImageResource(R.drawable.file_icon_folder);
					}
				}
				else {
					if(item.local) {
						holder.icon.setImageResource(R.drawable.file_icon_folder_n_h);
					}
					else {
						holder.icon.setImageResource(R.drawable.file_icon_folder_n);
					}
				}
			}
			else {
				//设置文件图标
				fileIconHelper.updateIcon(item, holder.icon, holder.iconApk);
				if(item instanceof AppUpdateStatus) {
					//设置应用状态图标
					updateAppState(holder, (AppUpdateStatus)item);
				}
			}
		}
	}
	
	
	/**
	 * 更新应用的状态图标
	 * 
	 * @param holder
	 * @param item
	 */
	private void updateAppState(FileHolder holder, AppUpdateStatus item) {
		setViewVisibility(holder.state, View.VISIBLE);
		// Install, New and Old each set a badge background; any other status hides the badge
		// again.
		switch (item.status) {
		case Install:
			holder.state.setBackgroundResource(R.drawable.apk_state_installed);
			break;

		case New:
			holder.state.setBackgroundResource(R.drawable.apk_state_new);
			break;

		case Old:
			holder.state.setBackgroundResource(R.drawable.apk_state_old);
			break;

		default:
			setViewVisibility(holder.state, View.GONE);
			break;
		}
	}
	
	/**
	 * 隐藏文件项的所有图标
	 * 
	 * @param holder
	 */
	private void hideIcons(FileHolder holder) {
		if(holder != null) {
			setViewVisibility(holder.icon, View.GONE);
			setViewVisibility(holder.iconApk, View.GONE);
			setViewVisibility(holder.state, View.GONE);
		}
	}
}
