package com.obdevo.tv.view.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.adapter.PopupMenuAdapter;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.dialog.TextInputDialog;
import com.obdevo.tv.view.model.FileAction;
import com.obdevo.tv.view.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Explorer menu opened by the Menu key: the left panel holds the file actions, the right panel the
 * view and sort options. Only one panel shows at a time; left/right keys or a swipe switch them.
 * Items are built from the hub's state each time the menu is shown. Hub updates stay locked while
 * the popup is open.
 */
public class ActionMenu implements AdapterView.OnItemClickListener {

    final Activity activity;
    final FileInteractionHub hub;
    View anchor;
    ListView leftList;
    ListView rightList;
    View leftHeader;
    View rightHeader;
    boolean leftActive = true;
    /** The lists that have items, left first; the left one always has. */
    List<ListView> panels = new ArrayList<ListView>();
    private PopupWindow popup;

    public ActionMenu(Activity activity, FileInteractionHub hub) {
        this.activity = activity;
        this.hub = hub;
    }

    public void show(View anchor) {
        this.anchor = anchor;
        View layout = LayoutInflater.from(activity).inflate(R.layout.popup_menu, null);
        leftList = (ListView) layout.findViewById(R.id.menu_list);
        rightList = (ListView) layout.findViewById(R.id.menu_list_right);
        leftHeader = layout.findViewById(R.id.menu_view_left);
        rightHeader = layout.findViewById(R.id.menu_view_right);
        panels.clear();
        initPanel(leftList, buildLeftItems());
        initPanel(rightList, buildRightItems());

        popup = new PopupWindow(layout, ViewUtils.scaleWidth(500), ViewUtils.scaleHeight(1080), true);
        popup.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup; zero alpha draws nothing.
        popup.setBackgroundDrawable(new ColorDrawable(0xffffff));
        popup.setAnimationStyle(R.style.PopupAnimation);
        popup.setOnDismissListener(new PopupDismissListener(this));
        ViewUtils.adaptView(layout);
        activate(panels.get(0));

        hub.lockUpdates();
        popup.showAtLocation(anchor, Gravity.RIGHT | Gravity.END, 0, 0);
        leftList.post(new LayoutAdjustTask(this));
    }

    private void initPanel(ListView list, List<MenuItem> items) {
        if (items.isEmpty()) {
            return;
        }
        PopupMenuAdapter adapter = new PopupMenuAdapter(activity);
        adapter.setItems(items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnKeyListener(new ActionMenuKeyListener(this));
        list.setOnTouchListener(new ActionMenuTouchListener(this));
        panels.add(list);
    }

    /**
     * Select items follow the select mode. Cut, copy and delete need a selection; rename and info
     * need exactly one item. Paste and new folder work only in folders, and rename not on the
     * buckets of a media root.
     */
    private List<MenuItem> buildLeftItems() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        int selected = hub.getSelectedFiles().size();
        boolean folderView = !hub.isCategoryView();
        if (hub.isSelectMode()) {
            addItem(items, FileAction.SELECT_ALL, R.drawable.select_all, R.string.select_all);
            addItem(items, FileAction.SELECT_NONE, R.drawable.select_none, R.string.select_none);
            addItem(items, FileAction.EXIT_SELECT, R.drawable.exit_select, R.string.exit_select);
        } else {
            addItem(items, FileAction.SELECT_MODE, R.drawable.select_mode, R.string.select_mode);
        }
        if (selected > 0) {
            addItem(items, FileAction.CUT, R.drawable.cut, R.string.cut);
            addItem(items, FileAction.COPY, R.drawable.copy, R.string.copy);
        }
        if (folderView && !hub.getClipboard().isEmpty()) {
            addItem(items, FileAction.PASTE, R.drawable.paste, R.string.paste);
        }
        if (selected > 0) {
            addItem(items, FileAction.DELETE, R.drawable.delete, R.string.delete);
        }
        if (selected == 1 && !(hub.isMediaCategory() && hub.isAtCategoryRoot())) {
            addItem(items, FileAction.RENAME, R.drawable.rename, R.string.rename);
        }
        if (folderView) {
            addItem(items, FileAction.NEW_FOLDER, R.drawable.new_folder, R.string.new_folder);
        }
        if (selected == 1) {
            addItem(items, FileAction.SHOW_INFO, R.drawable.file_info, R.string.file_info);
        }
        addItem(items, FileAction.RESCAN, R.drawable.rescan, R.string.rescan);
        return items;
    }

