/*
 * Chooser dialog for opening a file. It shows the file's icon, name, size, type and description,
 * lists installed apps that can open it, and may suggest a recommended app to download. The
 * constructor builds the views, keeps the activity, intent and file, loads the apps into an
 * adapter whose observer rebuilds the rows, then binds the file info. Choosing an app row starts
 * the intent with that app's component, first saving the mime, scheme and component to the
 * database when the default box is ticked. The recommend button either installs an already
 * downloaded APK or queues a silent download.
 */
package com.obdevo.tv.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.j256.ormlite.dao.Dao;
import com.obdevo.tv.bean.app.RelateInfoBean;
import com.obdevo.tv.bean.cddata.OpenFileBean;
import com.obdevo.tv.business.app.AppEntry;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.category.FileIconHelper;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.FileOpener;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.DownloadTaskInfo;
import com.obdevo.tv.business.download.SilentDownloadManager;
import com.obdevo.tv.business.resdata.OpenFileBusiness;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.ImageLoaderUtils;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.adapter.AppSelectAdapter;

import java.io.File;
import java.util.List;

public class OpenFileDialog extends Dialog {

	private View noneAppLabel;
	private View appListLabel;
	private View recommendLabel;
	
	private ImageView recAppIcon;
	private TextView recAppTitle;
	private TextView recAppDesc;
	private View appDownButton;
	private ImageView fileItemIcon;
	private TextView fileItemName;
	private TextView fileItemExt;
	private TextView fileItemSize;
	private TextView fileItemDesc;
	private View appBackButton;
	private View checkboxLabel;
	/**
	 * Package-private so CheckBoxClickListener can toggle it; read when an app is chosen.
	 */
	CheckBox defaultCheckBox;
	
	private LinearLayout appList;
	
	private FileItem fileInfo;

	/**
	 * Package-private so row click listeners can fetch entries by position.
	 */
	AppSelectAdapter appAdapter;
	/**
	 * Null when no recommendation exists for the file's extension; set in bindFileInfo and read by
	 * installRecommendApp.
	 */
	private OpenFileBean.RecommendAppBean recommendApp;
	
	private Activity activity;
	private Intent intent;
	
	public OpenFileDialog(Activity activity, Intent intent, List<AppEntry> installedApps, FileItem fileInfo) {
		super(activity, R.style.dialog_style);
		
		setContentView(R.layout.dialog_open_file);
		
		// Runs before the fields below are assigned, so it must not read activity, intent or
		// fileInfo.
		initViews();
		
		this.activity = activity;
		this.intent = intent;
		this.fileInfo = fileInfo;
		
		appAdapter = new AppSelectAdapter(activity);
		appAdapter.setItems(installedApps);
		appAdapter.registerDataSetObserver(new AdapterChangeObserver(this));
		
		// Must follow the adapter setup, because bindFileInfo reads the adapter count and fills
		// the rows.
		bindFileInfo();
	}
	
	
	
	private void initViews() {
		
		noneAppLabel = findViewById(R.id.none_app_label);
		appListLabel = findViewById(R.id.app_list_label);
		recommendLabel = findViewById(R.id.recommend_label);
		
		recAppIcon = (ImageView) findViewById(R.id.rec_app_icon);
		recAppTitle = (TextView) findViewById(R.id.rec_app_title);
		recAppDesc = (TextView) findViewById(R.id.rec_app_desc);
		appDownButton = findViewById(R.id.app_down_btn);
		appDownButton.setOnClickListener(new AppDownClickListener(this));
		
		fileItemIcon = (ImageView) findViewById(R.id.file_item_icon);
		fileItemName = (TextView) findViewById(R.id.file_item_name);
		fileItemExt = (TextView) findViewById(R.id.file_item_ext);
		fileItemSize = (TextView) findViewById(R.id.file_item_size);
		fileItemDesc = (TextView) findViewById(R.id.file_item_desc);
		
		appBackButton = findViewById(R.id.app_back_btn);
		appBackButton.setOnClickListener(new BackClickListener(this));
		appList = (LinearLayout) findViewById(R.id.app_list);
		
		defaultCheckBox = (CheckBox) findViewById(R.id.app_def_btn);
		checkboxLabel = findViewById(R.id.checkbox_label);
		checkboxLabel.setOnClickListener(new CheckBoxClickListener(this));
		
		ViewUtils.scaleView(getWindow().getDecorView());
		
		//设置默认焦点
		appListLabel.requestFocus();
	}

	/**
	 * Returns early when there is no recommendation or its URL is already downloading. If a task
	 * for the URL exists and its file is on disk, the APK is installed directly with no analytics
	 * report; otherwise the URL is queued for silent download and the event is reported.
	 */
	final void installRecommendApp() {
		if (recommendApp == null)
			return;
		
		if (DownloadManager.getInstance().isDownloading(recommendApp.packageUrl))
			return;
		
		DownloadTaskInfo downloadTask = DownloadManager
				.getInstance().getTask(recommendApp.packageUrl);
		if (downloadTask != null) {
			// A task whose file is gone falls through to a fresh download.
			File dir = new File(downloadTask.getFilePath());
			if (dir.exists()) {
				FileOpener.installApk(downloadTask.getFilePath());
				return;
			}
		}
		
		
		SilentDownloadManager.getInstance().enqueue(recommendApp.packageUrl, recommendApp.title);
		
		reportRecommend(recommendApp.packageName);
	}
	
