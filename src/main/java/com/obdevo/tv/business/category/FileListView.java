/*
 * Callbacks a file list screen provides, so the list logic can push files, paging, selection mode
 * and load state to it.
 */
package com.obdevo.tv.business.category;

import android.app.Activity;

import java.util.List;

public interface FileListView {
    public Activity getActivity();
    public void setPageIndex(int pageIndex);
    public void showFiles(List<FileItem> files);
    public void setSelectMode(boolean selectMode);
    public void onLoaded();
    public void onSelectionChanged();
}
