/*
 * Context wrapper that makes an SQLite open helper keep its database file in the directory a
 * subclass returns from getDirectory. getDatabasePath creates that directory and an empty database
 * file if needed, and returns null on any failure. Both openOrCreateDatabase overloads open that
 * file directly and return null when it could not be prepared.
 */
package com.obdevo.tv.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obdevo.tv.util.ErrorReporter;

import java.io.File;
import java.io.IOException;

public abstract class DbPathContext extends ContextWrapper {
	public DbPathContext(Context base) {
		super(base);
	}

	public abstract String getDirectory();

	@Override
	public File getDatabasePath(String name) {

		try {
			boolean returnResult = false;
			File path = new File(getDirectory());
			if (!path.exists()) {

				returnResult = path.mkdirs();
				if (!returnResult) {
					Log.e(DbPathContext.class.getName(),
							"cannot create path" + getDirectory());
					return null;
				}
			}
			// Creating an empty file first lets the exists check pass; SQLite treats a zero-length
			// file as a new, empty database.
			path = new File(getDirectory(), name);
			if (!path.exists()) {
				returnResult = false;
				try {
					returnResult = path.createNewFile();
				} catch (IOException e) {
					ErrorReporter.reportIfEnabled(e);
				}
			} else {
				returnResult = true;
			}
			if (returnResult) {
				return path;
			}
		} catch (Exception ex) {
			ErrorReporter.reportIfEnabled(ex);
		}
		return null;
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory) {
		File file = getDatabasePath(name);
		if (file != null && file.exists()) {
			return SQLiteDatabase.openOrCreateDatabase(file, factory);
		} else {
			return null;
		}

	}
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
		File file = getDatabasePath(name);
		if (file != null && file.exists()) {
			return SQLiteDatabase.openOrCreateDatabase(file, factory);
		} else {
			return null;
		}

	}
	
}
