/*
 * Builds a PicOpenBean, a list of image paths plus the index of the current image, either by
 * parsing JSON or by listing the folder around the current path. loadAsync wraps resolveBean in a
 * TaskProducer and passes it with the caller's callback to the inherited execute. buildPicJson
 * runs the same image filter over a list the caller already has and serializes the result with
 * Gson, in the form resolveBean parses back. Both use shouldInclude, which keeps the current file
 * even when it is hidden.
 */
package com.obdevo.tv.business.pic;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obdevo.tv.bean.pic.PicOpenBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.FileListManager;
import com.obdevo.tv.business.category.NonHiddenFilter;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.category.StorageType;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicOpenManager extends AsyncTaskManager {

	/**
	 * Eagerly created singleton; getInstance returns this one object.
	 */
	private static PicOpenManager instance = new PicOpenManager();

	public static PicOpenManager getInstance() {
		return instance;
	}

	private NonHiddenFilter loader = new NonHiddenFilter();

	public void loadAsync(final String json, final String currentPath,
			ResultCallback callback) {
		TaskProducer producer = new TaskProducer() {
			@Override
			public Object getItems() {
				// The producer yields resolveBean's PicOpenBean, or null on any failure.
				return resolveBean(json, currentPath);
			}
		};
		execute(producer, callback);
	}

	private PicOpenBean resolveBean(String json, String currentPath) {

		PicOpenBean bean = null;

		try {
			// An empty or null path is logged and gives null without looking at json.
			if (TextUtils.isEmpty(currentPath)) {
				Log.e("", "path is null");
			} else {
				// Empty json means the list is rebuilt from a file listing; otherwise the json
				// alone decides the result.
				if (TextUtils.isEmpty(json)) {

					List<FileItem> items = null;

					// first compute the type.
					StorageType type = FileHelper.getStorageType(currentPath);
					// SMB paths are listed through the AuthProbe registered for the path; with no
					// helper, items stays null and so does the result.
					if (type == StorageType.SMB) {
						SmbManager smbManager = SmbManager.getInstance();
						AuthProbe helper = smbManager.getHelper(currentPath);
						if (helper != null) {
							items = smbManager.queryFiles(helper.findUser(currentPath).getPath(), (SortType) null);
						}
					} else {

						// Local paths list the current file's parent folder, sorted by name.
						File currentFile = new File(currentPath);
						String parentPath = currentFile.getParent();

						items = FileListManager.getInstance().listFiles(
								parentPath, SortType.name, null);
					}

					if (items != null) {
						// imageIndex counts only included images, so index matches a position in
						// paths; for items image A, non-image B, image C with current C, paths is
						// [A, C] and index is 1.
						int imageIndex = 0;
						PicOpenBean pm = new PicOpenBean();
						for (FileItem item : items) {
							if (FileTypes.isImage(item.fileName)) {
								if (shouldInclude(currentPath, item)) {
									pm.paths.add(item.filePath);
									if (item.filePath.equals(currentPath)) {
										// If currentPath is not among the included images, index
										// keeps PicOpenBean's default value.
										pm.index = imageIndex;
									}
									imageIndex++;
								}
							}
						}
						bean = pm;
					}

				} else {
					// Non-empty json is parsed as a PicOpenBean, the form buildPicJson produces;
					// malformed JSON ends in the catch below.
					bean = new Gson().fromJson(json, PicOpenBean.class);
				}
			}
		} catch (Exception e) {
			// Any exception is reported and the method returns null, since bean is assigned only
			// after a branch completes.
			ErrorReporter.reportIfEnabled(e);
		}
		return bean;
	}

	/**
	 * Builds the picture JSON string for the images among the items.
	 */
	public String buildPicJson(List<FileItem> items, String currentPath) {

		// Copies items before iterating; a null items list throws here.
		List<FileItem> data = new ArrayList<FileItem>();
		data.addAll(items);

		int imageIndex = 0;
		PicOpenBean pm = new PicOpenBean();
		for (FileItem item : data) {
			if (FileTypes.isImage(item.fileName)) {
				if (shouldInclude(currentPath, item)) {
					pm.paths.add(item.filePath);
					if (item.filePath.equals(currentPath)) {
						pm.index = imageIndex;
					}
					imageIndex++;
				}
			}
		}
		return new Gson().toJson(pm, PicOpenBean.class);
	}

	/**
	 * The current file is kept even if hidden, other items only when not hidden; currentPath must
	 * be non-null because equals is called on it.
	 */
	private boolean shouldInclude(String currentPath, FileItem item) {
		return currentPath.equals(item.filePath)
				|| !PathUtils.isHidden(item.fileName);
	}

}
