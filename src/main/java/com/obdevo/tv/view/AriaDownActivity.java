/*
 * Shows download tasks on two list pages, active and completed, inside a ViewPager, and refreshes
 * them while the screen is in the foreground. onResume starts a Timer that runs AriaRefreshTask at
 * once and then every 1000 ms, and onPause cancels it, so at most one timer exists at a time.
 * reloadTaskLists asks the download business singleton to load tasks with a callback bound to this
 * activity, but skips the load while the menu dialog is showing. The menu key opens or closes a
 * DownloadMenuDialog for the selected row of the current page. Package-private fields are
 * reachable by the listener, callback and task classes built with this activity.
 */
package com.obdevo.tv.view;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.view.adapter.AriaDownloadAdapter;
import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.view.model.DownloadItem;
import com.obdevo.tv.view.dialog.DownloadMenuDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AriaDownActivity extends BaseTitleActivity {

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_aria_down;
	}

	@Override
	protected void initViews() {
		setTitleResId(R.string.download_category);
		// Creates the adapters that reloadTaskLists checks; until they exist, any reload returns
		// without loading.
		buildListPages();
		showDeviceInfo();
		// Reports the category entry with the upper-cased enum name as its value, so AriaDown is
		// sent as "ARIADOWN".
		AnalyticsHelper.reportEvent("category_index",
				"index",
				CategoryType.AriaDown.name().toUpperCase());
		AriaDownloadBusiness.getInstance().checkService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing runs only between onResume and onPause.
		startRefreshTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopRefreshTimer();
	}

	/**
	 * Menu dialog for one download item; the reference stays non-null if the dialog is closed
	 * other than by the menu key, and isDetailDialogHidden then checks isShowing.
	 */
	private DownloadMenuDialog detailDialog;

	// 处理菜单键
	final boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// Returns true only for a menu key press (ACTION_DOWN); key-up and every other key return
		// false so the caller can handle them.
		boolean bHandle = false;
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (detailDialog != null && detailDialog.isShowing()) {
				detailDialog.dismiss();
				// Clearing the reference lets isDetailDialogHidden report no dialog, so list reloads
				// resume.
				detailDialog = null;
			} else {
				// The page index picks the list, which relies on the order set in buildListPages.
				// getSelectedItem is null when no row is selected, and showDetailDialog then only
				// logs.
				DownloadItem item
					= viewPager.getCurrentItem() == 0 ? (DownloadItem)activeListView.getSelectedItem()
							: (DownloadItem)completedListView.getSelectedItem();
				showDetailDialog(item);
			}
			bHandle = true;
		}
		return bHandle;
	}

	private void buildListPages() {
		inflater = getLayoutInflater();
		listViews = new ArrayList<ListView>();

		activeTab = (TextView) findViewById(R.id.active);
		completedTab = (TextView) findViewById(R.id.completed);

		// Each page inflates its own copy of the same list layout and takes its list_view child,
		// giving two separate lists with their own adapter and listeners.
		activeListView = (ListView) inflater.inflate(
				R.layout.layout_down_listview, null).findViewById(
				R.id.list_view);
		activeAdapter = new AriaDownloadAdapter(this);
		activeListView.setAdapter(activeAdapter);
		activeListView.setOnItemClickListener(new AriaDownItemClickListener(this));
		activeListView.setOnKeyListener(new AriaDownKeyListener(this));

		completedListView = (ListView) inflater.inflate(
				R.layout.layout_down_listview, null).findViewById(
				R.id.list_view);
		completedAdapter = new AriaDownloadAdapter(this);
		completedListView.setAdapter(completedAdapter);
		completedListView.setOnItemClickListener(new AriaCompletedItemClickListener(this));
		completedListView.setOnKeyListener(new AriaCompletedKeyListener(this));

		// Page 0 is the active list and page 1 the completed list.
		listViews.add(activeListView);
		listViews.add(completedListView);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new ListPagerAdapter(listViews));
		viewPager.setOnPageChangeListener(new AriaPageChangeListener(this));
		viewPager.setCurrentItem(0);
		scanningView = findViewById(R.id.scanning);
		// Gives the pager first focus so key navigation starts on the list pages.
		viewPager.requestFocus();
	}

	/**
	 * Null whenever no refresh is scheduled; startRefreshTimer and stopRefreshTimer keep that
	 * rule.
	 */
	private Timer refreshTimer;
	
	final void reloadTaskLists() {
		// Returns without loading until buildListPages has created both adapters.
		if (activeAdapter == null || completedAdapter == null)
			return;

		// Ticks keep arriving while the dialog is open and are skipped; the first tick after it
		// stops showing reloads, however it was closed.
		if (isDetailDialogHidden()) {
			AriaDownloadBusiness.getInstance().loadTasks(new AriaDownListCallback(this));
		}
	}

	private void startRefreshTimer() {
		// Schedules only when no timer exists, so repeated calls never stack timers.
		if (refreshTimer == null) {
			refreshTimer = new Timer();
			// Delay 0 and period 1000 ms: the first run is immediate, then roughly once a second,
			// on the Timer's own background thread.
			refreshTimer.schedule(new AriaRefreshTask(this), 0, 1000);
		}
	}
	
	private void stopRefreshTimer() {
		// 停止刷新
		if (refreshTimer != null) {
			// A cancelled Timer cannot be scheduled again, so the field is cleared and the next
			// onResume creates a fresh one.
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}
	
	void showDetailDialog(DownloadItem item) {
		if (item == null) {
			Log.e("", "showDialog item == null");
			return;
		}
		// Replaces any earlier reference; this new dialog is what handleKeyEvent and
		// isDetailDialogHidden check afterwards.
		detailDialog = new DownloadMenuDialog(this, item);
		detailDialog.show();
	}
	
	private boolean isDetailDialogHidden() {
		// True when no dialog was created, the menu key cleared it, or it was closed another way
		// and no longer shows.
		return detailDialog == null || !detailDialog.isShowing();
	}
	
	/**
	 * Views and adapters below are assigned once in buildListPages and stay for the activity's
	 * life.
	 */
	ListView activeListView;
	ListView completedListView;
	private ViewPager viewPager;
	private LayoutInflater inflater;
	private List<ListView> listViews;
	TextView activeTab;
	TextView completedTab;
	View scanningView;
	AriaDownloadAdapter activeAdapter;
	AriaDownloadAdapter completedAdapter;
}
