/*
 * Click on a remote volume item: reports the Remote category, sets FileUtils' current directory to
 * the path from the view's tag, then opens the Remote category. The tag must hold a VolumeInfo.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.view.model.FileUtils;
import com.obdevo.tv.view.model.VolumeInfo;

import java.io.File;

/**
 * 处理远程目录项被单击(点击或者遥控器的选择事件)
 */
class VolumeRemoteClickListener implements View.OnClickListener {
	
	final VolumeActivity activity;

	VolumeRemoteClickListener(VolumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reportCategory(CategoryType.Remote);
		// 浏览目录
		FileUtils.setCurrentDirectory(new File(((VolumeInfo)v.getTag()).path));
		activity.openCategory(CategoryType.Remote);
	}
}
