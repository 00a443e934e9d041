/*
 * Applies a new volume list to the activity and hides the scanning view. Null or empty input
 * switches to the empty state. Otherwise the volume area is rebuilt, but only when the list
 * differs from the current one, and focus is then requested for it.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.view.model.VolumeInfo;

import java.util.List;

/**
 * 刷新卷目录列表的回调
 */
class VolumeListCallback implements ResultCallback<List<VolumeInfo>> {

	final VolumeActivity activity;
	
	VolumeListCallback(VolumeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(List<VolumeInfo> newVolumes) {
		// Serializes calls on this callback instance so two results cannot interleave a rebuild.
		synchronized(this) {
			if(activity.scanningView.getVisibility() == View.VISIBLE) {
				activity.scanningView.setVisibility(View.GONE);
			}
			if(newVolumes == null || newVolumes.size() == 0) {
				activity.setEmptyState(true);
			}
			else {
				activity.setEmptyState(false);
				// 避免完全相同结果下的重复添加操作
				if(!activity.isSameVolumes(activity.volumes, newVolumes)) {
					activity.volumes = newVolumes;
					// 清空目录列表
					activity.volumeArea.removeAllViews();
					// 重新添加目录项
					for(VolumeInfo volume : activity.volumes) {
						activity.addVolumeItem(activity, volume);
					}
					// 刷新显示
					activity.volumeArea.postInvalidate();
					// 保证获取焦点
					activity.volumeArea.requestFocus();	
				}
			}
		}
	}
}
