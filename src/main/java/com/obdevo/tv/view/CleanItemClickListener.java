/*
 * Clicking a row of the clean list toggles the selection of the CleanGroup at that position,
 * looked up in the activity's detail adapter rather than in the AdapterView.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.tv.business.clean.CleanGroup;

class CleanItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CleanActivity activity;
	
	CleanItemClickListener(CleanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		CleanGroup group = (CleanGroup) activity.detailAdapter.getItem(position);			
		activity.toggleSelect(group);
	}
}
