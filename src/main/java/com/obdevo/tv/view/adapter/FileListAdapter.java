/*
 * Extends the grid binding to list rows that add a modified date, a size, a separator and, for
 * folders directly under an SD card volume, a content description. setItems derives pathPrefix
 * from the first item before it stores the list. bindFileItem then uses that prefix to recognise
 * top-level folders. The base binding runs first, then the extra views are hidden and shown again
 * case by case.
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

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.FileIconHelper;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.StorageType;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class FileListAdapter extends FileGridAdapter {
	/** null 表示没有过滤项 */
	protected String pathPrefix;
	private FileIconHelper fileIconHelper2;
	
	public FileListAdapter(Context context) {
		super(context);
		fileIconHelper2 = new FileIconHelper();
	}

	@Override
	public Object newHolder(View view) {
		return createHolder(view);
	}
	
	@Override
	public void setItems(List items) {
		// Reset first, so an empty list, or one whose first item is not on an SD card, carries
		// over no prefix from an earlier list.
		pathPrefix = null;
		
		if(items != null && items.size() > 0) {
			// Only the first item is inspected, and the prefix it yields is used for every row in
			// the list.
			FileItem item = (FileItem) items.get(0);
			StorageType type = FileHelper.getStorageType(item.filePath);
			//如果是SD卡上的文件，我们需要把前缀提取出来
			if(type == StorageType.SD) {
				String path = CacheCleaner.getVolumePath(item.filePath);
				if(!TextUtils.isEmpty(path)) {
					// A separator is appended when it is missing, so /mnt/sdcard becomes
					// /mnt/sdcard/ and stripping the prefix leaves a path relative to the volume
					// root.
					if(path.endsWith(File.separator)) {
						pathPrefix = path;
					}
					else {
						pathPrefix = path + File.separator;
					}
				}
			}
		}
		
		super.setItems(items);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.file_list_item, parent, false);
	}
	
	@Override
	public FileHolder createHolder(View view) {
		FileListHolder holder = new FileListHolder(this);
		holder.icon = (ImageView)view.findViewById(R.id.file_item_icon);			//文件项图标
		holder.iconApk = (ImageView)view.findViewById(R.id.file_item_icon_apk);
		holder.name = (TextView)view.findViewById(R.id.file_item_name);
		holder.state = (ImageView)view.findViewById(R.id.file_item_state);			//文件项状态图标
		holder.size = (TextView)view.findViewById(R.id.file_item_size);
		holder.date = (TextView)view.findViewById(R.id.file_item_date);
		holder.relateName = (TextView)view.findViewById(R.id.file_item_name_relate);
		holder.separator = (ImageView)view.findViewById(R.id.file_item_separator);
		
		return holder;
	}
	
	@Override
	public void bindFileItem(int position, FileHolder holder, FileItem item) {
		if(holder != null && item != null && item.filePath != null && item.fileName != null) {
			super.bindFileItem(position, holder, item);
			
			FileListHolder contentHolder = (FileListHolder)holder;
			setViewVisibility(contentHolder.separator, View.GONE);
			setViewVisibility(contentHolder.relateName, View.GONE);
			setViewVisibility(contentHolder.size, View.GONE);
			setViewVisibility(contentHolder.date, View.GONE);
			// A timestamp of zero or less leaves the date hidden; any other value is shown as
			// yyyy-MM-dd HH:mm in the default time zone.
			if(item.dateModified > 0) {
				//时间格式化
				Date date = new Date(item.dateModified);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String dateStr = format.format(date);
				contentHolder.date.setText(dateStr);
				setViewVisibility(contentHolder.date, View.VISIBLE);
			}
			
			List<FileItem> items = getItems();
			// Every row except the last shows the separator: with 5 items, positions 0 to 3 show
			// it and position 4 does not.
			if(items != null && items.size() - 1 > position) {
				setViewVisibility(contentHolder.separator, View.VISIBLE);
			}
			
			
			//显示关联的文件名
			if(!item.isDirectory) {
				// Only files show a size, and folders never do.
				String sizeStr = Formatter.formatFileSize(GlobalApplication.instance, item.fileSize); 
				contentHolder.size.setText(sizeStr);
				setViewVisibility(contentHolder.size, View.VISIBLE);
			}
			else if(!TextUtils.isEmpty(pathPrefix)) {
				// If what remains after stripping the prefix equals the file name, the folder lies
				// directly in the volume root; for example, /mnt/sdcard/DCIM becomes DCIM.
				String val = item.filePath.replace(pathPrefix, "");
				if(item.fileName.equals(val)) {
					String desc = FileHelper.getFileContentDescription(item.fileName);
					if(!TextUtils.isEmpty(desc)) {
						contentHolder.relateName.setText(desc);
						setViewVisibility(contentHolder.relateName, View.VISIBLE);
					}
				}
			}
		}
	}
}