    /**
     * Category views are always a grid, and Apk lists and category roots have a fixed sort, so
     * they get no such items. Only the choices other than the current one are offered.
     */
    private List<MenuItem> buildRightItems() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        if (!hub.isCategoryView()) {
            if (AppSettings.isListView()) {
                addItem(items, FileAction.FILE_GRID_VIEW, R.drawable.file_view_mode_grid, R.string.file_view_mode_grid);
            } else {
                addItem(items, FileAction.FILE_LIST_VIEW, R.drawable.file_view_mode_list, R.string.file_view_mode_list);
            }
        }
        if (!hub.isApkCategory() && !hub.isAtCategoryRoot()) {
            SortType sortKey = AppSettings.getSortKey();
            if (sortKey != SortType.name) {
                addItem(items, FileAction.FILE_SORT_NAME, R.drawable.file_view_sort_name, R.string.file_view_sort_name);
            }
            if (sortKey != SortType.date) {
                addItem(items, FileAction.FILE_SORT_DATE, R.drawable.file_view_sort_time, R.string.file_view_sort_time);
            }
        }
        return items;
    }

    private void addItem(List<MenuItem> items, FileAction action, int iconId, int titleId) {
        items.add(new MenuItem(action, activity.getResources().getDrawable(iconId),
                activity.getResources().getString(titleId)));
    }

    public boolean isMenuShowing() {
        return popup != null && popup.isShowing();
    }

    public void hideMenu() {
        try {
            if (isMenuShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    public void showNext() {
        ListView active = leftActive ? leftList : rightList;
        activate(panels.get((panels.indexOf(active) + 1) % panels.size()));
    }

    public void showPrevious() {
        ListView active = leftActive ? leftList : rightList;
        activate(panels.get((panels.indexOf(active) + panels.size() - 1) % panels.size()));
    }

    private void activate(ListView list) {
        leftActive = list == leftList;
        int left = leftActive ? View.VISIBLE : View.GONE;
        int right = leftActive ? View.GONE : View.VISIBLE;
        leftHeader.setVisibility(left);
        leftList.setVisibility(left);
        rightHeader.setVisibility(right);
        rightList.setVisibility(right);
        list.requestFocus();
        list.setSelection(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem item = (MenuItem) parent.getAdapter().getItem(position);
        switch (EnumSwitchMap.$SwitchMap$com$obdevo$tv$view$menu$MenuAction[item.getAction().ordinal()]) {
        case 1:
            hub.cutSelected();
            break;
        case 2:
            hub.copySelected();
            break;
        case 3:
            hub.pasteSelected();
            break;
        case 4: {
            // The menu stays open under the dialog; ConfirmClickListener closes both.
            ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.delete_hint));
            dialog.getConfirmButton().setOnClickListener(new ConfirmClickListener(this, dialog));
            hub.lockUpdates();
            dialog.setOnDismissListener(new DialogDismissListener(this));
            dialog.show();
            return;
        }
        case 5: {
            FileItem file = hub.getSelectedFiles().get(0);
            TextInputDialog dialog = new TextInputDialog(activity, activity.getString(R.string.rename),
                    activity.getString(R.string.operation_rename_message), file.fileName,
                    new RenameInputCallback(this, file));
            hub.lockUpdates();
            dialog.setOnDismissListener(new MenuDismissListener(this));
            dialog.show();
            break;
        }
        case 6: {
            // Category views rescan their own category (action 6); folders rescan every volume.
            Intent intent = new Intent(activity, BackgroundService.class);
            if (hub.isCategoryView()) {
                intent.putExtra("action", 6);
                intent.putExtra("scan_type", hub.toMediaType(hub.getViewType()).ordinal());
            } else {
                intent.putExtra("action", 1);
            }
            activity.startService(intent);
            break;
        }
        case 7:
            AppSettings.setSortKey(SortType.name);
            hub.reload();
            break;
        case 8:
            AppSettings.setSortKey(SortType.date);
            hub.reload();
            break;
        case 9:
            hub.selectAll();
            break;
        case 10:
            hub.deselectAll();
            break;
        case 11:
            hub.clearSelection();
            break;
        case 12:
            hub.runLoadTask();
            break;
        case 13:
            hub.showFileInfo();
            break;
        case 14:
            hub.enterSelectMode();
            break;
        case 15:
            hub.setViewMode(1);
            break;
        case 16:
            hub.setViewMode(0);
            break;
        default:
            break;
        }
        hideMenu();
    }

    /**
     * Returns true (close the dialog) for an empty or unchanged name; an existing name is refused
     * with a toast.
     */
    boolean applyRename(FileItem item, String name) {
        if (TextUtils.isEmpty(name) || name.equals(item.fileName)) {
            return true;
        }
        if (hub.checkNameExists(item, name)) {
            ToastUtil.showToastResource(R.string.tip_rename_failure);
            return false;
        }
        return hub.renameSelected(name);
    }
}
