/*
 * Connects a file list view to the local, LAN (SMB) and category loaders and to the
 * FileTaskManager task runner. It tracks what is being shown (a category type, a path or bucket,
 * and a device source mode), chooses a sort order and starts the matching load. It turns clicks,
 * back presses and menu actions into navigation, selection changes, or copy, cut, delete, rename
 * and unzip tasks. Shared state is the current list, whose items carry their own selected flags,
 * the select-mode flag, and a static clipboard with its pending operation type. New lists arrive
 * through updateFileList, which holds them back while updates are locked or select mode is on;
 * progress dialogs made by showMessage are refreshed by updateProgress and updateProgressCount
 * from the task manager's state.
 */
package com.obdevo.tv.view.browse;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.category.FileCategoryManager;
import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.FileListManager;
import com.obdevo.tv.business.category.FileListView;
import com.obdevo.tv.business.category.FileOpener;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.category.StorageType;
import com.obdevo.tv.business.fileop.ActionType;
import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.business.fileop.SourceEntry;
import com.obdevo.tv.business.fileop.TaskProgress;
import com.obdevo.tv.business.fileop.TaskState;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.business.gpk.GpkLoader;
import com.obdevo.tv.business.pic.PicOpenManager;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.LanFileOperator;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.umeng.ZipDef;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.view.VolumeActivity;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.dialog.FileInfoDialog;
import com.obdevo.tv.view.dialog.ProgressDialog;
import com.obdevo.tv.view.model.CategoryType;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件浏览与文件操作的交互中心
 */
public class FileInteractionHub {
	/** 需要处理的数据版本 */
	private boolean pendingDataUpdate;

	/**
	 * Receives lists and select-mode changes, and supplies the activity that every dialog and the
	 * action menu are built on.
	 */
	FileListView view;
	/**
	 * Starts as File and decides which loader reload uses and how currentPath is read: a real path
	 * for File and Lan, and for categories either empty at the root or a bucket name.
	 */
	CategoryType viewType = CategoryType.File;
	/**
	 * Written through setCurrentPath, so each change is also stored in Prefs.
	 */
	String currentPath;
	/**
	 * The path passed to openCategory; in Down mode goBack stops climbing once currentPath equals
	 * it.
	 */
	private String rootPath;
	/**
	 * Set by openCategory to the resolved path, or for Lan to the SMB root; goBack treats
	 * currentPath equal to it as the top, and USB reloads pass it as the bucket.
	 */
	private String currentName;
	/**
	 * The list last installed by updateFileList; selection is kept in each item's selected flag
	 * rather than in a separate set.
	 */
	List<FileItem> fileList = new ArrayList<FileItem>();
	/**
	 * Mirrors the value last sent to view.setSelectMode; while true, clicks toggle items and
	 * incoming lists are held back.
	 */
	private boolean selectMode;
	/**
	 * Holds the one progress dialog that updateProgress and updateProgressCount refresh;
	 * showConfirmDialog replaces it and dismissProgressDialog sets it to null.
	 */
	private ProgressDialog progressDialog;
	private FileInfoDialog infoDialog;
	private ActionMenu actionMenu;

	/**
	 * Static, so it outlives this hub just like the clipboard; isCutMode reads it when pasting and
	 * setClipboard reads it to pick the copy or cut toast.
	 */
	static ActionType pendingOperation;
	// 为什么要静态
	/** 剪贴板中的文件 */
	static ArrayList<FileItem> clipboard = new ArrayList<FileItem>();

	/**
	 * Normal by default; Usb turns off select mode in categories, back navigation and the action
	 * menu, and Down limits goBack to rootPath.
	 */
	private DeviceType sourceMode = DeviceType.Normal;

	public FileInteractionHub(FileListView view) {
		this.view = view;
	}

	final FileTaskManager getOperationManager() {
		return FileTaskManager.getInstance();
	}

	/**
	 * APK lists always sort by date and category roots by name; everything else uses the user's
	 * key, e.g. Image with currentPath "" sorts by name while Image inside "Camera" uses
	 * AppSettings.getSortKey().
	 */
	private SortType getSortType() {
		SortType sortType;
		if (isCategoryView()) {
			if (isApkCategory()) {
				sortType = SortType.date;
			} else {
				if (isAtCategoryRoot()) {
					sortType = SortType.name;
				} else {
					sortType = AppSettings.getSortKey();
				}
			}
		} else {
			sortType = AppSettings.getSortKey();
		}
		return sortType;
	}

	/**
	 * 加载完成后需要选中的条目名
	 */
	String pendingSelectName;

	Thread loadThread;

	/**
	 * A new poller thread starts only when none exists or the last one has ended, so repeated
	 * calls never run two pollers at once.
	 */
	final void startProgressPoll() {
		if (loadThread == null || !loadThread.isAlive()) {
			loadThread = new Thread(new ProgressPollTask(this));
			loadThread.start();
		}
	}

	/**
	 * Hands the hub to a runnable through GlobalApplication.post and returns at once;
	 * postScanUpdate below does the same with another runnable.
	 */
	final void postRefresh() {
		GlobalApplication.post(new PasteResultRunnable(this));
	}

	Thread refreshThread;

	/**
	 * Same guard as startProgressPoll but with its own thread field, so this thread and the
	 * progress poller can run side by side.
	 */
	final void startScanThread() {
		if (refreshThread == null || !refreshThread.isAlive()) {
			refreshThread = new Thread(new PollRunnable(this));
			refreshThread.start();
		}
	}

	final void postScanUpdate() {
		GlobalApplication.post(new OpenFileRunnable(this));
	}

	/**
	 * File and Lan reload their current path; categories in USB mode load by currentName as the
	 * bucket, all other categories go through loadContent.
	 */
	public void reload() {
		if (CategoryType.File == getViewType()) {
			loadLocalFiles();
		} else if (CategoryType.Lan == getViewType()) {
			loadLanFiles();
		} else {
			if (getSourceMode() == DeviceType.Usb) {
				loadByPath(this.currentName);
			} else {
				loadContent();
			}
		}
	}

