/*
 * Mirrors touch on the volume_border child: down and move show it, up and cancel hide it.
 * Returning false leaves the event unconsumed, so click handling still runs.
 */
package com.obdevo.tv.view;

import android.view.MotionEvent;
import android.view.View;

import com.obdevo.tv.kls.R;

/**
 * 触摸监听，使用边框的显隐表示选中状态
 */
class VolumeTouchListener implements View.OnTouchListener {
	
	final VolumeActivity activity;
	
	VolumeTouchListener(VolumeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		View border = view.findViewById(R.id.volume_border);
		if(border != null) {
			// Any other action leaves the border as it is.
			if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
				border.setVisibility(View.VISIBLE);
			}
			else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				border.setVisibility(View.INVISIBLE);
			}
		}
		
		return false;
	}
	
}
