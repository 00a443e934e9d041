package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.tv.business.clean.CleanManager;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.clean.ManagerState;
import com.obdevo.tv.business.clean.TaskState;
import com.obdevo.tv.business.clean.task.Task;
import com.obdevo.tv.kls.R;

public class CleanTaskAdapter extends BaseListAdapter {
	/**
	 * Read on every bind, so when the manager's state changes the rows only reflect it once they
	 * are bound again.
	 */
	private CleanManager cleanManager;
	
	public CleanTaskAdapter(Context context, CleanManager cleanManager) {
		super(context);
		this.cleanManager = cleanManager;
	}

	@Override
	public void bindView(int position, Object holder, Object item) {
		bindTaskItem(position, (CleanTaskHolder) holder, (Task) item);
	}

	public Object newHolder(View view) {
		return createHolder(view);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.clean_task_item, parent, false);
	}

	public CleanTaskHolder createHolder(View view) {
		CleanTaskHolder holder = new CleanTaskHolder(this);
		
		holder.count = (TextView)view.findViewById(R.id.item_count);
		holder.detail = (ImageView)view.findViewById(R.id.item_detail);
		holder.state = (TextView)view.findViewById(R.id.item_state);
		holder.title = (TextView)view.findViewById(R.id.item_title);
		
		return holder;
	}
	
	public void bindTaskItem(int position, CleanTaskHolder holder, Task item) {
		if(holder != null && item != null) {
			holder.title.setText(getTaskTitle(item));
			if(item.getState() == TaskState.Doing) {
				if(item.isLeaf()) {
					holder.state.setText(R.string.clean_state_cleaning);
				}
				else {
					holder.state.setText(R.string.clean_state_scanning);
				}
				holder.count.setText("");
			}
			else if(item.getState() == TaskState.ToDo) {
				if(item.isLeaf()) {
					holder.state.setText(R.string.clean_task_wait_clean);
				}
				else {
					holder.state.setText(R.string.clean_task_wait_scan);
				}
				holder.count.setText("");
			}
			else {
				// clean_item_count_str serves as a format pattern with the count boxed as an
				// Integer, so a count of 12 fills its placeholder with 12; without content the
				// count stays empty.
				if(item.hasContent())
					holder.count.setText(String.format(getContext().getString(R.string.clean_item_count_str), Integer.valueOf(item.getCount())));
				else
					holder.count.setText(""); 
				// The value from getFirstItem is treated as a byte count and formatted like a file
				// size.
				holder.state.setText(Formatter.formatFileSize(getContext(), item.getFirstItem()));
			}
			// The detail image appears only once the manager is Scanned and the task has content.
			// INVISIBLE rather than GONE keeps the image's space in the row.
			if(cleanManager.getState() == ManagerState.Scanned && item.hasContent()) {
				holder.detail.setVisibility(View.VISIBLE);				
			}
			else {
				holder.detail.setVisibility(View.INVISIBLE);
			}
		}
	}

	public String getTaskTitle(Task task) {
		CleanType type = task.getType();
		// Starts empty, so a type that matches no branch yields an empty title.
		String title = "";
		if(type == CleanType.AppCache)
			//当前的任务是清理系统缓存
			title = getContext().getString(R.string.clean_process_system_cache);
		else if(type == CleanType.ApkFile)
			//当前的任务是清理应用
			title = getContext().getString(R.string.clean_process_app);
		else if(type == CleanType.BigOutdated)
			//当前的任务是清理大文件/过期文件
			title = getContext().getString(R.string.clean_process_deep);
		else if(type == CleanType.AppRemain)
			//当前的任务是清理软件残留
			title = getContext().getString(R.string.clean_process_soft);
		else if(type == CleanType.AdLog)
			//当前的任务是清理应用日志
			title = getContext().getString(R.string.clean_process_log);
		else if(type == CleanType.Memory)
			//当前的任务是加速内存
			title = getContext().getString(R.string.clean_process_memory);
		else if(type == CleanType.AppRubbish)
			//当前的任务是清理垃圾
			title = getContext().getString(R.string.clean_process_rubbish);
		else if(type == CleanType.AdLog)
			//当前的任务是清理广告
			title = getContext().getString(R.string.clean_process_ad);
		
		return title;
	}
}
