/*
 * Runnable that looks up a string resource when run and passes the text to ToastUtil.showToast.
 */
package com.obdevo.tv.util;

import com.obdevo.tv.GlobalApplication;

final class ResourceToastTask implements Runnable{
	
	final int resId;
	
	ResourceToastTask(int resourceId){
		resId = resourceId;
	}
	
	@Override
	public void run() {
		ToastUtil.showToast(GlobalApplication.instance.getResources().getString(resId));
	}

}
