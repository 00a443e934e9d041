/*
 * Drives a cleaning screen through the manager's states: scanning, review of scanned tasks,
 * cleaning, and results, with an optional deep clean of outdated big files. initViews binds every
 * panel and starts a Scan step; state changes reach onStateChanged through the listener set there,
 * and it shows exactly one of the scan, clean and result panels and spins two ring images while
 * the state is Scanning, Waiting or Cleaning. A detail panel lists one task's remaining items.
 * What the single button does is decided by comparing its label text with string resources, so any
 * code that sets the label also sets the action. On destroy, a non-zero deep-cleaned size starts a
 * background service before the manager is reset.
 */
package com.obdevo.tv.view;

import android.content.Intent;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.umeng.CleanDef$Enter;
import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.business.clean.CleanAction;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanManager;
import com.obdevo.tv.business.clean.CleanManagerListener;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.clean.ManagerState;
import com.obdevo.tv.business.clean.task.Task;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.view.adapter.CleanDetailAdapter;
import com.obdevo.tv.view.adapter.CleanTaskAdapter;
import com.obdevo.tv.view.browse.HoverHighlight;
import com.obdevo.tv.view.dialog.ConfirmDialog;

public class CleanActivity extends BaseTitleActivity implements View.OnClickListener, CleanManagerListener {
	/**
	 * Holds scan and clean progress for this screen; created with the activity and reset in
	 * onDestroy.
	 */
	CleanManager cleanManager = new CleanManager();
	HoverHighlight stateListener = new HoverHighlight(this);
	/**
	 * Both rotations are built lazily on the first startRotateAnim and loop until cleared.
	 */
	private Animation bigRotation;
	private Animation smallRotation;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_clean;
	}

	@Override
	protected void initViews() {
        initButtons();
        // The listener is set before startStep so state changes from the scan can reach
        // onStateChanged.
        cleanManager.setListener(this);
        cleanManager.startStep(CleanAction.Scan);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only when a deep clean freed bytes is BackgroundService started with action 1; a failure
		// to start it is reported, not thrown, so the manager is still reset.
		if(cleanManager.getDeepCleanedSize() > 0) {
			try {
				Intent intent = new Intent(GlobalApplication.appContext, BackgroundService.class);
				intent.putExtra("action", 1);
				GlobalApplication.appContext.startService(intent);
			} catch (Exception e) {
				ErrorReporter.reportIfEnabled(e);
			}
		}

		cleanManager.reset();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause cleared the animations; they restart only if the manager is still busy.
		if (isBusyState()) startRotateAnim();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopRotateAnim();
	}
	
	/**
	 * Waiting counts as busy, and onStateChanged also shows the scanning panel for it.
	 */
	private boolean isBusyState() {
		return cleanManager.getState() == ManagerState.Scanning
				|| cleanManager.getState() == ManagerState.Waiting
				|| cleanManager.getState() == ManagerState.Cleaning;
	}

	private View detailView;
	ListView detailList;

	/**
	 * Detail panel: item clicks, selection and focus changes go to listener objects constructed
	 * with this activity.
	 */
	private void bindDetailViews() {
		//清扫详情
		detailView = findViewById(R.id.detail_view);
		detailList = (ListView)findViewById(R.id.detail_list);
		detailAdapter = new CleanDetailAdapter(this);
		detailList.setAdapter(detailAdapter);
		detailList.setOnItemClickListener(new CleanItemClickListener(this));
		detailList.setOnItemSelectedListener(new CleanItemSelectListener(this));
		detailList.setOnFocusChangeListener(new CleanFocusListener(this));

		detailTitle = (TextView)findViewById(R.id.scan_item_title);
		detailCount = (TextView)findViewById(R.id.scan_item_count);
		detailSize = (TextView)findViewById(R.id.scan_item_size);
		detailPath = (TextView)findViewById(R.id.scan_item_path);
	}

	private void leaveDetailPage() {
	    // Re-applying the current state hides the detail panel and shows that state's panel again;
	    // focus then moves into the panel for Scanned and Cleaned only.
	    onStateChanged(cleanManager.getState());
		if (cleanManager.getState() == ManagerState.Scanned) {
			cleanList.requestFocus();
		} else if (cleanManager.getState() == ManagerState.Cleaned) {
			resultView.requestFocus();
		}
	}
	
	private View cleanView;
	private ListView cleanList;
	private TextView cleanScanSize;
	private TextView cleanScanType;
	private TextView selectSizeTitle;
	private TextView selectSize;

	private void bindCleanViews() {
		//清理项列表
		cleanView = findViewById(R.id.clean_view);
		cleanList = (ListView)findViewById(R.id.clean_list);
		// Scan and clean lists use separate adapter instances over the same manager, each refilled
		// from getCurrentTasks when its panel is shown.
		cleanAdapter = new CleanTaskAdapter(this, cleanManager);
		cleanList.setAdapter(cleanAdapter);
		cleanList.setOnItemClickListener(new CleanTaskClickListener(this));

		cleanScanSize = (TextView)findViewById(R.id.clean_scan_size);
		cleanScanType = (TextView)findViewById(R.id.clean_scan_type);

		selectSizeTitle = (TextView)findViewById(R.id.scan_select_size_title);
		selectSize = (TextView)findViewById(R.id.scan_select_size);
		selectBar = findViewById(R.id.clean_select_bar);
		cleanScanCount = (TextView)findViewById(R.id.clean_scan_count);
	}

	private View resultView;
	private TextView resultSize;
	private TextView resultType;
	private TextView totalCount;
	private View deepBorder;
	private TextView deepSize;
	
	/**
	 * deepBorder is the entry for a deep clean; showCleanedState decides whether it is visible.
	 */
	private void bindResultViews() {
		resultView = findViewById(R.id.result_view);
		resultSize = (TextView)findViewById(R.id.clean_result_size);
		resultType = (TextView)findViewById(R.id.clean_result_type);
		totalCount = (TextView)findViewById(R.id.clean_total_count);
		
		deepBorder = findViewById(R.id.deep_border);
		deepBorder.setOnFocusChangeListener(new CleanStateFocusListener(this));
		deepBorder.setOnClickListener(new CleanClickListener(this));
		deepSize = (TextView)findViewById(R.id.deep_size);
	}
	
	private void bindScanViews() {
		//清扫动画
		scanView = findViewById(R.id.scan_view);
		scanList = (ListView)findViewById(R.id.scan_list);
		scanAdapter = new CleanTaskAdapter(this, cleanManager);
		scanList.setAdapter(scanAdapter);
	}

	private  void initButtons() {
		//标题
		setTitleResId(R.string.clear_category);
		buttonBorder = findViewById(R.id.btn_border);
		buttonBorder.setOnFocusChangeListener(new CleanPanelFocusListener(this));
		buttonBorder.setOnClickListener(this);
		buttonText = (TextView)findViewById(R.id.btn_text);
		bigCycle = (ImageView)findViewById(R.id.big_cycle);
		smallCycle = (ImageView)findViewById(R.id.small_cycle);
		stateText = (TextView)findViewById(R.id.state_text);

		// Every panel must be bound before initViews calls startStep, because each show*State
		// method touches the views of all four panels.
		bindScanViews();
		bindDetailViews();
		bindCleanViews();
		bindResultViews();
		buttonBorder.requestFocus();
	}

	CleanDetailAdapter detailAdapter;

	/**
	 * Flips whether a group is selected, then redraws the detail list, button label and detail
	 * summary; updateDetailInfo reads currentTask, so a task detail must have been opened first.
	 */
	void toggleSelect(CleanGroup group) {
		group.setEnabled(!group.isEnabled());
		detailAdapter.notifyDataSetChanged();
		updateButton();
		updateDetailInfo();
	}

	private TextView detailTitle;
	private TextView detailCount;
	private TextView detailSize;
	private TextView detailPath;

	/**
	 * Shows the path of the group's first item; a null group or a group with no first item clears
	 * the path text.
	 */
	void showItemPath(CleanGroup group) {
		if (group == null) {
			detailPath.setText("");
		} else {
			FolderEntry entry = group.getFirstItem();
			if (entry == null) {
				detailPath.setText("");
			} else {
				detailPath.setText(entry.filePath);
			}
		}
	}

	/**
	 * Task whose items the detail panel shows; set only in showTaskDetail and read by updateButton
	 * and updateDetailInfo.
	 */
	private Task currentTask;

	void showTaskDetail(Task task) {
		// Null tasks, tasks without content and any request while the manager is Cleaning are
		// ignored, so the detail panel never opens during cleaning.
		if (task == null) return;
		
		//task不显示或无内容
		if (!task.hasContent()) return;
		
		if (cleanManager.getState() == ManagerState.Cleaning) return;

		currentTask = task;
		showDetailPage();
	}

	private void createAnimations() {
	    // One full turn around the view's centre every 500 ms at constant speed, repeated without
	    // end; the small ring uses the same settings.
	    bigRotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    bigRotation.setInterpolator(new LinearInterpolator());
	    bigRotation.setDuration(500);
	    bigRotation.setRepeatCount(Animation.INFINITE);
	    smallRotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    smallRotation.setInterpolator(new LinearInterpolator());
	    smallRotation.setDuration(500);
	    smallRotation.setRepeatCount(Animation.INFINITE);
	}

	private void startRotateAnim() {
	    // bigRotation serves as the flag for both animations, since createAnimations always builds
	    // the pair together.
	    if (bigRotation == null) createAnimations();
	    bigCycle.startAnimation(bigRotation);
	    smallCycle.startAnimation(smallRotation);
	}

	private void stopRotateAnim() {
	    bigCycle.clearAnimation();
	    smallCycle.clearAnimation();;
	}

	private void showScanningState() {
	    //清扫动画
		scanView.setVisibility(View.VISIBLE);
		detailView.setVisibility(View.INVISIBLE);
		cleanView.setVisibility(View.INVISIBLE);
		resultView.setVisibility(View.INVISIBLE);
	    stateText.setText(R.string.clean_state_scanning);
	    // Gives the scan adapter the manager's current tasks and redraws; each state method
	    // refreshes its own list the same way.
	    scanAdapter.setItems(cleanManager.getCurrentTasks());
	    scanAdapter.notifyDataSetChanged();
	}

	CleanTaskAdapter scanAdapter;
	private CleanTaskAdapter cleanAdapter;

	/**
	 * Shows the review panel after a scan with the item count, the pending size split into number
	 * and unit, the selected size and the file count.
	 */
	private void showScannedState() {
		scanView.setVisibility(View.INVISIBLE);
		detailView.setVisibility(View.INVISIBLE);
		cleanView.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.INVISIBLE);
		
		stateText.setText(R.string.clean_state_scanned);
		selectBar.setVisibility(View.VISIBLE);
		buttonBorder.setVisibility(View.VISIBLE);
		String countText = String.format(getString(R.string.clean_scan_count_str), cleanManager.getItemCount());
		cleanScanCount.setText(countText);
		// Above zero, the clear label makes onClick start a normal clean; at zero the finish label
		// matches no check in the Scanned branch, so a press leaves the screen.
		if(cleanManager.getTotalSize() > 0) {
			buttonText.setText(R.string.clean_btn_clear);
		} else {
			buttonText.setText(R.string.clean_btn_finish);
		}
		buttonText.setBackgroundColor(getResources().getColor(R.color.clean_btn_enable));

		// formatSizeParts yields a number/unit pair for the two large text views; otherwise 0.00
		// and B are shown.
		String[] parts = formatSizeParts(cleanManager.getPendingSize());
		if(null != parts && parts.length == 2) {
		    cleanScanSize.setText(parts[0]);
		    cleanScanType.setText(parts[1]);
		} else {
			cleanScanSize.setText("0.00");
			cleanScanType.setText("B");
		}
		
		selectSize.setText(Formatter.formatFileSize(this, cleanManager.getTotalSize()));
		selectSizeTitle.setText(String.format(getResources().getString(R.string.clean_select_size_str), cleanManager.getFileCount()));

		cleanAdapter.setItems(cleanManager.getCurrentTasks());
	    cleanAdapter.notifyDataSetChanged();
	}

	private void showCleaningState() {
	    scanView.setVisibility(View.INVISIBLE);
	    detailView.setVisibility(View.INVISIBLE);
	    cleanView.setVisibility(View.VISIBLE);
	    resultView.setVisibility(View.INVISIBLE);
	    // onClick has no case for Cleaning, so presses on the disabled-coloured button do nothing
	    // until the state changes.
	    selectBar.setVisibility(View.INVISIBLE);
		stateText.setText(R.string.clean_state_cleaning);
	    buttonBorder.setVisibility(View.VISIBLE);
	    buttonText.setText(R.string.clean_btn_clearing);
	    buttonText.setBackgroundColor(getResources().getColor(R.color.clean_btn_disable));

	    cleanAdapter.setItems(cleanManager.getCurrentTasks());
        cleanAdapter.notifyDataSetChanged();
	}

	private void showCleanedState() {
	    scanView.setVisibility(View.INVISIBLE);
	    detailView.setVisibility(View.INVISIBLE);
	    cleanView.setVisibility(View.INVISIBLE);
	    resultView.setVisibility(View.VISIBLE);
	    // A deep-cleaned size of zero selects the no-clean message instead of the cleaned one.
	    if(cleanManager.getDeepCleanedSize() == 0) {
	    	stateText.setText(R.string.clean_state_noclean);
	    } else {
			stateText.setText(R.string.clean_state_cleaned);
	    }
	    buttonBorder.setVisibility(View.VISIBLE);
	    buttonText.setText(R.string.clean_btn_finish);
	    buttonText.setBackgroundColor(getResources().getColor(R.color.clean_btn_enable));

		String[] parts = formatSizeParts(cleanManager.getDeepCleanedSize());
		if(null != parts && parts.length == 2) {
			resultSize.setText(parts[0]);
		    resultType.setText(parts[1]);
		} else {
			resultSize.setText("0.00");
		    resultType.setText("B");
		}
		
		totalCount.setText(Formatter.formatFileSize(this, cleanManager.getTotalCleanedSize()));

		// The deep-clean entry appears only when outdated big files amount to more than zero
		// bytes; GONE removes it from the layout.
		long outdatedSize = cleanManager.getSizeOfType(CleanType.BigOutdated);
		if(outdatedSize > 0) {
			deepBorder.setVisibility(View.VISIBLE);
			deepSize.setText(Formatter.formatFileSize(this, outdatedSize));
		} else {
			deepBorder.setVisibility(View.GONE);
		}
	}

	/**
	 * Splits the formatted size by character: letters go to the unit, every other character
	 * (digits, separator, spaces) to the number, and both are trimmed. For "1.50 MB" the loop
	 * builds "1.50 " and "MB", returned as "1.50" and "MB"; a localized unit still counts because
	 * Character.isLetter accepts any script.
	 */
	private String[] formatSizeParts(long size) {
	    String sizeStr = Formatter.formatFileSize(this, size);
	    char[] chars = sizeStr.toCharArray();
	    String part1 = "", part2 = "";
	    for(int i = 0; i < chars.length; i++) {
	        if(Character.isLetter(chars[i])) {
	            part2 += chars[i];
	        } else {
	            part1 += chars[i];
	        }
	    }
	    return new String[] {part1.trim(), part2.trim()};
	}

	private void showDetailPage() {
		if(currentTask == null) {
			Log.e("doDetailPage", "AbsTask == null");
			return;
		}
		
		scanView.setVisibility(View.INVISIBLE);
		detailView.setVisibility(View.VISIBLE);
		cleanView.setVisibility(View.INVISIBLE);
		resultView.setVisibility(View.INVISIBLE);
		// updateButton picks deep clean, clear or back from currentTask, so the detail button's
		// action follows the task type and its getFirstItem value.
		updateButton();
		updateDetailInfo();
		
		CleanType type = currentTask.getType();
		// Lists only the items of this task's type that the manager still holds.
		detailAdapter.setItems(cleanManager.getRemainingItems(type));
		detailAdapter.notifyDataSetChanged();
		detailView.requestFocus();

		// Only AppCache, ApkFile and BigOutdated map to an entry event; other types leave
		// detailName null and nothing is reported.
		String detailName = null;
		switch (type) {
		case AppCache:
			detailName = CleanDef$Enter.AppCacheDetail.name();
			break;
		case ApkFile:
			detailName = CleanDef$Enter.ApkFileDetail.name();
			break;
		case BigOutdated:
			detailName = CleanDef$Enter.BigFileDetail.name();
			break;
		}
		if(null != detailName) {
			AnalyticsHelper.reportEvent("clean1", "Enter", detailName);
		}
	}

	/**
	 * Title comes from the clean adapter's label for currentTask, which must be non-null here.
	 */
	private void updateDetailInfo() {
		detailTitle.setText(cleanAdapter.getTaskTitle(currentTask));
		// The task's getFirstItem value is formatted as a file size here and compared with zero in
		// updateButton.
		detailSize.setText(Formatter.formatFileSize(this, currentTask.getFirstItem()));
		String countText = String.format(getString(R.string.clean_item_count_str), currentTask.getCount());
		detailCount.setText(countText);
	}

	private View buttonBorder;
	private TextView buttonText;
	private ImageView bigCycle;
	private ImageView smallCycle;
	private TextView stateText;

	/**
	 * Deep clean for a BigOutdated task whose getFirstItem is above zero, clear for any other such
	 * task, back otherwise; onClick and onBackPressed read this label back to decide what happens.
	 */
	private void updateButton() {
        buttonBorder.setVisibility(View.VISIBLE);
		if(currentTask != null && currentTask.getFirstItem() > 0){
			if(currentTask.getType() == CleanType.BigOutdated) {
				buttonText.setText(R.string.clean_btn_deep);
			} else {
				buttonText.setText(R.string.clean_btn_clear);
			}
		} else {
			buttonText.setText(R.string.com_back);
		}
		buttonText.setBackgroundColor(getResources().getColor(R.color.clean_btn_enable));
	}
	
	private boolean isDeepCleanButton() {
		// Matches only when the label was set from the same resource, since the text is compared
		// with the current resource string.
		return buttonText.getText().equals(getString(R.string.clean_btn_deep));
	}

	/**
	 * The exit question is skipped when the manager is Finish, or Cleaned with any label but
	 * clear; every other state asks first.
	 */
	private boolean canShowExitDialog() {
		return !(cleanManager.getState() == ManagerState.Finish
				|| (cleanManager.getState() == ManagerState.Cleaned && !isClearButton()));
	}

	private View scanView;
	private ListView scanList;
	private TextView cleanScanCount;

	@Override
	public void onBackPressed() {
		// Back first closes the detail panel; otherwise canShowExitDialog decides between asking
		// and leaving at once.
		if (isDetailVisible()) {
			leaveDetailPage();
		} else if (canShowExitDialog()) {
			final ConfirmDialog dialog = new ConfirmDialog(this, this.getResources().getString(R.string.clean_exit_dialog_str));
			dialog.getConfirmButton().setOnClickListener(new CleanDialogConfirmListener(this, dialog));
			// Focus starts on confirm, so one select press confirms the exit.
			dialog.getConfirmButton().requestFocus();
			dialog.show();
		} else {
			super.onBackPressed();
		}
	}

	private View selectBar;

	/**
	 * Confirm of the exit dialog: stops whatever runs and leaves; onDestroy resets the manager.
	 */
	void confirmClean() {
		cleanManager.stopAll();
		finish();
	}

	/**
	 * The detail panel's visibility is the only signal used for whether the detail page is open.
	 */
	private boolean isDetailVisible() {
		return this.detailView.getVisibility() == View.VISIBLE;
	}
	
	@Override
	public void onStateChanged(ManagerState state) {
		// Animation follows the manager's state as read now, not the state argument.
		if(isBusyState()) {
			startRotateAnim();
		} else {
			stopRotateAnim();
		}
		switch(state) {
		// Waiting shares the scanning panel.
		case Waiting:
		case Scanning:
		    showScanningState();
		    break;
		case Scanned:
		    showScannedState();
		    break;
		case Cleaning:
		    showCleaningState();
		    break;
		// Finish shows the same result panel as Cleaned.
		case Cleaned:
		case Finish:
			showCleanedState();
			break;
		}
	}

	@Override
	public void onTaskChanged(Task task) {
		switch(cleanManager.getState()) {
		case Scanning:
			break;
		}
	}

	/**
	 * The single button acts by state and label: in Scanned it leaves the detail, starts a normal
	 * clean or exits; in Cleaned it starts a deep clean or leaves the detail, or exits when no
	 * detail is open; in Finish it exits. Other states ignore the press.
	 */
	@Override
	public void onClick(View view) {
		switch (cleanManager.getState()) {
		case Scanned:
			if (isDetailVisible() && isBackButton()) {
				leaveDetailPage();
			} else if (isClearButton()) {
				cleanManager.startStep(CleanAction.NormalClean);
			} else {
				// super.onBackPressed skips this class's override, so no exit question is shown.
				super.onBackPressed();
			}
			break;
		case Cleaned:
			if (isDetailVisible()) {
				if (isDeepCleanButton()) {
					cleanManager.startStep(CleanAction.DeeplyClean);
				} else {
					leaveDetailPage();
				}
			} else {
				super.onBackPressed();
			}
			break;
		case Finish:
			super.onBackPressed();
			break;
		}
	}
	
	private boolean isBackButton() {
		return buttonText.getText().equals(getString(R.string.com_back));
	}

	private boolean isClearButton() {
		return buttonText.getText().equals(getString(R.string.clean_btn_clear));
	}
	
}
