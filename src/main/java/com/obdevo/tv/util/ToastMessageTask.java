/*
 * Runnable that, when run, shows its stored message as a short toast with the application as
 * context.
 */
package com.obdevo.tv.util;

import android.widget.Toast;

import com.obdevo.tv.GlobalApplication;

final class ToastMessageTask implements Runnable{
	final String message;

	ToastMessageTask(String message){
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(GlobalApplication.instance, message, Toast.LENGTH_SHORT).show();
	}

}
