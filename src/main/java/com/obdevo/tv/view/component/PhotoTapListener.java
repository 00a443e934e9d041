package com.obdevo.tv.view.component;

import android.view.View;

import uk.co.senab.photoview.k;

class PhotoTapListener implements k {

	final PhotoFragment fragment;

	PhotoTapListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Any tap counts as completion; skipped once the fragment has dropped its listener.
	 */
	@Override	
	public void a(View view, float x, float y) {
		if (fragment.listener != null) {
			fragment.listener.onComplete();
		}
	}

}