	private void reportRecommend(String downloadPkName) {
		AnalyticsHelper.reportEvent("essential",
				"recommend",
				downloadPkName);
	}
	
	/**
	 * Stores the chosen app for this mime type and scheme; database errors are reported and
	 * swallowed, so opening still goes ahead.
	 */
	private void saveRelateInfo(String mime, String scheme, String packageName, String className) {
		try {
			Dao dao = CommonDbHelper
					.getInstance().getDao(RelateInfoBean.class);
			
			RelateInfoBean bean = new RelateInfoBean();
			bean.setMime(mime);
			bean.setScheme(scheme);
			bean.setPackageName(packageName);
			bean.setClassName(className);
			
			dao.create(bean);
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	
	
	/**
	 * A null entry does nothing here, but the row's click listener still closes the dialog.
	 */
	void openWithApp(AppEntry app) {
		if (app != null) {
			// The choice is saved before the launch call is made.
			if (defaultCheckBox.isChecked()) {
				saveRelateInfo(intent.getType(), intent.getScheme(),
						app.packageName, app.subtitle);
			}
			
			FileOpener.startActivityWithComponent(activity, intent,
					app.packageName, app.subtitle);
		}
	}
	
	
	/**
	 * Shows the APK icon while loading, for an empty URL and on failure; images are cached in
	 * memory and on disk.
	 */
	private final DisplayImageOptions displayOptions =
			new DisplayImageOptions.Builder()
				.displayer(new SimpleBitmapDisplayer())
				.showImageOnLoading(R.drawable.file_icon_apk)
				.showImageForEmptyUri(R.drawable.file_icon_apk)
				.showImageOnFail(R.drawable.file_icon_apk)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	
	/**
	 * Maps an extension to a localized category by its MIME prefix, falling back to the raw
	 * extension: a mime of video/mp4 gives the video string, while application/pdf keeps the
	 * extension itself.
	 */
	private String getTypeDescription(String ext) {
		String mime = OpenFileBusiness.getInstance().getMimeTypeByExt(ext);
		
		String s = ext;
		if (mime.startsWith("video")) {
			s = getContext().getString(R.string.dialog_type_video);
		} else if (mime.startsWith("image")) {
			s = getContext().getString(R.string.dialog_type_image);
		} else if (mime.startsWith("text")) {
			s = getContext().getString(R.string.dialog_type_text);
		} else if (mime.startsWith("audio")) {
			s = getContext().getString(R.string.dialog_type_audio);
		}
		return s;
	}
	
	private void bindFileInfo() {
		// With no file, the views stay unbound and the app rows are never built.
		if (fileInfo != null) {
			String ext = PathUtils.getExtension(fileInfo.fileName);
			fileItemIcon.setImageResource(FileIconHelper.getIconRes(ext));
			
			fileItemName.setText(fileInfo.fileName);
			fileItemSize.setText(activity.getString(R.string.open_file_size_title) + "   " + Formatter.formatFileSize(activity, fileInfo.fileSize));
			
			OpenFileBean.FileTypeBean ftb = OpenFileBusiness.getInstance().getFileType(ext);
			if (ftb != null) {
				fileItemDesc.setText(ftb.description);
			} else {
				fileItemDesc.setText(R.string.open_file_desc_none);
			}
			
			fileItemExt.setText(activity.getString(R.string.open_file_ext_title) + "   " + getTypeDescription(ext));
			
			// With apps, the list label shows and the list takes focus; with none, the none label
			// shows instead.
			if (appAdapter.getCount() > 0) {
				appListLabel.setVisibility(View.VISIBLE);
				noneAppLabel.setVisibility(View.GONE);
				appList.requestFocus();
			} else {
				appListLabel.setVisibility(View.GONE);
				noneAppLabel.setVisibility(View.VISIBLE);
			}
			
			recommendApp = OpenFileBusiness.getInstance().getRecommendApp(ext);
			
			// The recommendation is hidden when there is none, when it is already downloading, or
			// when its package is installed.
			if (recommendApp == null
					|| DownloadManager
							.getInstance()
							.isDownloading(recommendApp.packageUrl)
					|| PackageBusiness.getInstance().isInstalled(recommendApp.packageName)) {
				recommendLabel.setVisibility(View.GONE);
			} else {
				recommendLabel.setVisibility(View.VISIBLE);
				ImageLoaderUtils.displayImage(recommendApp.iconUrl, recAppIcon, displayOptions);
				recAppTitle.setText(recommendApp.title);
				recAppDesc.setText(recommendApp.description);
				
				// When the none label is showing and a recommendation is visible, the back button
				// is hidden.
				if (noneAppLabel.getVisibility() == View.VISIBLE) {
					appBackButton.setVisibility(View.GONE);
				}
			}
			
			
			// First build of the rows, so nothing needs clearing.
			refreshAppList(false);
		}
		
		
	}
	
	/**
	 * Adds a row for each adapter entry, gives it a click listener bound to its index, and focuses
	 * the first row. With flushView true the old rows are removed first, so getChildAt returns
	 * null and the adapter builds new views.
	 */
	void refreshAppList(boolean flushView) {
		if (flushView) {
			appList.removeAllViews();
		}
		
		for (int i=0; i<appAdapter.getCount(); i++) {
			View itemView = appAdapter.getView(i, appList.getChildAt(i), appList);
			
			itemView.setOnClickListener(new AppItemClickListener(this, i));
			
			appList.addView(itemView);
			
			if (i == 0) {
				itemView.requestFocus();
			}
		}
	}
}
