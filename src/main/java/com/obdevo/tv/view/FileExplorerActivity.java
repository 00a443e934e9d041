/*
 * Hosts a file browser that shows the items of one category or folder, read from a chosen device
 * source, and opens recommendation entries for apps and videos. initViews finds the views, creates
 * the FileInteractionHub presenter and restores the saved source, category and path, which makes
 * the presenter open that content. The presenter then calls back through the FileListView methods
 * to deliver items, report loading, switch select mode and move the selection. One of two
 * AbsListViews (a grid or a list) is active, and its adapter is swapped between a file adapter and
 * a selection adapter. Key presses and Otto bus events drive back navigation, the action menu and
 * reloads.
 */
package com.obdevo.tv.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.cddata.VideoDataBean;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.FileListView;
import com.obdevo.tv.business.category.FileOpener;
import com.obdevo.tv.business.scan.ScanManager;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.SilentDownloadManager;
import com.obdevo.tv.business.event.ErrorEvent;
import com.obdevo.tv.business.event.InstallEvent;
import com.obdevo.tv.business.event.PositionEvent;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.business.smb.SmbVideoBusiness;
import com.obdevo.tv.business.resdata.VideoBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.umeng.UmengDef;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.adapter.ExtGridAdapter;
import com.obdevo.tv.view.adapter.ExtGridItem;
import com.obdevo.tv.view.adapter.FileGridAdapter;
import com.obdevo.tv.view.adapter.FileListAdapter;
import com.obdevo.tv.view.adapter.FileSelectAdapter;
import com.obdevo.tv.view.adapter.FileSelectListAdapter;
import com.obdevo.tv.view.browse.DeviceType;
import com.obdevo.tv.view.browse.FileInteractionHub;
import com.obdevo.tv.view.browse.SelectionHelper;
import com.obdevo.tv.view.model.ApkItem;
import com.obdevo.tv.view.model.CategoryType;

import java.util.ArrayList;
import java.util.List;

public class FileExplorerActivity extends BaseTitleActivity implements FileListView {
    private AbsListView listView;
    private AbsListView gridView;
    /**
     * Points at either gridView or listView; only initFileAdapter reassigns it, so every
     * visibility, focus and adapter call below goes to whichever of the two it last chose.
     */
    AbsListView activeListView;
    /**
     * Records whether the item list should be shown, so that initFileAdapter can give a newly
     * chosen active view the same visibility as the one it replaces.
     */
    private boolean listVisible = false;

    private View menuTipView;
    private View extBlock;
    private LinearLayout extList;
    private View emptyView;
    private View scanningView;
    private View extensionInfo;

    private TextView extTitle;

    private TextView fileNameText;
    private TextView fileSizeText;

    FileGridAdapter fileAdapter;
    /**
     * Holds the selection adapter used in select mode (built by createAdapter(true)), despite its
     * name; it is null until select mode is first entered.
     */
    private FileGridAdapter recommendAdapter;
    ExtGridAdapter extAdapter;

    FileInteractionHub presenter;
    private CategoryType category;

    SelectionHelper selectionHelper;

