/*
 * Updates the shown path as the selection moves, but only while the detail list has focus, which
 * matches the focus listener. When nothing is selected the path is cleared.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.tv.business.clean.CleanGroup;

class CleanItemSelectListener implements AdapterView.OnItemSelectedListener {
	final CleanActivity activity;
	
	CleanItemSelectListener(CleanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		if(activity.detailList.isFocused()) {
			// 获取当前选中的清理项并更新显示信息
			CleanGroup item = (CleanGroup) activity.detailAdapter.getItem(position);
			activity.showItemPath(item);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		activity.showItemPath(null);
	}
}
