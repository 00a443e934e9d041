/*
 * Scans storage for the ad-log files listed in the bundled asset clean/ad_log_file and builds one
 * AdLogItem group per listed name that has at least one existing file. Each asset line holds a
 * name and a path separated by a pipe. Relative paths are tried under every root from
 * CacheCleaner.getPaths. The groups that are found are sorted largest first, and the enabled field
 * records whether any were found.
 */
package com.obdevo.tv.business.clean.task;

import android.content.Context;
import android.text.TextUtils;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.clean.AdLogBean;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdLogTask extends GroupTask {

	@Override
	public CleanType getType() {
		return CleanType.AdLog;
	}

	@Override
	protected boolean doWork() {
		// A new list is made on every run, so a rerun never keeps groups from an earlier scan.
		children = new ArrayList<CleanGroup>();
		List<AdLogBean> entries = loadEntries();
		if (entries != null && entries.size() > 0) {
			String[] roots = CacheCleaner.getPaths();
			// When there are entries but no roots, the run returns false before any group is
			// built, and enabled is left as it was.
			if (roots == null || roots.length == 0) {
				return false;
			}
			int count = entries.size();
			for (int i = 0; i < count; i++) {
				// Cancellation is checked once per entry, and groups added before it stay in
				// children.
				if (isCancelled()) {
					return false;
				}
				AdLogBean cacheEntry = entries.get(i);
				AdLogItem item = new AdLogItem(this);
				// The group is labelled with the entry's name, not with a file path.
				item.setPath(cacheEntry.getName());
				for (String parent : roots) {
					String path = cacheEntry.getPath();
					boolean absolute = path.startsWith(File.separator);
					// Relative paths are tried under each root. An absolute path is looked up
					// only once.
					if (!absolute) {
						path = PathUtils.join(parent, path);
					}
					setCurrentPath(path);
					FolderEntry entry = FileUtils.getFileInfo(path);
					if (entry != null) {
						item.addItem(entry);
						item.setEnabled(true);
					}
					if (absolute) {
						break;
					}
				}
				// An entry whose file exists under no root is dropped, so every child has at least
				// one item.
				if (item.getItems().size() > 0) {
					children.add(item);
					onChildFinished(item);
				}
			}
			if (children.size() > 0) {
				Collections.sort(children, new AdLogComparator(this));
			}
		}
		// An empty or missing asset list still returns true, but with enabled false.
		enabled = children.size() > 0;
		return true;
	}

	private List<AdLogBean> loadEntries() {
		prepare();
		return readAdLogFile();
	}

	private void prepare() {
		// 占位
	}

	private List<AdLogBean> readAdLogFile() {
		List<AdLogBean> list = new ArrayList<AdLogBean>();
		Context context = GlobalApplication.context;
		BufferedReader localBufferedReader = null;
		InputStreamReader localInputStreamReader = null;
		// Without an application context, an empty list is returned.
		if (context != null) {
			list.clear();
			try {
				localInputStreamReader = new InputStreamReader(context
						.getResources().getAssets()
						.open("clean/ad_log_file"));
				localBufferedReader = new BufferedReader(
						localInputStreamReader);
				while (true) {
					String str = localBufferedReader.readLine();
					if (str == null) {
						break;
					}
					// split takes a regex, so the pipe is escaped. For a line "a|b|c", the name is
					// a, the path is b, and any extra fields are ignored.
					String[] arrayOfString = str.split("\\|");
					if (arrayOfString != null && arrayOfString.length >= 2) {
						AdLogBean localCacheBean = new AdLogBean();
						String str1 = arrayOfString[0];
						String str2 = arrayOfString[1];
						localCacheBean.setName(str1);
						localCacheBean.setPath(str2);
						// Lines with an empty name or path are skipped, and so are lines with
						// fewer than two fields.
						if (!TextUtils.isEmpty(str1)
								&& !TextUtils.isEmpty(str2)) {
							list.add(localCacheBean);
						}
					}
				}
			} catch (IOException e) {
				// A read failure keeps the entries already read, so a partly filled list is
				// returned.
				ErrorReporter.reportIfEnabled(e);
			} finally {
				FileUtils.closeQuietly(localBufferedReader);
				FileUtils.closeQuietly(localInputStreamReader);
			}
			return list;
		}
		return list;
	}

}
