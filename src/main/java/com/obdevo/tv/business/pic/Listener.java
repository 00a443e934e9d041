/*
 * Callback with one no-argument method, onComplete, returning nothing.
 */
package com.obdevo.tv.business.pic;

public interface Listener {

	void onComplete();

}
