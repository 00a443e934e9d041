/*
 * A dialog with a title, message, progress bar and percentage text, built from its own layout and
 * style. setProgress moves the bar and queues a message for ProgressHandler. The handler then
 * redraws the percentage from the bar, so the text changes after the handler runs, not inside
 * setProgress.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;

import java.text.NumberFormat;

/**
 * 自定义的dialog
 */
public class ProgressDialog extends Dialog {

	/**
	 * Package-private, like progressText and percentFormat, so that ProgressHandler can read them.
	 */
	ProgressBar progressBar;
	TextView progressText;
	private Button cancelButton;
	private TextView titleView;
	private TextView messageView;
	NumberFormat percentFormat;
	
	private ProgressHandler handler;


	public ProgressDialog(Context context) {
		super(context,R.style.dialog_style);
		setContentView(R.layout.process_dialog);
		initPercentFormat();
		initViews();
	}

	private void initViews() {
		progressText = (TextView) findViewById(R.id.progress_text);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		handler = new ProgressHandler(this);
		ViewUtils.adaptView(getWindow().getDecorView());
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		
	}
	
	public String getMessage(){
		CharSequence messageCS = messageView.getText();
		return messageCS != null ? messageCS.toString() : null;
	}
	
	public void setMessage(CharSequence message){
		messageView.setText(message);
	}
	
	public void setProgress(int progress){
		progressBar.setProgress(progress);
		sendProgressUpdate();
	}
	
	private void initPercentFormat(){
		percentFormat = NumberFormat.getPercentInstance();
		// Zero fraction digits rounds to whole percents; for example, 0.456 shows as 46% in an
		// English locale.
		percentFormat.setMaximumFractionDigits(0);
	}
	
	private void sendProgressUpdate() {
		// Sending nothing while a message 0 is still queued merges rapid setProgress calls into
		// one text update, which reads the latest bar value.
		if(handler != null && !handler.hasMessages(0)) {
			handler.sendEmptyMessage(0);
		}
	}
	
	public Button getCancelButton(){
		return cancelButton;
	}

}