    protected AdapterView.OnItemSelectedListener itemSelectedListener = new FileExplorerSelectionListener(this);

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_file_explorer;
    }

    @Override
    protected void initViews() {

        setTitleIconClickListener(new FileExplorerBackClickListener(this));

        extensionInfo = findViewById(R.id.file_extension_info);
        fileNameText = (TextView) findViewById(R.id.file_name);
        fileSizeText = (TextView) findViewById(R.id.file_size);
        emptyView = findViewById(R.id.explorer_empty);
        scanningView = findViewById(R.id.scanning);
        menuTipView = findViewById(R.id.menu_tip);
        menuTipView.setOnClickListener(new FileExplorerFilterClickListener(this));
        extTitle = (TextView) findViewById(R.id.ext_title);

        // The presenter must exist before initListViews, because initFileAdapter and createAdapter
        // query it for the view type.
        presenter = new FileInteractionHub(this);
        initListViews();
        restoreState();

    }

    private void restoreState() {
        // An out-of-range stored ordinal makes values()[...] throw inside this try; the error is
        // reported and the rest of the restore is skipped.
        try {

            // device mode
            int mode = Prefs.getInt("s_f_m", DeviceType.Normal.ordinal());
            presenter.setSourceMode(DeviceType.values()[mode]);

            // content type
            int categoryId = Prefs.getInt("s_category", CategoryType.File.ordinal());
            category = CategoryType.values()[categoryId];
            String path = Prefs.getString("s_exp_cur_file_path", "");

            // open and update title
            presenter.openCategory(category, path);
            updateTitle(false);
            // For the Lan and Video categories a background service is started with a fixed action
            // code. A failure there is reported separately, so it cannot cancel the restore that
            // has already happened.
            if (category == CategoryType.Lan || category == CategoryType.Video) {
                try {
                    Intent intent = new Intent(GlobalApplication.instance, BackgroundService.class);
                    intent.putExtra("action", 21);
                    GlobalApplication.instance.startService(intent);
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the loading state again on return when a file scan or an SMB video scan is still
        // running, since onPause hid it.
        if (ScanManager.getInstance().hasScanTask() || isVideoScanning()) {
            showLoading();
        }

        // Informs the presenter that the activity is visible again, which matters after an APK
        // install screen was opened from here.
        presenter.onReturnFromApk();
    }

    /**
     * True only when the current view type is Video and the SMB video business reports a scan in
     * progress; file scans from ScanManager are checked separately by callers.
     */
    final boolean isVideoScanning() {
        return presenter.getViewType() == CategoryType.Video && SmbVideoBusiness.getInstance().isScanning();
    }

    @Override
    protected void onPause() {
        super.onPause();

        hideLoading();
    }

    private void initListViews() {
        // Both views share the same listener instances, so a click or selection is handled the
        // same way whichever view is active.
        AdapterView.OnItemLongClickListener longListener = new FileExplorerLongClickListener(this);
        AdapterView.OnItemClickListener simpleListener = new FileExplorerItemClickListener(this);
        gridView = (GridView) findViewById(R.id.file_grid);
        gridView.setOnItemLongClickListener(longListener);
        gridView.setOnItemClickListener(simpleListener);
        gridView.setOnItemSelectedListener(itemSelectedListener);
        listView = (ListView) findViewById(R.id.file_list);
        listView.setOnItemLongClickListener(longListener);
        listView.setOnItemClickListener(simpleListener);
        listView.setOnItemSelectedListener(itemSelectedListener);
        // recommended file list
        extBlock = findViewById(R.id.ext_block);
        // Picks the adapter and the active view from the current settings; this needs both list
        // views found above.
        initFileAdapter();
        extList = (LinearLayout) findViewById(R.id.ext_list);
        extAdapter = new ExtGridAdapter(this);
        // The observer on extAdapter reacts to notifyDataSetChanged calls made in
        // showExtRecommend.
        extAdapter.registerDataSetObserver(new FileExplorerDataObserver(this));
    }

    /**
     * Mirrors focus into the view's selected state. Gaining focus clears the selection both in the
     * presenter and in the active list. Losing focus, outside select mode, hands the list's
     * current selected position to the presenter, but only if it lies within the file adapter's
     * range, and refreshes the info line.
     */
    final void onListFocusChanged(View v, boolean hasFocus) {
        v.setSelected(hasFocus);
        if (hasFocus) {
            if (presenter != null) {
                presenter.selectItem(-1);
                updateFileInfo(-1);
            }
            if (activeListView != null) {
                activeListView.setSelection(-1);
            }
        } else {
            if (presenter == null || presenter.isSelectMode() || activeListView == null) {
                return;
            }
            int position = activeListView.getSelectedItemPosition();
            if (position > -1 && fileAdapter != null && position < fileAdapter.getCount()) {
                presenter.selectItem(position);
            }
            updateFileInfo(position);
        }
    }

    /**
     * Lays out extAdapter's rows as children of a plain LinearLayout. An existing child at the
     * same index is passed as the convertView, so the adapter can rebind it instead of inflating a
     * new one. Only views without a parent are added. With refreshDataSet true every child is
     * removed first, so each row is built fresh.
     */
    void populateExtList(boolean refreshDataSet) {
        if (refreshDataSet) {
            extList.removeAllViews();
        }
        for (int i = 0; i < extAdapter.getCount(); i++) {
            View view = extAdapter.getView(i, extList.getChildAt(i), extList);
            // Each row stores its own index, which the click listener uses to find the matching
            // adapter item.
            view.setOnClickListener(new FileExplorerSelectClickListener(this, i));
            view.setOnFocusChangeListener(new FileExplorerFocusListener(this));
            if (view.getParent() == null) {
                extList.addView(view);
            }
        }
    }

    /**
     * A null tag marks the trailing "more" item that showExtRecommend appends. For Apk it opens
     * EssentialActivity. For Video it opens VideoGuideActivity. Tagged Apk items are installed
     * from the task path if already downloaded, and are otherwise queued for silent download.
     * Tagged Video items are handed to VideoBusiness. Any other category throws, and the error is
     * caught and reported below like every other failure here.
     */
    void onExtItemClick(ExtGridItem item) {
        try {
            if (category == CategoryType.Apk) {
                if (item.tag == null) {
                    openActivity(EssentialActivity.class);
                    AnalyticsHelper.reportEvent("common", "Enter",
                            UmengDef.Enter.ExtToEssential.name());
                } else {
                    ApkItem file = (ApkItem) item.tag;
                    if (DownloadManager.getInstance().isDownloaded(file.downloadUrl)) {
                        FileOpener.installApk(AppManager.getInstance().getTaskPath(file.downloadUrl));
                    } else {
                        SilentDownloadManager.getInstance().enqueue(file.downloadUrl, file.name);
                    }
                    AnalyticsHelper.reportEvent("common", "Ext", UmengDef.Ext.APK.name());
                }
            } else if (category == CategoryType.Video) {
                if (item.tag == null) {
                    openActivity(VideoGuideActivity.class);
                    AnalyticsHelper.reportEvent("common", "Enter",
                            UmengDef.Enter.ExtToVideoGuide.name());
                } else {
                    VideoDataBean video = (VideoDataBean) item.tag;
                    VideoBusiness.getInstance().handleVideoBean(video);
                    AnalyticsHelper.reportEvent("common", "Ext", UmengDef.Ext.VIDEO.name());
                }
            } else {
                throw new UnsupportedOperationException();
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * Clears the bottom info line first, so every early return leaves it empty. Details are filled
     * in only for a valid position while the plain listView is hidden (grid mode) and the active
     * view has focus.
     */
    void updateFileInfo(int position) {
        menuTipView.setVisibility(View.GONE);
        fileNameText.setText("");
        fileSizeText.setVisibility(View.VISIBLE);
        fileSizeText.setText("");

        if (position < 0 || position >= fileAdapter.getCount() || listView.getVisibility() == View.VISIBLE
                || !activeListView.hasFocus()) {
            return;
        }

        FileItem item = (FileItem) fileAdapter.getItem(position);
        if (item == null) {
            return;
        }
        fileNameText.setText(item.fileName);
        if (item.isDirectory) {
            if (AppConfig.showDirDescription) {
                // Strips the current location from the item path. For example, "/mnt/usb" against
                // "/mnt/usb/Movies" leaves "/Movies". substring(1) then drops the leading
                // separator, giving "Movies" for the description lookup.
                String relativePath = item.filePath.replace(presenter.getCurrentName(), "");
                if (!TextUtils.isEmpty(relativePath)) {
                    String description = FileHelper.getFileContentDescription(relativePath.substring(1));
                    if (!TextUtils.isEmpty(description)) {
                        fileSizeText.setText(String.format("(%s)", description));
                    }
                }
            }
        } else {
            fileSizeText.setText(String.format("(%s)",
                    Formatter.formatFileSize(GlobalApplication.instance, item.fileSize)));
        }
    }

    /**
     * Reuses the file name line to show how many files are selected, through a format string
     * resource, and shows the menu tip, which opens the filter.
     */
    private void showSelectionCount() {
        int count = presenter.getSelectedFiles().size();
        menuTipView.setVisibility(View.VISIBLE);
        fileNameText.setText(String.format(getResources().getString(R.string.file_select_bottom_title), count));
        fileSizeText.setText("");
    }

    /**
     * Builds the title from the presenter's path. Category views use the category name, plus " -
     * path" for media categories that have a path. USB sources get a volume suffix. When
     * addSuffixExtra is set and items exist, an item count is appended and styled.
     */
    void updateTitle(boolean addSuffixExtra) {
        String title = presenter.getCurrentPath();
        if (presenter.isCategoryView()) {
            if (presenter.isMediaCategory() && !TextUtils.isEmpty(title)) {
                title = getCategoryName(presenter.getViewType()) + " - " + title;
            } else {
                title = getCategoryName(presenter.getViewType());
            }
        } else {
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
        }
       
        if (presenter.getSourceMode() == DeviceType.Usb) {
            title += " - " +getResources().getString(R.string.str_item_volume_name_other);
        }

       // len marks where the count suffix begins, so both spans cover only that suffix. For
       // example, "Music" has len 5 and 12 items give "Music   12 " plus the count label; the
       // colour and size spans then run from index 5 to the end.
       int len = title.length();
        // file / photo count suffix
        List<FileItem> items = getCurrentItems();
        if (addSuffixExtra && items != null && items.size() > 0) {
            title += "   " + items.size() + " "
                    + getResources().getString(R.string.title_item_count);
            SpannableString ss = new SpannableString(title);
            
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_96c8ff)),
                   len, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(ViewUtils.adaptSize(32)), len, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
           
            setTitleSpannable(ss);
        } else {
            setTitleText(title);
        }
    }

    /**
     * Returns null for any category without a case here, such as File or Lan.
     */
    private String getCategoryName(CategoryType viewType) {
        String categoryName = null;
        switch (viewType) {
            case Video:
                categoryName = getResources().getString(R.string.video_category);
                break;
            case Image:
                categoryName = getResources().getString(R.string.image_category);
                break;
            case Music:
                categoryName = getResources().getString(R.string.music_category);
                break;
            case Apk:
                categoryName = getResources().getString(R.string.apk_category);
                break;
            case Office:
                categoryName = getResources().getString(R.string.office_category);
                break;
            default:
                break;
        }
        return categoryName;
    }

    /**
     * Hides every content area (list, empty placeholder, scanning view, recommendations and file
     * info) and marks the list as not visible.
     */
    private void hideContent() {
        listVisible = false;
        scanningView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        activeListView.setVisibility(View.GONE);

        extBlock.setVisibility(View.GONE);
        extensionInfo.setVisibility(View.GONE);
    }

    /**
     * A true argument shows a placeholder instead of the list: the scanning view while a scan
     * applies to this view, otherwise the empty view with a category-specific message. A false
     * argument shows the list and the info line.
     */
    void updateContentVisibility(boolean itemListVisible) {
        if (itemListVisible) {
            if ((ScanManager.getInstance().hasScanTask() && presenter.isCategoryView()) || isVideoScanning()) {
                scanningView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                TextView emptyTip = (TextView) emptyView.findViewById(R.id.text);
                if (category == CategoryType.Apk) {
                    emptyTip.setText(R.string.exp_empty_apk);
                } else if (category == CategoryType.File) {
                    emptyTip.setText(R.string.exp_empty_file);
                } else if (category == CategoryType.Lan) {
                    emptyTip.setText(R.string.exp_empty_lan);
                } else if (category == CategoryType.Video) {
                    emptyTip.setText(R.string.exp_empty_video);
                } else if (category == CategoryType.Music) {
                    emptyTip.setText(R.string.exp_empty_music);
                } else if (category == CategoryType.Image) {
                    emptyTip.setText(R.string.exp_empty_pic);
                } else {
                    emptyTip.setText(R.string.exp_empty);
                }
                emptyView.setVisibility(View.VISIBLE);
                scanningView.setVisibility(View.GONE);
            }
            listVisible = false;
            activeListView.setVisibility(View.GONE);
            extensionInfo.setVisibility(View.GONE);
        } else {
            listVisible = true;
            activeListView.setVisibility(View.VISIBLE);
            extensionInfo.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);
            // Focus moves to the list unless the recommendation strip is visible and already holds
            // focus, so focus is not pulled out of the strip.
            if (extList.getVisibility() != View.VISIBLE || !extList.hasFocus()) {
                this.activeListView.requestFocus();
            }
            scanningView.setVisibility(View.GONE);
        }
    }

    /**
     * The strip is shown only when there are at most 6 files (or none loaded), at least one
     * recommendation, and no scan running. For example, 4 files and 3 videos show it; 7 files hide
     * it. In Video, a first entry that is a file, not a folder, also hides it.
     */
    void showExtRecommend(List<ExtGridItem> items) {
        List<FileItem> fileItems = fileAdapter.getItems();
        boolean visible = (fileItems == null || fileItems.size() <= 6) && items != null && items.size() > 0
                && !ScanManager.getInstance().hasScanTask() && !isVideoScanning();
        if (visible && category == CategoryType.Video && fileItems != null && fileItems.size() > 0
                && !fileItems.get(0).isDirectory) {
            visible = false;
        }
        // The adapter kind can go stale when the list/grid setting changes, so it is rebuilt
        // before the strip is laid out next to it.
        if (needsAdapterRefresh()) {
            initFileAdapter();
        }
        if (visible) {
            // Loaded at most once and shared by every APK item that has an icon URL but no poster.
            Drawable apkDefaultIcon = null;
            if (category == CategoryType.Apk) {
                for (ExtGridItem item : items) {
                    if (TextUtils.isEmpty(item.posterUrl) && !TextUtils.isEmpty(item.iconUrl)) {
                        if (apkDefaultIcon == null) {
                            apkDefaultIcon = getResources().getDrawable(R.drawable.apk_bg);
                        }
                        item.icon = apkDefaultIcon;
                    }
                }
              
                extTitle.setText(getResources().getString(R.string.ext_apk_title));
            } else if (category == CategoryType.Video) {
                extTitle.setText(getResources().getString(R.string.ext_video_title));
            }
            // add last action item
            ExtGridItem item = new ExtGridItem();
            if (category == CategoryType.Video) {
                item.icon = getResources().getDrawable(R.drawable.more_video);
            } else if (category == CategoryType.Apk) {
                item.icon = getResources().getDrawable(R.drawable.more_apps);

            }
            item.name = getResources().getString(R.string.more_recommendation);
            // Appends to the caller's list; this trailing untagged item is the one onExtItemClick
            // treats as "more".
            items.add(item);
            extAdapter.setItems(items);
            extBlock.setVisibility(View.VISIBLE);
            extAdapter.notifyDataSetChanged();
            // When only the empty placeholder is showing, focus goes to the strip so the remote
            // can still reach something.
            if (emptyView.getVisibility() == View.VISIBLE && activeListView.getVisibility() != View.VISIBLE) {
                extList.requestFocus();
            }
        } else {
            extBlock.setVisibility(View.GONE);
            if (activeListView.getVisibility() == View.VISIBLE) {
                this.activeListView.requestFocus();
            }
        }
    }

    /**
     * Shows recommendations only when the setting is enabled and visible is true; otherwise the
     * strip is hidden. Video takes the first 4 entries of the video list at most. Apk loads apps
     * that are not installed, asynchronously through a callback object.
     */
    final void refreshExtList(boolean visible) {
        if (AppSettings.isRecommend() & visible) {
            if (category == CategoryType.Video) {
                List<VideoDataBean> videos = VideoBusiness.getInstance().getVideoList();
                List<ExtGridItem> items = new ArrayList<ExtGridItem>();
                if (videos != null && videos != null && videos.size() > 0) {
                    for (int i = 0; i < 4 && i < videos.size(); i++) {
                        ExtGridItem item = new ExtGridItem();
                        VideoDataBean foundedItem = videos.get(i);
                        item.posterUrl = foundedItem.getCover();
                        item.name = foundedItem.getName();
                        item.tag = foundedItem;
                        items.add(item);
                    }
                }
                showExtRecommend(items);
            } else if (category == CategoryType.Apk) {
                AppManager.getInstance().loadNotInstalledApps(new FileExplorerRecentCallback(this));
            }
        } else {
            extBlock.setVisibility(View.GONE);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showFiles(List<FileItem> items) {
        // runOnUiThread runs the task directly when already on the UI thread and posts it
        // otherwise, so the presenter may deliver items from any thread.
        runOnUiThread(new FileExplorerLoadTask(this, items));
    }

    /**
     * Reuses the selection adapter only if its layout matches the file adapter's (grid with grid,
     * list with list); otherwise it builds a new one. It copies the current items and keeps the
     * selected position across the adapter swap.
     */
    private void showListAdapter() {
        if (recommendAdapter == null || (fileAdapter.getClass().equals(FileGridAdapter.class)
                && recommendAdapter.getClass().equals(FileSelectListAdapter.class))
                || (fileAdapter.getClass().equals(FileListAdapter.class)
                && recommendAdapter.getClass().equals(FileSelectAdapter.class))) {
            recommendAdapter = createAdapter(true);
        }

        int selectedItemPosition = activeListView.getSelectedItemPosition();
        recommendAdapter.setItems(fileAdapter.getItems());
        activeListView.setAdapter(recommendAdapter);
        activeListView.setSelection(selectedItemPosition);
        showSelectionCount();
    }

    /**
     * Puts the file adapter back with fresh items from the presenter and keeps the selected
     * position. The selection adapter's items are cleared so it holds no stale list.
     */
    private void showFileAdapter() {
        int position = activeListView.getSelectedItemPosition();
        fileAdapter.setItems(presenter.getAllFiles());
        activeListView.setAdapter(fileAdapter);
        activeListView.setSelection(position);
        if (recommendAdapter != null) {
            recommendAdapter.setItems(null);
        }
        updateFileInfo(position);
    }

    private void openActivity(Class<?> cls) {
        try {
            Intent intent = new Intent(this, cls);
            startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * Select mode shows the selection adapter, and leaving it restores the file adapter.
     * Recommendations are refreshed only once select mode ends.
     */
    @Override
    public void setSelectMode(boolean selectMode) {
        if (selectMode) {
            showListAdapter();
        } else {
            showFileAdapter();
        }
        // Passing false while selecting hides the recommendation strip.
        refreshExtList(!selectMode);
    }

    @Override
    public void onLoaded() {
        // The view is cleared and the title reset without the count suffix; the item-count suffix
        // is added only by callers that pass true.
        hideContent();
        updateTitle(false);
    }

    @Override
    public void onSelectionChanged() {
        showSelectionCount();
        if (recommendAdapter != null) {
            // Rebinds the selection adapter's rows so they reflect the new selection.
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPageIndex(int position) {
        // Positions outside the active view's range are ignored. Position 0 is also ignored when
        // the active view is the list rather than the grid.
        if (activeListView != null && position > -1 && position < activeListView.getCount()) {
            if (position == 0 && activeListView != gridView) {
                return;
            }
            activeListView.setSelection(position);
        }
    }

    private List<FileItem> getCurrentItems() {
        // In select mode, items come from the selection adapter. The result is null when the empty
        // view is visible.
        return presenter.isSelectMode() ? recommendAdapter.getItems()
                : emptyView.getVisibility() == View.VISIBLE ? null : fileAdapter.getItems();
    }

    /**
     * Category views always get grid-style adapters. Otherwise the list setting chooses list
     * style. The select flag chooses the selection variant of the same style.
     */
    private FileGridAdapter createAdapter(boolean select) {
        return select ? (presenter.isCategoryView() || !AppSettings.isListView() ? new FileSelectAdapter(this)
                : new FileSelectListAdapter(this))
                : (presenter.isCategoryView() || !AppSettings.isListView() ? new FileGridAdapter(this)
                : new FileListAdapter(this));
    }

    /**
     * Uses exact class comparison, so it reports true only when the live adapter is the plain grid
     * adapter while list mode is wanted, or the plain list adapter while grid mode is wanted, or
     * when there is no adapter yet.
     */
    final boolean needsAdapterRefresh() {
        if (fileAdapter == null) {
            return true;
        } else {
            return isSpecialMode() ? fileAdapter.getClass().equals(FileGridAdapter.class) : fileAdapter.getClass().equals(
                    FileListAdapter.class);
        }
    }

    /**
     * True only outside category views with the list setting on; this picks listView as the active
     * view.
     */
    private boolean isSpecialMode() {
        return presenter.isCategoryView() ? false : AppSettings.isListView();
    }

    /**
     * Builds a new file adapter and switches the active view to match it. The other view is
     * hidden, and the active one follows listVisible. A new SelectionHelper is bound because the
     * active view may have changed.
     */
    final void initFileAdapter() {
        fileAdapter = createAdapter(false);

        AbsListView hideView = null;
        if (isSpecialMode()) {
            this.activeListView = listView;
            hideView = gridView;
        } else {
            this.activeListView = gridView;
            hideView = listView;
        }

        hideView.setVisibility(View.GONE);
        activeListView.setVisibility(listVisible ? View.VISIBLE : View.GONE);
        activeListView.setAdapter(fileAdapter);
        selectionHelper = new SelectionHelper(activeListView);
        if (activeListView.getVisibility() == View.VISIBLE) {
            activeListView.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is always consumed, even when no list or placeholder is showing.
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activeListView.getVisibility() == View.VISIBLE || emptyView.getVisibility() == View.VISIBLE) {
                // The presenter is given the focused row first so that the menu acts on the
                // highlighted item.
                if (activeListView.hasFocus()) {
                presenter.selectItem(activeListView.getSelectedItemPosition());
                }
                presenter.showActionMenu();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first lets the presenter step up a level; only when it cannot does the default
            // handling run.
            if (presenter.goBack()) {
                return true;
            }
            consumed = super.onKeyDown(keyCode, event);
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @com.squareup.otto.Subscribe
    public void onEvent(ErrorEvent e) {
        // For code 1, the screen is left in any category view. In the File view it is left only if
        // the current path starts with the event message, compared as a path prefix.
        if (e.code == 1) {
            if (presenter.isCategoryView()) {
                onBackPressed();
            }
            else if (presenter.getViewType() == CategoryType.File && presenter.getCurrentPath().startsWith(e.message)) {
                onBackPressed();
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onEvent(InstallEvent e) {
        // The handled flag lets only the first subscriber act on an install event. An APK view
        // then reloads so its list reflects the change.
        if (e.getHandled()) {
            return;
        }
        e.markHandled();
        if (presenter != null && presenter.getViewType() == CategoryType.Apk) {
            presenter.reload();
        }
    }
    
    @com.squareup.otto.Subscribe
    public void onEvent(PositionEvent e) {
        if (e.getHandled()) {
            return;
        }
        e.markHandled();
        // Codes 2 and 4 always reload. Code 1 reloads only in category views. Code 3 shows
        // loading. Code 5 reloads the Video view only when no scan task exists, and code 7 reloads
        // the Video view unconditionally. Any other code is ignored.
        switch (e.getPosition()) {
            case 1:
                if (presenter.isCategoryView()) {
                    presenter.reload();
                }
                break;
            case 2:
                presenter.reload();
                break;
            case 3:
                showLoading();
                break;
            case 4:
                presenter.reload();
                break;
            case 5:
                if (presenter.getViewType() == CategoryType.Video && !ScanManager.getInstance().hasScanTask()) {
                    presenter.reload();
                }
                break;
            case 7:
                if (presenter.getViewType() == CategoryType.Video) {
                    presenter.reload();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
      
    }
    
}
