/*
 * When the clean list gains focus, shows the path of the selected group, using position 0 when
 * nothing is selected (-1). Losing focus clears the path.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.clean.CleanGroup;

class CleanFocusListener implements View.OnFocusChangeListener {	
	final CleanActivity activity;
	
	CleanFocusListener(CleanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			int position = activity.detailList.getSelectedItemPosition();
			if(position<0) { position = 0;}
			// 获取当前选中的清理项并更新显示信息
			CleanGroup item = (CleanGroup) activity.detailAdapter.getItem(position);
			activity.showItemPath(item);	
		}
		else {
			activity.showItemPath(null);
		}
	}
}