	/**
	 * Set when a file is opened from the APK category; onReturnFromApk reloads once and clears it,
	 * so a return without such an open does nothing.
	 */
	private boolean pendingApkOpen;

	/**
	 * 打开关联的apk后回调
	 */
	public void onReturnFromApk() {
		if (pendingApkOpen) {
			reload();
			pendingApkOpen = false;
		}
	}

	/**
	 * File and Lan show the raw path; Image and Video inside a bucket append it, e.g. Image with
	 * currentPath "Camera" gives viewType.toString() + " - Camera"; other categories show the type
	 * alone.
	 */
	public String getTitle() {
		String title;
		if (viewType == CategoryType.File || viewType == CategoryType.Lan) {
			title = currentPath;
		} else {
			if (isMediaCategory()) {
				if (TextUtils.isEmpty(currentPath)) {
					title = viewType.toString();
				} else {
					title = viewType.toString() + " - " + currentPath;
				}
			} else {
				title = viewType.toString();
			}
		}
		return title;
	}

	public String getCurrentPath() {
		return currentPath;
	}

	/**
	 * Every change is written to Prefs, including "" at category roots.
	 */
	void setCurrentPath(String path) {
		currentPath = path;
		Prefs.putString("s_exp_cur_file_path", path);
	}

	public boolean isMediaCategory() {
		return viewType == CategoryType.Image || viewType == CategoryType.Video;
	}

	public String getCurrentName() {
		return currentName;
	}

	public CategoryType getViewType() {
		return viewType;
	}

	/**
	 * True for every type other than File and Lan, including Apk, Music and Office.
	 */
	public boolean isCategoryView() {
		return viewType != CategoryType.File
				&& viewType != CategoryType.Lan;
	}

	public boolean isApkCategory() {
		return viewType == CategoryType.Apk;
	}

	/**
	 * 取出当前加载的数据并根据pos取出选中项
	 */
	public FileItem getFile(int position) {
		// A bad position makes get throw; the exception is reported and swallowed so callers such
		// as onFileClick receive null.
		FileItem file = null;
		try {
			if (fileList != null) {
				file = fileList.get(position);
			}
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
		return file;
	}

	/**
	 * A null type is ignored; otherwise rootPath and viewType are set first, currentName and
	 * currentPath are set per type, and reload runs with the new state.
	 */
	public void openCategory(CategoryType categoryType, String path) {
		if (categoryType != null) {
			rootPath = path;
			viewType = categoryType;
			switch (categoryType) {
			// Apk and the media types start at their category root, shown by an empty currentPath.
			case Apk: {
				currentName = CacheCleaner.resolvePath(path);
				setCurrentPath("");
			}
				break;
			case File: {
				currentName = CacheCleaner.resolvePath(path);
				setCurrentPath(path);
			}
				break;
			case Music:
			case Video:
			case Image: {
				currentName = CacheCleaner.resolvePath(path);
				setCurrentPath("");
			}
				break;
			// currentName and currentPath both become the SMB root, which goBack uses to stop at
			// the top of the share.
			case Lan: {
				currentName = SmbManager.getInstance().getHelper(path)
						.getRootPath();
				setCurrentPath(currentName);
			}
				break;
			// Office and any other type keep the previous currentName and currentPath.
			default:
				break;
			}
			reload();
		}
	}

	public boolean isCutMode() {
		return pendingOperation == ActionType.CUT;
	}

	private void loadLanFiles() {
		refreshLan(true);
	}

	/**
	 * Lists currentPath over SMB with the current sort; loadLanFiles always passes true for
	 * clearConnections.
	 */
	void refreshLan(boolean clearConnections) {
	    SmbManager.getInstance().listFiles(currentPath, 
	            getSortType(),
	            new AddConnectionCallback(
	                            this, clearConnections));
	}

	/**
	 * Steps back before the toast; at the LAN root goBack leaves the path as it is.
	 */
	final void onAuthError() {
		goBack();
		ToastUtil.showToastResource(R.string.smb_add_dialog_auth_error);
	}

	public void loadLocalFiles() {
		FileListManager.getInstance().loadFiles(currentPath, getSortType(), null,
				new FileListCallback(this));
	}

	/**
	 * File and Lan map to null, and a null type makes loadByPath, loadContent and setClipboard
	 * skip their category work.
	 */
	public FileCategory toMediaType(CategoryType type) {
		FileCategory mediaType = null;
		switch (type) {
		case Apk:
			mediaType = FileCategory.Apk;
			break;
		case File:
			break;
		case Lan:
			break;
		case Music:
			mediaType = FileCategory.Audio;
			break;
		case Video:
			mediaType = FileCategory.Video;
			break;
		case Image:
			mediaType = FileCategory.Image;
			break;
		case Office:
			mediaType = FileCategory.Office;
			break;
		}
		return mediaType;
	}

	public void loadByPath(String bucket) {
		FileCategory mediaType = toMediaType(getViewType());
		if (mediaType != null) {
			FileCategoryManager.getInstance().loadByType(mediaType,
					getSortType(), bucket, new ListPageCallback(this));
		}
	}

	/**
	 * Media categories not in USB mode load either the bucket list at the root or one bucket's
	 * contents; non-media categories and USB mode load the whole type sorted by date, whatever the
	 * user setting.
	 */
	public void loadContent() {
		FileCategory mediaType = toMediaType(getViewType());
		if (mediaType != null) {
			if (isMediaCategory() && getSourceMode() != DeviceType.Usb) {
				if (isAtCategoryRoot()) {
					FileCategoryManager.getInstance().loadFiltered(mediaType,
							getSortType(), null, new ListRefreshCallback(this));
				} else {
					ResultCallback callback = new ResultCallbackListener(this);
					// Inside a bucket currentPath is the bucket name, with a source mark added by
					// onFileClick for Video that must be removed before the lookup.
					String bucket = this.currentPath;
					// 去掉标题中附加的来源标记后得到bucket
					boolean isLan = false;
					if (!TextUtils.isEmpty(bucket)) {
						String lanMark = GlobalApplication.context
								.getString(R.string.source_mark_lan);
						// The strict length check leaves at least one character; e.g. for a
						// currentPath made of "Movies" followed by the LAN mark, substring keeps
						// currentPath.length() - mark.length() characters, giving "Movies".
						if (lanMark.length() < this.currentPath.length()
								&& bucket.endsWith(lanMark)) {
							bucket = bucket.substring(0,
									this.currentPath.length() - lanMark.length());
							isLan = true;
						}
					}
					// LAN buckets go to LanFileOperator and the rest to FileCategoryManager, whose
					// bucket first loses a trailing local mark if present.
					if (isLan) {
						LanFileOperator.getInstance().loadByBuckets(mediaType,
								getSortType(), new String[] { bucket }, true, callback);
					} else {
						if (!TextUtils.isEmpty(bucket)) {
							String localMark = GlobalApplication.context
									.getString(R.string.source_mark_local);
							if (localMark.length() < this.currentPath.length()
									&& bucket.endsWith(localMark)) {
								bucket = bucket.substring(0,
										this.currentPath.length() - localMark.length());
							}
						}
						FileCategoryManager.getInstance().loadByBuckets(mediaType,
								getSortType(), new String[] { bucket }, true, callback);
					}
				}
			} else {
				FileCategoryManager.getInstance().loadByType(mediaType,
						SortType.date, null, new ListSortCallback(this));
			}
		}
	}

	/**
	 * Both null and "" count as the root.
	 */
	public boolean isAtCategoryRoot() {
		return isCategoryView() && TextUtils.isEmpty(currentPath);
	}

	/**
	 * Builds a fresh ProgressDialog that the user can only leave through its cancel button, and
	 * stores it in progressDialog for the progress updates.
	 */
	private void showConfirmDialog(String msg, String title,
			 View.OnClickListener cancelListener) {
		progressDialog = new ProgressDialog(view.getActivity());

		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.getCancelButton().setOnClickListener(
				cancelListener);

		// An empty message or title leaves the dialog's own text in place.
		if (!TextUtils.isEmpty(msg)) {
			progressDialog.setMessage(msg);
		}
		if (!TextUtils.isEmpty(title)) {
			progressDialog.setTitle(title);
		}
		progressDialog.show();
	}

	/**
	 * Note the swapped order: showConfirmDialog takes the message first, then the title.
	 */
	void showMessage(String title, String message) {
		showConfirmDialog(message, title, new CancelClickListener(this));
	}

	/**
	 * The field is set to null even when the dialog is no longer showing, so later progress
	 * updates skip it; any exception from dismiss is reported and swallowed.
	 */
	final void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = null;
			}
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

