/*
 * Lists storage volumes as cards and opens the file explorer, LAN or remote screens from them. The
 * first onResume shows the scanning view and loads volumes, while later resumes reload without it;
 * both go through FileListManager with a VolumeListCallback that holds this activity. An
 * ErrorEvent delivered through Otto triggers one reload. addVolumeItem builds one card per volume,
 * setEmptyState switches between the list and the empty view, and isSameVolumes compares two lists
 * by path and total size.
 */
package com.obdevo.tv.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.business.category.FileListManager;
import com.obdevo.tv.business.event.ErrorEvent;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.browse.DeviceType;
import com.obdevo.tv.view.component.RoundProgressBar;
import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.view.model.FileUtils;
import com.obdevo.tv.view.model.VolumeInfo;

import java.util.ArrayList;
import java.util.List;

public class VolumeActivity extends BaseTitleActivity {

	List<VolumeInfo> volumes = new ArrayList<VolumeInfo>();
	
	LinearLayout volumeArea;
	View scanningView;
	
	/**
	 * Stays true until the first onResume, which is the only resume that shows the scanning view.
	 */
	private boolean initialLoad;
	private View volumeView;
	private View emptyView;
	
	/**
	 * These item fields are overwritten by every addVolumeItem call and refer only to the card
	 * added most recently.
	 */
	private View volumeItem;
	private LayoutInflater inflater;
	private RoundProgressBar volumeBar;
	private TextView usedText;
	private TextView allText;
	private TextView nameText;
	private View remoteBtn;
	private ImageView volumeIcon;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_volume;
	}

	@Override
	protected void initViews() {
		volumeArea = (LinearLayout) findViewById(R.id.volume_area);
		scanningView = findViewById(R.id.scanning);
		volumeView = findViewById(R.id.volume_view);
		emptyView = findViewById(R.id.volume_empty);
		setTitleResId(R.string.str_volume);
		initialLoad = true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (initialLoad) {
			initialLoad = false;
			showScanningAndLoadVolumes();
		} else {
			loadVolumes();
		}
	}
	
	void addVolumeItem(Context context ,VolumeInfo volume) {
		inflater = LayoutInflater.from(context);
		volumeItem = inflater.inflate(R.layout.volume_item,null,false);
		volumeItem.setTag(volume);
		// Each card is tagged with its volume and gets click, focus and touch listeners bound to
		// this activity.
		volumeItem.setOnClickListener(new VolumeSourceClickListener(this, volume));
		volumeItem.setOnFocusChangeListener(new VolumeFocusListener(this));
		volumeItem.setOnTouchListener(new VolumeTouchListener(this));
		volumeBar = (RoundProgressBar) volumeItem.findViewById(R.id.item_volume_bar);		
		volumeIcon = (ImageView) volumeItem.findViewById(R.id.item_volume_icon);
		usedText = (TextView) volumeItem.findViewById(R.id.item_volume_used);
		allText = (TextView) volumeItem.findViewById(R.id.item_volume_all);
		nameText = (TextView) volumeItem.findViewById(R.id.item_volume_name);
		remoteBtn = volumeItem.findViewById(R.id.remote_btn);
		// Cards are told apart by display name: only a volume whose name differs from the
		// lan_category string gets the usage ring, the sizes and the remote button. volume.name
		// must not be null here.
		if (!volume.name.equals(GlobalApplication.instance.getString(R.string.lan_category))) {
			volumeBar.setProgress(volume.progress);
			usedText.setVisibility(View.VISIBLE);
			allText.setVisibility(View.VISIBLE);
			// append adds the size after any text the layout already puts in these views.
			usedText.append(volume.usedSize);
			allText.append(volume.totalSize);
			remoteBtn.setTag(volume);
			remoteBtn.setVisibility(View.VISIBLE);
			remoteBtn.setFocusable(true);
			remoteBtn.setOnClickListener(new VolumeRemoteClickListener(this));
		}
		volumeIcon.setImageResource(volume.iconResId);
		nameText.setText(volume.name);	
		// Scaling is applied before the card is added to volumeArea.
		ViewUtils.adaptView(volumeItem);
		volumeArea.addView(volumeItem);
	}
	
	void reportCategory(CategoryType type) {
		AnalyticsHelper.reportEvent("category_index", "index", type.name().toUpperCase());
	}

	final void openCategory(CategoryType type) {
		// For files, the category, the default directory path and the device mode are stored in
		// Prefs before the explorer opens. Only the LAN branch reports analytics, and any other
		// type does nothing.
		if (type == CategoryType.File) {
			try {
				Prefs.putInt("s_category", CategoryType.File.ordinal());
				Prefs.putString("s_exp_cur_file_path", FileUtils.getDefaultDirectory().getPath());
				Prefs.putInt("s_f_m", DeviceType.Normal.ordinal());
				startActivity(new Intent(this, FileExplorerActivity.class));
			} catch (Exception e) {
				ErrorReporter.reportIfEnabled(e);
			}
		} else if (type == CategoryType.Lan) {
			try {
				reportCategory(CategoryType.Lan);
				startActivity(new Intent(this, LanActivity.class));
			} catch (Exception e) {
				ErrorReporter.reportIfEnabled(e);
			}
		} else if (type == CategoryType.Remote) {
			try {
				startActivity(new Intent(this, RemoteActivity.class));
			} catch (Exception e) {
				ErrorReporter.reportIfEnabled(e);
			}
		}
	}

	@com.squareup.otto.Subscribe
    public void onEvent(ErrorEvent error) {
        // The event is marked handled before the reload, so a subscriber that checks the flag
        // afterwards skips it.
        if (!error.getHandled()) {
        	error.markHandled();
        	loadVolumes();
        }
    }	
	private void showScanningAndLoadVolumes() {
		// The scanning view is shown and both the empty view and the list are hidden before
		// loading starts.
		emptyView.setVisibility(View.GONE);
		scanningView.setVisibility(View.VISIBLE);

		volumeView.setVisibility(View.GONE);
		loadVolumes();
	}
	
	private void loadVolumes() {
		FileListManager.getInstance().loadVolumes(new VolumeListCallback(this));
	}
	
	/**
	 * Leaves scanningView unchanged.
	 */
	void setEmptyState(boolean isEmpty) {
		if (isEmpty) {
			emptyView.setVisibility(View.VISIBLE);
			volumeView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			volumeView.setVisibility(View.VISIBLE);
		}
	}	
	
	/**
	 * Lists match only with equal size and, index by index, equal path and totalSize, so order
	 * matters: [A,B] against [B,A] is false, while two empty lists match. The entries in the old
	 * list need non-null path and totalSize.
	 */
	boolean isSameVolumes(List<VolumeInfo> oldv, List<VolumeInfo> newv) {
		if (oldv.size() == newv.size()) {
			if (oldv == newv) {
				return true;
			}
			for (int i=0; i<oldv.size(); i++) {
				if (!oldv.get(i).path.equals(newv.get(i).path) || !oldv.get(i).totalSize.equals(newv.get(i).totalSize)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back action by starting MainActivity and finishing this activity.
		try {
			startActivity(new Intent(this,MainActivity.class));
			finish();
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	
}
