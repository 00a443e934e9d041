/*
 * Bottom-anchored action menu for one download item. The buttons shown and the one that takes
 * focus depend on the task's state: running or pending shows pause, paused shows start, and failed
 * or succeeded shows neither. A successful task also swaps the help button for clear-completed.
 * Button clicks go to small listener classes that call back into this dialog's package-private
 * methods, which act on the task through the download business and mostly dismiss the menu. Delete
 * actions first open a confirmation dialog whose confirm listener holds both dialogs.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdevo.tv.business.download.DownloadState;
import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.DownloadGuideActivity;
import com.obdevo.tv.view.FileExplorerActivity;
import com.obdevo.tv.view.browse.DeviceType;
import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.view.model.DownloadItem;

public class DownloadMenuDialog extends Dialog implements View.OnFocusChangeListener {

	private View pauseButton;
	private View startButton;
	private View openButton;
	private View deleteButton;
	private View helpButton;
	private View clearCompleteButton;
	/**
	 * Item this menu acts on; it is package-private so the delete confirm listener can reach its
	 * task.
	 */
	DownloadItem item;
	
	
	
	public DownloadMenuDialog(Context context, DownloadItem item) {
		super(context, R.style.dialog_nodim_style);
		
		Window window = getWindow();
        // Anchor the dialog to the bottom of the screen
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.slide_down_anim);
		
		// Must be assigned before initViews, because bindButtons reads item.task's state.
		this.item = item;
		
		
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.layout_down_menu);
		bindButtons();
		
		ViewUtils.scaleView(getWindow().getDecorView());
	}
	
	private void bindButtons() {
		pauseButton = findViewById(R.id.btn_pause);
		pauseButton.setOnFocusChangeListener(this);
		pauseButton.setOnClickListener(new PauseClickListener(this));
		
		startButton = findViewById(R.id.btn_start);
		startButton.setOnFocusChangeListener(this);
		startButton.setOnClickListener(new StartClickListener(this));
		
		openButton = findViewById(R.id.btn_open);
		openButton.setOnFocusChangeListener(this);
		openButton.setOnClickListener(new OpenFileClickListener(this));
		
		deleteButton = findViewById(R.id.btn_delete);
		deleteButton.setOnFocusChangeListener(this);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		
		helpButton = findViewById(R.id.btn_help);
		helpButton.setOnClickListener(new HelpClickListener(this));
		helpButton.setOnFocusChangeListener(this);
		
		clearCompleteButton = findViewById(R.id.btn_clear_complete);
		clearCompleteButton.setOnFocusChangeListener(this);
		clearCompleteButton.setOnClickListener(new ClearCompleteClickListener(this));
		
		// Only a successful task offers clearing completed downloads; every other state shows help
		// instead.
		if (item.task.getState() == DownloadState.Success) {
			helpButton.setVisibility(View.GONE);
			clearCompleteButton.setVisibility(View.VISIBLE);
		} else {
			helpButton.setVisibility(View.VISIBLE);
			clearCompleteButton.setVisibility(View.GONE);
		}
		
		// Any state not listed here leaves each button at its layout visibility and requests no
		// focus.
		switch (item.task.getState()) {
		case Running:
		case Pending:
			pauseButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);
            openButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            pauseButton.requestFocus();
			break;
		case Fail:
		case Success:
			pauseButton.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            openButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            // Failed and successful tasks focus the open button, since pause and start are both
            // hidden.
            openButton.requestFocus();
			break;
		case Paused:
			pauseButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            startButton.requestFocus();
			break;
		}
	}
	
	/**
	 * Opens a confirm dialog whose confirm button deletes this menu's task; the menu stays open
	 * beneath it until that confirm runs.
	 */
	final void showDeleteTaskConfirm() {
		ConfirmDialog d = new ConfirmDialog(getContext(), getContext().getString(R.string.down_delete_task_tip));
		d.getConfirmButton().setOnClickListener(new DeleteTaskConfirmListener(this, d));
		d.show();
		// Focus is requested after show, so the confirm button starts out focused.
		d.getConfirmButton().requestFocus();
	}
	
	
	/**
	 * Closes the menu first. When the task has a file path, it stores the browse mode, category
	 * and path in preferences and starts the file explorer; an empty or null path only logs.
	 */
	final void openFileLocation() {
		dismiss();
		String filePath = item.task.getFilePath();
		
		if (TextUtils.isEmpty(filePath)) {
			Log.e("", "item.info.getFilePath() is null");
			return;
		}
		
		
		try {
			// Enums are stored by ordinal, so reordering DeviceType or CategoryType changes what
			// is saved; all three values are written before the activity starts.
			Prefs.put("s_f_m", DeviceType.Down.ordinal());
			Prefs.put("s_category", CategoryType.File.ordinal());
			Prefs.put("s_exp_cur_file_path", filePath);
			
			
			Intent intent = new Intent(getContext(), FileExplorerActivity.class);
			// The dialog accepts any Context, and starting an activity from a non-activity context
			// requires NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		} catch (Exception e) {
			// Failures here, including preference writes, are reported rather than thrown.
			ErrorReporter.reportIfEnabled(e);
		}
	}
	
	final void startTask() {
		AriaDownloadBusiness.getInstance().stopTask(item.task);
		dismiss();
	}
	
	final void pauseTask() {
		AriaDownloadBusiness.getInstance().pauseTask(item.task);
		dismiss();
	}
	
	/**
	 * Leaves the menu open behind the guide activity; a failure to start it is reported, not
	 * thrown.
	 */
	final void openDownloadGuide() {
		try {
			Intent intent = new Intent(getContext(), DownloadGuideActivity.class);
			getContext().startActivity(intent);
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	
	/**
	 * Same pattern as showDeleteTaskConfirm, but confirming deletes all completed tasks and closes
	 * only the prompt, leaving this menu open.
	 */
	final void showDeleteAllConfirm() {
		ConfirmDialog d = new ConfirmDialog(getContext(), getContext().getString(R.string.delete_all_task_tip));
		d.getConfirmButton().setOnClickListener(new DeleteAllConfirmListener(this, d));
		d.show();
		d.getConfirmButton().requestFocus();
	}
	
	
	
	/**
	 * Shared by every menu button: gaining focus applies the hover drawable, and losing it resets
	 * the background to transparent.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			v.setBackgroundResource(R.drawable.hover_item);
		} else {
			v.setBackgroundColor(Color.TRANSPARENT);
		}
	}

}