	/**
	 * Uses cancel rather than dismiss, so the cancel listener the info dialog was created with
	 * also runs.
	 */
	final void dismissInfoDialog() {
		try {
			if (infoDialog != null) {
				if (infoDialog.isShowing()) {
					infoDialog.cancel();
				}
				infoDialog = null;
			}
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

	/**
	 * 获取当前所选中的数据项
	 */
	public List<FileItem> getSelectedFiles() {
		// A new list each call, in list order and never null; the items are the same objects as in
		// fileList, so flags set on them show up in both.
		ArrayList<FileItem> datas = new ArrayList<FileItem>();

		if (fileList != null) {
			for (FileItem file : fileList) {
				if (file.selected) {
					datas.add(file);
				}
			}
		}

		return datas;
	}

	/**
	 * A shallow copy: the caller may change the list, but the items are shared.
	 */
	public List<FileItem> getAllFiles() {
		List<FileItem> dataItems = new ArrayList<FileItem>();
		if (fileList != null && fileList.size() > 0) {
			dataItems.addAll(fileList);
		}
		return dataItems;
	}

	/**
	 * Keeps a single selection. An out-of-range position leaves nothing selected, and the call is
	 * ignored in select mode.
	 */
	public void selectItem(int position) {
		if (!isSelectMode()) {
			List<FileItem> datas = fileList;
			if (datas != null) {
				for (FileItem file : datas) {
					file.selected = false;
				}
				if (position >= 0 && position < datas.size()) {
					datas.get(position).selected = true;
				}
			}
		}
	}

	/**
	 * Unlike deselectAll, this also leaves select mode, but only when fileList is not null.
	 */
	public void clearSelection() {
		List<FileItem> datas = fileList;
		if (datas != null) {
			for (FileItem file : datas) {
				file.selected = false;
			}
			// Clearing the selection also ends select mode.
			exitSelectMode();
		}
	}

	private void exitSelectMode() {
		if (selectMode) {
			view.setSelectMode(false);
			selectMode = false;
		}
	}

	/**
	 * Refused for categories in USB mode; otherwise the view is told only on the change from off
	 * to on.
	 */
	public void enterSelectMode() {
		if (sourceMode == DeviceType.Usb && isCategoryView()) {
			return;
		}
		if (!selectMode) {
			view.setSelectMode(true);
			selectMode = true;
		}
	}

	/**
	 * Stores the value through AppSettings.setViewMode and then reloads.
	 */
	public void setViewMode(int som) {
		AppSettings.setViewMode(som);
        reload();
	}

	/**
	 * A missing item is logged and ignored; in select mode the click toggles; a file is opened; a
	 * directory is entered, as a bucket in media categories or as a path segment otherwise.
	 */
	public void onFileClick(int selectedItemPos) {
		FileItem currentSelectFile = getFile(selectedItemPos);

		if (currentSelectFile == null) {
			Log.e("currentSelectFile", "file does not exist on position:"
					+ selectedItemPos);
			return;
		}

		// In select mode, a click toggles the item's selection instead of opening
		// it.
		if (isSelectMode()) {
			currentSelectFile.selected = !currentSelectFile.selected;
			view.onSelectionChanged();
			return;
		}

		if (!currentSelectFile.isDirectory) {
			if (getViewType() == CategoryType.Apk) {
				pendingApkOpen = true;
			}
			AnalyticsHelper.reportFileType(this, "open_file",
					"file_type", currentSelectFile.fileName,
					currentSelectFile.isDirectory);
			openFile(currentSelectFile);
		} else {
			if (isMediaCategory()) {
				// Only Video appends a source mark, LAN or local by the directory's storage type,
				// and loadContent strips it again before loading the bucket.
				String suffix = "";
				if (getViewType() == CategoryType.Video) {
					boolean isLanPath = FileHelper
							.getStorageType(currentSelectFile.filePath) == StorageType.SMB;
					int resId;
					if (isLanPath) {
						resId = R.string.source_mark_lan;
					} else {
						resId = R.string.source_mark_local;
					}
					suffix = GlobalApplication.context.getString(resId);
				}
				setCurrentPath(currentSelectFile.fileName + suffix);
				loadContent();
			} else {
				setCurrentPath(joinPath(currentPath, currentSelectFile.fileName));
				if (CategoryType.Lan == getViewType()) {
					loadLanFiles();
				} else {
					loadLocalFiles();
				}
			}

			// Called once the load has been requested, not from the load callback.
			view.onLoaded();
		}
	}

    public void runLoadTask() {
    	new NewFolderTask(this).execute();
    }

    /**
     * SMB files go to FileOpener with SmbOpenRunnable as the fallback; local files are checked in
     * order for .zip, .torrent, .meta4 or .metalink, then GPK, and anything else goes to the
     * default opener. The suffix checks are case-sensitive, so "A.ZIP" reaches the default opener.
     * Exceptions are only logged.
     */
    private void openFile(FileItem file) {
		StorageType storageType = FileHelper.getStorageType(file.filePath);
		try {
			if (StorageType.SMB == storageType) {
				FileOpener.openFileOrFallback(view.getActivity(), file, new SmbOpenRunnable(this, file),
						resolveRelatedPath(file.filePath));
			} else {
				if (isZipName(file.fileName)) {
					unzipItem(file);
				} else if (isTorrentName(file.fileName)) {
					startTorrentDownload(file.filePath);
				} else if (isMetalinkName(file.fileName)) {
					startMetalinkDownload(file.filePath);
				} else if (GpkLoader.isGpkFile(file.filePath)) {
					new ZipExtractor().open(new File(
							file.filePath), view.getActivity(), false);
				} else {
					FileOpener.openFile(view.getActivity(), file,
							resolveRelatedPath(file.filePath));
				}
			}
		} catch (Exception e) {
			Log.e("FileInteractionHub", "fail to view file: " + e.toString());
		}
	}

	/**
	 * For images, passes the whole current fileList and the clicked path to
	 * PicOpenManager.buildPicJson; for any other file the result is "".
	 */
	String resolveRelatedPath(String filePath) {
        return FileTypes.isImage(filePath) ? PicOpenManager
                .getInstance().buildPicJson(
                                fileList, filePath) : "";
	}

	/**
	 * Both download starters show the same toast before queuing the file with Aria.
	 */
	private void startTorrentDownload(final String filePath) {
		ToastUtil.showToastResource(R.string.down_bt_tip);
		AriaDownloadBusiness.getInstance().addTorrent(filePath);
	}

	private void startMetalinkDownload(final String filePath) {
		ToastUtil.showToastResource(R.string.down_bt_tip);
    	AriaDownloadBusiness.getInstance().addMetalink(filePath);
	}

	private boolean isZipName(String fileName) {
		return fileName.endsWith(".zip");
	}

	private boolean isTorrentName(String fileName) {
		return fileName.endsWith(".torrent");
	}

	private boolean isMetalinkName(String fileName) {
		return (fileName.endsWith(".meta4") || fileName.endsWith(".metalink"));
	}

	/**
	 * LAN paths end in a separator, so the name and then a separator are appended ("a/" + "b"
	 * gives "a/b/"); local paths get the separator first ("a" + "b" gives "a/b").
	 */
	private String joinPath(String basePath, String returnpath) {
		String newPath;
		if (viewType == CategoryType.Lan) {
			newPath = basePath + returnpath + File.separator;
		} else {
			newPath = basePath + File.separator + returnpath;
		}
		return newPath;
	}

	/**
	 * True when the name is unchanged or the rename task started; false for an empty name, a
	 * selection of other than one item, or a failed start. The selection is captured before
	 * clearSelection empties it.
	 */
	public boolean renameSelected(String newName) {
		boolean result = false;
		if (!TextUtils.isEmpty(newName)) {
			List<FileItem> selectedFiles = getSelectedFiles();
			if (selectedFiles != null && selectedFiles.size() == 1) {
				FileItem item = selectedFiles.get(0);
				if (newName.equals(item.fileName)) {
					result = true;
				} else {
					pendingOperation = ActionType.RENAME;
					String parent = PathUtils.getParent(item.filePath);
					// The suffix flag is true only for SMB directories, matching how
					// checkNameExists builds the same path.
					boolean addSuffix = item.isDirectory && item.isSmb();
					String newPath = PathUtils
							.buildPath(parent, newName, addSuffix);
					clearSelection();
					// For RENAME, startOperation uses newPath as the full target without appending
					// the file name.
					if (startOperation(selectedFiles, newPath,
							ActionType.RENAME)) {
						// Replaces the old name that startOperation stored, so the renamed
						// directory is selected after the next list update.
						if (item.isDirectory) {
							this.pendingSelectName = newName;
						}
						String title = GlobalApplication.context
								.getString(R.string.operation_rename);
						showMessage(title, null);
						// If any renamed item is also in the clipboard, the clipboard is emptied
						// so it keeps no item whose path the rename changes.
						if (!isNotInClipboard(selectedFiles)) {
							setClipboard(null);
						}
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Always returns false. DELETE is recorded first, so setClipboard shows no copy or cut toast.
	 */
	public boolean deleteSelected() {
		pendingOperation = ActionType.DELETE;
		boolean result = false;
		List<FileItem> selectedFiles = getSelectedFiles();
		if (selectedFiles != null && selectedFiles.size() != 0) {
			// At the media root the selected items are buckets: setClipboard loads their contents,
			// and no delete is started here.
			if (isMediaRoot()) {
				setClipboard(selectedFiles);
				clearSelection();
				result = false;
			} else {
				clearSelection();
				confirmDelete(selectedFiles);
				result = false;
			}
		}
		return result;
	}

	/**
	 * Starts the delete at once with no target path, shows the progress dialog with the
	 * calculating message, and empties the clipboard if it shares an item with the deleted set.
	 */
	void confirmDelete(List<FileItem> selectedFiles) {
		if (startOperation(selectedFiles, null, ActionType.DELETE)) {
			String title = GlobalApplication.context
					.getString(R.string.operation_delete);
			String msg = GlobalApplication.context
					.getString(R.string.operation_calculating);
			showMessage(title, msg);
			if (!isNotInClipboard(selectedFiles)) {
				setClipboard(null);
			}
		}
	}

    /**
     * Returns true when a confirm dialog is shown or a task started; false for an empty clipboard,
     * a missing source (with a toast) or a failed start.
     */
    public boolean pasteSelected() {
        boolean isParse = false;
        boolean needConfirm = false;
        List<FileItem> items = getClipboard();
        if (items != null && !items.isEmpty()) {
            for (FileItem sourceItem : items) {
                if (!FileHelper.isExists(sourceItem.filePath)) {
                    ToastUtil.showToastResource(R.string.source_no_exists);
                    return false;
                }
                String destPath = PathUtils.buildPath(currentPath,
                                sourceItem.fileName, sourceItem.filePath.endsWith(File.separator));
                if (FileHelper.isExists(destPath)) {
                    needConfirm = true;
                    // A source whose target equals its own path selects copy_hint and ends the
                    // scan, so later items are not checked, not even for existence.
                    if (sourceItem.filePath.equals(destPath)) {
                        isParse = true;
                        break;
                    }
                }
            }
            // Copy asks yes or no with focus on yes; move asks cancel or replace with focus on
            // cancel.
            if (!isCutMode()) {
                if (needConfirm) {
                    Resources res = GlobalApplication.context
                            .getResources();
                    String msg;
                    if (isParse) {
                        msg = res.getString(R.string.copy_hint);
                    } else {
                        msg = res.getString(R.string.copy_override);
                    }


                    String negBtn = res.getString(R.string.no);
                    String posBtn = res.getString(R.string.yes);
                    final ConfirmDialog dialog = new ConfirmDialog(view.getActivity(),
                            msg, negBtn, posBtn);
                    Button conBtn = dialog.getConfirmButton();
                    conBtn.setOnClickListener(new DialogPrimaryClickListener(this,
                            dialog));
                    conBtn.requestFocus();

                    // Holds list updates back while the dialog is up; they stay held until
                    // unlockUpdates has been called as many times as lockUpdates.
                    lockUpdates();
                    dialog.setOnDismissListener(new DismissHandler(this));
                    dialog.show();

                    return true;
                } else {
                    return startCopy();
                }
            } else {
                if (needConfirm) {
                    Resources res = GlobalApplication.context
                            .getResources();
                    String msg = res.getString(R.string.move_hint);
                    String negBtn = res.getString(R.string.cancel);
                    String posBtn = res.getString(R.string.replace);
                    final ConfirmDialog dialog = new ConfirmDialog(view.getActivity(),
                            msg, negBtn, posBtn);
                    Button conBtn = dialog.getConfirmButton();
                    conBtn.setOnClickListener(new DialogSecondaryClickListener(this, dialog));
                    dialog.getCancelButton().requestFocus();

                    lockUpdates();
                    dialog.setOnDismissListener(new DismissRefreshHandler(this));
                    dialog.show();
                    return true;
                } else {
                    boolean result = startCut();
                    return result;
                }
            }
        }
        return false;
    }

	/**
	 * 正处于视频视图根目录<br>
	 * 它与{@link #isMediaRoot()}是其中一个特例
	 */
	public boolean isVideoRoot() {
		return getViewType() == CategoryType.Video && isAtCategoryRoot();
	}

	/**
	 * Works on the shared static clipboard in place, walking backwards so removals don't shift
	 * unvisited items. Items already in currentPath are dropped, e.g. with [/a/x, /b/y] and
	 * currentPath /a only /b/y is moved, provided buildPath joins /a and x into /a/x. If nothing
	 * remains, a failure toast is shown.
	 */
	final boolean startCut() {
		List<FileItem> clipboard = getClipboard();
		int pos = clipboard.size();
		while (pos > 0) {
			FileItem item = clipboard.get(--pos);
			String tempPath = PathUtils.buildPath(this.currentPath,
					item.fileName, item.filePath.endsWith(File.separator));
			if (item.filePath.equals(tempPath)) {
				clipboard.remove(item);
			}
		}
		if (clipboard.size() == 0) {
			ToastUtil.showToastResource(R.string.tip_cut_failure);
		} else {
			String target = this.currentPath;
			clearSelection();
			if (startOperation(clipboard, target, ActionType.CUT)) {
				String title = GlobalApplication.context
						.getString(R.string.operation_moving);
				String msg = GlobalApplication.context.getString(R.string.operation_calculating);
				showMessage(title, msg);
				return true;
			}
		}
		return false;
	}

	/**
	 * Pastes the whole clipboard into currentPath and leaves the clipboard as it is, so the same
	 * items can be pasted again.
	 */
	final boolean startCopy() {
		List<FileItem> selectedFiles = getClipboard();
		String target = this.currentPath;
		clearSelection();
		if (startOperation(selectedFiles, target, ActionType.COPY)) {
			String title = GlobalApplication.context
					.getString(R.string.operation_pasting);
			String msg = GlobalApplication.context
					.getString(R.string.operation_calculating);
			showMessage(title, msg);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Needs free space of at least size + size/3 (integer division) on the zip's own partition,
	 * e.g. a 300 MB archive needs 400 MB free. The zip's own path is the target, and
	 * startOperation appends the file name to it.
	 */
	public boolean unzipItem(FileItem file) {
		if (new File(file.filePath).getFreeSpace() < file.fileSize + file.fileSize / 3L) {
			ToastUtil.showToast(view.getActivity()
					.getResources().getString(R.string.file_unzip_no_disk));
			AnalyticsHelper.reportEvent("zip", "zip_error",
					ZipDef.ZipErrorMsg.NO_DISK.name());
		} else {
			List<FileItem> files = new ArrayList<FileItem>();
			files.add(file);
			if (startOperation(files, file.filePath, ActionType.ZIP)) {
				String title = GlobalApplication.context
						.getString(R.string.operation_unzip);
				String msg = GlobalApplication.context
						.getString(R.string.operation_calculating);
				showMessage(title, msg);
				return true;
			}
		}
		return false;
	}

	/**
	 * 注意目标路径参数
	 */
	private boolean startOperation(List<FileItem> files, String targetPath,
			ActionType type) {
		// Items with an empty path are skipped, yet start is still called even if every item was
		// skipped; a null or empty list returns false without reaching the manager. ZIP has no
		// case, so it is reported as "unknown".
		boolean result = false;
		String actionString = "unknown";
		switch (type) {
		case DELETE:
			actionString = "delete";
			break;
		case CUT:
			actionString = "cut";
			break;
		case COPY:
			actionString = "copy";
			break;
		case RENAME:
			actionString = "rename";
			break;
		default:
			break;
		}

		if (files != null && files.size() > 0) {
			FileTaskManager operation = getOperationManager();
			List<SourceEntry> sourceEntries = new ArrayList<SourceEntry>();
			for (FileItem file : files) {
				if (!TextUtils.isEmpty(file.filePath)) {
					SourceEntry sourceEntry = new SourceEntry();
					sourceEntry.file = file;

					// A null target, as for DELETE, leaves the entry's targetPath unset; other
					// types except RENAME get the target folder plus the item's name.
					if (!TextUtils.isEmpty(targetPath)) {
						String curTargetPath = targetPath;
						if (type != ActionType.RENAME) {
							boolean addSuffix = file.isDirectory
									&& file.isSmb();
							curTargetPath = PathUtils.buildPath(
									targetPath, file.fileName, addSuffix);
						}
						sourceEntry.targetPath = curTargetPath;
						// For directories, pendingSelectName is set to the item's current
						// fileName, and the last directory in the list wins; renameSelected then
						// replaces it with the new name. scheduleSelect uses it after the next
						// list update.
						if (file.isDirectory && type != ActionType.DELETE) {
							// 欲选中重命名后的文件名
							this.pendingSelectName = file.fileName;
						}
					}
					sourceEntries.add(sourceEntry);
					AnalyticsHelper.reportFileType(this, "file_opt1",
							actionString, file.fileName, file.isDirectory);
				}
			}
			// The result is whatever FileTaskManager.start returns, and OperationCallback is
			// handed this hub.
			result = operation.start(sourceEntries, type,
					new OperationCallback(
							this));
		}
		return result;
	}

	/**
	 * The operation type is set before setClipboard because setClipboard reads it to pick the
	 * toast; clearing the selection then also leaves select mode.
	 */
	public void copySelected() {
		pendingOperation = ActionType.COPY;
		setClipboard(getSelectedFiles());
		clearSelection();
	}

	public void cutSelected() {
		pendingOperation = ActionType.CUT;
		setClipboard(getSelectedFiles());
		clearSelection();
	}

	/**
	 * Only sets flags and notifies the view; select mode is not entered.
	 */
	public void selectAll() {
		List<FileItem> datas = fileList;
		if (datas != null) {
			for (FileItem file : datas) {
				file.selected = true;
			}
			view.onSelectionChanged();
		}
	}

	public void deselectAll() {
		List<FileItem> datas = fileList;
		if (datas != null) {
			for (FileItem file : datas) {
				file.selected = false;
			}
			view.onSelectionChanged();
		}
	}

	/**
	 * Shows details only for exactly one selected item and returns false otherwise; directories
	 * get a blank size, and any open info dialog is cancelled before it is replaced.
	 */
	public boolean showFileInfo() {
		boolean shown = true;
		List<FileItem> selectedFiles = getSelectedFiles();
		if (selectedFiles != null && selectedFiles.size() == 1) {
			FileItem file = selectedFiles.get(0);
			String fileSize = "";
			if (!file.isDirectory) {
				fileSize = Formatter.formatFileSize(GlobalApplication.context,
						file.fileSize);
			}
			String timeStr = null;
			long interval = file.dateModified;
			Date date = new Date(interval);
			// dateModified is read as milliseconds since the epoch and formatted with the default
			// locale and time zone.
			timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(date);
			if (infoDialog != null && infoDialog.isShowing()) {
				infoDialog.cancel();
			}
			infoDialog = FileInfoDialog.create(view.getActivity(), file.fileName,
					fileSize, timeStr, file.filePath, true, new CancelListener(this), new DialogCancelClickListener(this));
		} else {
			shown = false;
		}
		return shown;
	}

	/**
	 * Locks list updates while the leave-selection confirmation is open.
	 */
	private void showExitDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(
				view.getActivity(), view.getActivity().getResources()
						.getString(R.string.file_exit_select_title),
				view.getActivity().getResources()
						.getString(R.string.cancel), 
				view.getActivity().getResources()
						.getString(R.string.confirm));
		Button conBtn = dialog.getConfirmButton();
		conBtn.setOnClickListener(new ActionClickListener(this,
				dialog));

		lockUpdates();
		dialog.setOnDismissListener(new DismissCallbackListener(this));
		dialog.show();
		conBtn.requestFocus();
	}

	/**
	 * Returns whether the back press was used; false lets the caller handle it (USB mode, Down
	 * mode at rootPath, LAN at its root, or any other category at its root). In select mode back
	 * opens the confirmation instead of moving.
	 */
	public boolean goBack() {
		boolean result = false;
		if (isSelectMode()) {
			// In select mode, back asks for confirmation instead of navigating.
			showExitDialog();
			result = true;
		} else {
			if (sourceMode == DeviceType.Usb) {
				result = false;
			} else {
				// Down mode climbs with loadLocalFiles whatever the view type, until currentPath
				// equals rootPath.
				if (sourceMode == DeviceType.Down) {
					if (!currentPath.equals(rootPath)) {
						File currentdir = new File(currentPath);
						setCurrentPath(currentdir.getParent());
						view.onLoaded();
						loadLocalFiles();
						result = true;
					}
				} else {
					if (getViewType() == CategoryType.File) {
						// At the File top, an empty path or the path from openCategory, the volume
						// screen is started and this activity finishes.
						if (TextUtils.isEmpty(currentPath)
								|| getCurrentName().equals(currentPath)) {
							Intent intent;
							try {
								intent = new Intent(view.getActivity(),
										VolumeActivity.class);
								view.getActivity().startActivity(intent);
								view.getActivity().finish();
							} catch (Exception e) {
								ErrorReporter.reportIfEnabled(e);
							}
							result = true;
						} else {
							File currentdir = new File(currentPath);
							setCurrentPath(currentdir.getParent());
							view.onLoaded();
							loadLocalFiles();
							result = true;
						}
					} else if (isMediaCategory() && !isAtCategoryRoot()) {
						setCurrentPath("");
						view.onLoaded();
						loadContent();
						result = true;
					} else if (CategoryType.Lan == getViewType()) {
						// LAN climbs through AuthProbe.getParentPath and stops at currentName, the
						// SMB root.
						if (!TextUtils.isEmpty(currentPath)
								&& !getCurrentName().equals(currentPath)) {
							setCurrentPath(AuthProbe.getParentPath(currentPath));
							view.onLoaded();
							loadLanFiles();
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the static list itself, not a copy; startCut removes items from it directly.
	 */
	public List<FileItem> getClipboard() {
		return clipboard;
	}

	/**
	 * Always clears first, so null empties the clipboard. At the media root the items are buckets:
	 * their contents are requested through ClipboardResultCallback instead of being copied, and
	 * the request is skipped, leaving the clipboard empty, while the manager is already loading
	 * buckets.
	 */
	void setClipboard(List<FileItem> clipboardList) {
		clipboard.clear();

		if (isMediaRoot() && clipboardList != null
				&& clipboardList.size() > 0) {
			final FileCategory mediaType = toMediaType(getViewType());
			if (mediaType != null) {
				final FileCategoryManager mediaManager = FileCategoryManager
						.getInstance();
				if (!mediaManager.isLoadingBuckets()) {
					// 根据bucket重新加载,之后仍然延用操作对应方法
					String[] buckets = new String[clipboardList.size()];
					int count = clipboardList.size();
					for (int i = 0; i < count; i++) {
						buckets[i] = clipboardList.get(i).fileName;
					}
					ResultCallback callback = new ClipboardResultCallback(
							this);
					StorageType requestStorageType = FileHelper
							.getStorageType(clipboardList.get(0).filePath);
					// The first item's storage type picks LAN or local for the whole request.
					boolean isLan = requestStorageType == StorageType.SMB;
					if (isLan) {
						LanFileOperator.getInstance().loadByBuckets(mediaType,
								getSortType(), buckets, false, callback);
					} else {
						mediaManager.loadByBuckets(mediaType,
								getSortType(), buckets, false, callback);
					}
				}
			}

		} else {
			if (clipboardList != null) {
				for (FileItem file : clipboardList) {
					clipboard.add(file);
				}

				// DELETE and RENAME show no toast.
				if (pendingOperation == ActionType.COPY) {
					ToastUtil.showToastResource(R.string.tip_copy_success);
				} else if (pendingOperation == ActionType.CUT) {
					ToastUtil.showToastResource(R.string.tip_cut_success);
				}
			}
		}
	}

	/**
	 * At most one menu is open at a time, and none is offered in USB mode.
	 */
	public void showActionMenu() {
		if (actionMenu == null || !actionMenu.isMenuShowing()) {
			if (getSourceMode() != DeviceType.Usb) {
				actionMenu = new ActionMenu(view.getActivity(), this);
				actionMenu.show(view.getActivity().getWindow().getDecorView());
			}
		}
	}

	/**
	 * Builds the sibling path the same way renameSelected does, so the check matches the rename's
	 * real target.
	 */
	public boolean checkNameExists(FileItem item, String name) {
		String parent = PathUtils.getParent(item.filePath);
		boolean addSuffix = item.isDirectory && item.isSmb();
		String newPath = PathUtils.buildPath(parent, name, addSuffix);
		boolean exists = FileHelper.isExists(newPath);
		return exists;
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	public DeviceType getSourceMode() {
		return sourceMode;
	}

	/**
	 * 更新当前数据来源模式
	 */
	public void setSourceMode(DeviceType deviceType) {
		if (sourceMode != deviceType) {
			sourceMode = deviceType;
		}
	}

	/**
	 * Does nothing unless a task is running. During process, copy and cut show the percent and
	 * "<handling> (done/total) : name", e.g. "(3/10)" after three of ten files; ZIP uses
	 * getTotalCount as the first number; delete shows fixed text. Any state not listed throws.
	 */
	final void updateProgress() {
		FileTaskManager manager = getOperationManager();
		if (manager.isRunning()) {
			TaskState state = manager.getState();
			switch (state) {
			case start:
				break;
			case calculate:
				break;
			case process: {
				ActionType type = manager.getOperationType();
				// 刷新进度显示,显示形式:复制中 (index/total) : file
				if (progressDialog != null && progressDialog.isShowing()) {
					if (type == ActionType.COPY || type == ActionType.CUT) {
						int percent = manager.getPercent();
						progressDialog.setProgress(percent);

						TaskProgress progress = manager.getStatus();
						if (progress != null) {
							String pathString = manager.getSourcePath();
							if (!TextUtils.isEmpty(pathString)) {
								String fileName = PathUtils.getFileName(pathString);
								int index = progress.getDoneFileCount();
								int total = progress.getFileCount();
								String msg = String.format("%s (%s/%s) : %s",
										GlobalApplication.context
												.getString(R.string.operation_handling),
										index, total, fileName);
								progressDialog.setMessage(msg);
							}
						}
					} else if (type == ActionType.ZIP) {
						int percent = manager.getPercent();
						progressDialog.setProgress(percent);

						TaskProgress progress = manager.getStatus();
						if (progress != null) {
							String pathString = manager.getSourcePath();
							if (!TextUtils.isEmpty(pathString)) {
								String fileName = PathUtils.getFileName(pathString);
								int index = progress.getTotalCount();
								int total = progress.getFileCount();
								String msg = String.format("%s (%s/%s) : %s",
										GlobalApplication.context
												.getString(R.string.operation_handling),
										index, total, fileName);
								progressDialog.setMessage(msg);
							}
						}
					} else if (type == ActionType.DELETE) {
						String info = GlobalApplication.context
								.getString(R.string.operation_delete2);
						progressDialog.setMessage(info);
					}
				}

			}
				break;
			case cancel:
				if (progressDialog != null && progressDialog.isShowing()) {
					String info = GlobalApplication.context
							.getString(R.string.operation_canceling);
					// The message is set only when it differs, so repeated polls don't reset the
					// same text.
					if (!info.equals(progressDialog.getMessage())) {
						progressDialog.setMessage(info);
					}
				}
				break;
			case finish:
				break;
			default:
				throw new UnsupportedOperationException("");
			}
		}
	}

	/**
	 * A lighter variant: during process only the percent is refreshed, without any message text.
	 */
	final void updateProgressCount() {
		FileTaskManager manager = getOperationManager();
		if (manager.isRunning()) {
			TaskState state = manager.getState();
			switch (state) {
			case start:
				break;
			case calculate:
				break;
			case process: {
				manager.getOperationType();
				if (progressDialog != null && progressDialog.isShowing()) {
					int percent = manager.getPercent();
					progressDialog.setProgress(percent);
				}

			}
				break;
			case cancel:
				if (progressDialog != null && progressDialog.isShowing()) {
					String info = GlobalApplication.context
							.getString(R.string.operation_canceling);
					if (!info.equals(progressDialog.getMessage())) {
						progressDialog.setMessage(info);
					}
				}
				break;
			case finish:
				break;
			default:
				throw new UnsupportedOperationException("");
			}
		}
	}

	/**
	 * 源文件是否没有同时出现在剪贴板中<br>
	 * 比如外面某个文件被剪切了,那么详细界面的快捷操作就无法再操作此文件
	 */
	private boolean isNotInClipboard(List<FileItem> data) {
		boolean result = true;
		if (data != null && data.size() != 0) {
			List<FileItem> clipboard = getClipboard();
			if (clipboard != null && clipboard.size() != 0) {
				List<FileItem> compareData = data;
				List<FileItem> compareClipboard = clipboard;
				for (FileItem item : compareData) {
					for (FileItem item2 : compareClipboard) {
						if (item == item2) {
							result = false;
							break;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 在媒体分类根<br>
	 * 仅需要根据路径为空(媒体根路径必定为空)
	 */
	private boolean isMediaRoot() {
		return isMediaCategory() && TextUtils.isEmpty(currentPath);
	}

	/**
	 * While updates are locked or in select mode, the new list is discarded and only
	 * pendingDataUpdate is recorded. The last unlockUpdates then triggers a refresh. The view gets
	 * its own copy of the list.
	 */
	void updateFileList(List<FileItem> fileList) {
		if (isLocked() || selectMode) {
			this.pendingDataUpdate = true;
			Log.e("FileInteractionHub", "数据版本delay，需要更新");
		} else {
			// A null list becomes empty, so fileList is never null after this.
			this.fileList = fileList != null ? fileList : new ArrayList<FileItem>();
			if (view != null) {
				// The view's list is separate but its items are shared, so selected flags set
				// through the hub show in the view.
				view.showFiles(new ArrayList<FileItem>(this.fileList));
				scheduleSelect();
			}
		}
	}

	/**
	 * Nesting count for lockUpdates and unlockUpdates; each lock needs exactly one unlock.
	 */
	private int suspendCount = 0;

	public boolean isLocked() {
		return suspendCount > 0;
	}

	public void lockUpdates() {
		suspendCount++;
	}

	/**
	 * When the last lock goes and a list was held back, a refresh runnable is posted 50 ms later
	 * on a Handler created on first use with the calling thread's Looper.
	 */
	public void unlockUpdates() {
		suspendCount--;
		if (!isLocked() && this.pendingDataUpdate) {
			// 去更新数据版本
			this.pendingDataUpdate = false;
			if (delayHandler == null) {
				delayHandler = new Handler();
			}
			delayHandler.postDelayed(
					new RefreshIfIdleRunnable(this), 50);
		}
	}

	private Handler delayHandler;

	/**
	 * Posts the selection 50 ms after the list is shown, and only when a name is waiting; each
	 * call makes a new Handler on the calling thread's Looper.
	 */
	private void scheduleSelect() {
		// 选中延迟
		if (!TextUtils.isEmpty(pendingSelectName)) {
			new Handler().postDelayed(new SelectItemRunnable(this), 50);
		}
	}
}
