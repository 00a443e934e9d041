/*
 * Sends any tap on the photo to the owning fragment's listener.onComplete. The field is read on
 * each tap, so a destroyed fragment's nulled listener is skipped.
 */
package com.obdevo.tv.view.component;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

	final PhotoFragment fragment;

	PhotoTapListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override	
	public void onViewTap(View view, float x, float y) {
		if (fragment.listener != null) {
			fragment.listener.onComplete();
		}
	}

}
