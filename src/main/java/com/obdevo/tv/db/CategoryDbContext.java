/*
 * Supplies the database directory for one storage root. It is the app-storage database directory
 * when CacheCleaner says the root uses app storage, otherwise a hidden .xbfile folder directly
 * under the root.
 */
package com.obdevo.tv.db;

import android.content.Context;
import android.util.Log;

import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.PathUtils;

class CategoryDbContext extends DbPathContext{
	final String rootPath;

	CategoryDbContext(Context base, String rootPath) {
		super(base);
		this.rootPath = rootPath;
	}

	@Override
	public String getDirectory() {
		String currentDir = null;
		if (CacheCleaner.usesAppStorage(rootPath)) {
			currentDir = CacheCleaner.getDatabaseDir(rootPath);
		}else{
			Log.i("CategoryDbHelper", PathUtils.join(rootPath,"/.xbfile"));
			currentDir = PathUtils.join(rootPath,"/.xbfile");
		}
		return currentDir;
	}
}
