/*
 * Click on a source volume. The item whose name equals the LAN label string opens the LAN
 * category, and any other item sets the current directory and opens the file category.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.view.model.FileUtils;
import com.obdevo.tv.view.model.VolumeInfo;

import java.io.File;

/**
 * 处理源文件夹被单击(点击或者遥控器的选择事件)
 */
class VolumeSourceClickListener implements View.OnClickListener {
	
	final VolumeActivity activity;
	final VolumeInfo item;
	
	VolumeSourceClickListener(VolumeActivity activity, VolumeInfo item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
		// 局域网分类
		if(item.name.equals(GlobalApplication.instance.getString(R.string.lan_category))) {
			activity.openCategory(CategoryType.Lan);
		}
		// 否则表示是文件目录
		else {
			// 浏览目录
			FileUtils.setCurrentDirectory(new File(((VolumeInfo)view.getTag()).path));
			activity.openCategory(CategoryType.File);
		}
	}
	
}
