/*
 * Splits a download list into finished tasks (state Success) and all others, then gives each group
 * to the activity's completed and active adapters. It then swaps the scanning indicator for the
 * two list views. A null result only logs an error and leaves every view as it was.
 */
package com.obdevo.tv.view;

import android.util.Log;
import android.view.View;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.download.DownloadState;
import com.obdevo.tv.view.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表结果回调
 * 使用result集合重新构建“进行中”、“已完成”列表
 */
class AriaDownListCallback implements ResultCallback<List<DownloadItem>> {

	final AriaDownActivity activity;
	
	AriaDownListCallback(AriaDownActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(List<DownloadItem> result) {
		if(result != null) {
			// 分离进行中的下载项和已完成的下载项
			List<DownloadItem> activeList = new ArrayList<DownloadItem>();
			List<DownloadItem> completedList = new ArrayList<DownloadItem>();
			for(DownloadItem downloadItem : result) {
				// Only Success counts as completed; every other state, failed ones included, goes
				// to the active list.
				if(downloadItem.task.getState() == DownloadState.Success) {
					completedList.add(downloadItem);
				}
				else {
					activeList.add(downloadItem);
				}
			}
			activity.activeAdapter.setItems(activeList);
			activity.activeAdapter.notifyDataSetChanged();
			activity.completedAdapter.setItems(completedList);
			activity.completedAdapter.notifyDataSetChanged();
			activity.completedListView.setVisibility(View.VISIBLE);
			activity.activeListView.setVisibility(View.VISIBLE);
			activity.scanningView.setVisibility(View.GONE);
		}
		else {
			Log.e("AriaDownActivity", "发生异常, 此处不能为空");
		}
	}

}
