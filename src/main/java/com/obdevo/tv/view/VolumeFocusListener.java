/*
 * Shows the volume_border child of a focused item and makes it invisible on blur, so it keeps its
 * layout space. Items without that child are left alone.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.kls.R;

class VolumeFocusListener implements View.OnFocusChangeListener {
	
	final VolumeActivity activity;
	
	VolumeFocusListener(VolumeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		View border = view.findViewById(R.id.volume_border);
		if(border != null) {
			if(hasFocus) {
				border.setVisibility(View.VISIBLE);
			}
			else {
				border.setVisibility(View.INVISIBLE);
			}
		}
	}

}
