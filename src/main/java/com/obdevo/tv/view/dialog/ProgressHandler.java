/*
 * Handles ProgressDialog's update messages by showing progress over max as a bold, whole-number
 * percentage in the dialog's progress text.
 */
package com.obdevo.tv.view.dialog;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import java.lang.ref.WeakReference;

class ProgressHandler extends Handler {
	WeakReference<ProgressDialog> progressRef;


	ProgressHandler(ProgressDialog dialog) {
		// Held weakly so a queued message does not keep a closed dialog alive; once it is
		// collected, handleMessage returns early.
		this.progressRef = new WeakReference<ProgressDialog>(dialog);
	}


	@Override
	public void handleMessage(Message msg) {
		ProgressDialog dialog = progressRef.get();
		if (dialog == null) {
			return;
		}

		int progress = dialog.progressBar.getProgress();
		int max = dialog.progressBar.getMax();
		if (dialog.percentFormat != null) {
			// For example, progress 30 of max 200 gives 0.15, shown as 15%; converting to double
			// avoids integer division to 0.
			double percent = (double) progress / (double) max;
			String percentString = dialog.percentFormat.format(percent);
			SpannableString tmp = new SpannableString(percentString);
			tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			dialog.progressText.setText(tmp);
		} else {
			dialog.progressText.setText("");
		}
	}
	
}
