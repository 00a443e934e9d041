/*
 * Starts one silent download: creates or reuses the progress dialog with the item's name, then
 * asks DownloadService with action 2 to fetch the URL.
 */
package com.obdevo.tv.business.download;

import android.content.Intent;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.dialog.SilentDownDialog;

class StartTaskRunnable implements Runnable {
	final SilentDownloadManager outer;
	final SilentDownloadItem task;
	
	StartTaskRunnable(SilentDownloadManager outer, SilentDownloadItem task) {
		this.outer = outer;
		this.task = task;
	}
	
	@Override
	public void run() {
		// The first item creates the dialog and the watcher timer; later items only retitle the
		// dialog and reset its bar to 0.
		if (outer.dialog == null) {
			// 显示进度条
			outer.dialog = SilentDownDialog.showSilentDialog(GlobalApplication.context, String.format(GlobalApplication.context.getString(R.string.silent_down_tip), task.name));
			
			// 计时器
			outer.startTimer();
		} else {
			outer.dialog.setMessage(String.format(GlobalApplication.context.getString(R.string.silent_down_tip), task.name));
			outer.dialog.setProgress(0);
		}
		
		// The save path is derived from the URL by getSavePath.
		String dir = outer.getSavePath(task.url);
		
		// 开始下载
		Intent intent = new Intent(GlobalApplication.context, DownloadService.class);
		intent.putExtra("down_action", 2);
		intent.putExtra("down_url", task.url);
		intent.putExtra("down_path", dir);
		GlobalApplication.context.startService(intent);
	}
	
}
