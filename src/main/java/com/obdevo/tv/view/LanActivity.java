/*
 * Lists SMB devices from the local network in a grid, always ending with an add-device entry, and
 * swaps the grid for a scanning view while SmbDeviceManager reports a scan in progress. On resume
 * it either loads known devices through a callback or, if a scan is running, shows the scanning
 * view and starts a timer that fires every two seconds. DeviceListEvent posts from the Otto bus
 * then either keep polling or stop it and show the result. Clicking a device opens
 * FileExplorerActivity through values written to Prefs, after an auth check when the item's
 * removable flag is set. The menu key opens a side popup whose single entry starts a rescan.
 */
package com.obdevo.tv.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.business.event.DeviceListEvent;
import com.obdevo.tv.business.smb.SmbConnector;
import com.obdevo.tv.business.smb.SmbDeviceManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.adapter.PopupMenuAdapter;
import com.obdevo.tv.view.adapter.SmbAdapter;
import com.obdevo.tv.view.browse.DeviceType;
import com.obdevo.tv.view.dialog.SmbAddDialog;
import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.view.model.DeviceItem;
import com.obdevo.tv.view.model.FileAction;
import com.obdevo.tv.view.model.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LanActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    /**
     * Every method here sets this and deviceGrid together, one VISIBLE and the other GONE.
     */
    private View scanningView;

    private GridView deviceGrid;

    private PopupWindow popupMenu;

    /**
     * Resources come from GlobalApplication.instance because the activity's own context is not
     * attached yet while fields are initialized; the item is built once and reused by every
     * buildMenuItems call.
     */
    private MenuItem rescanItem = new MenuItem(FileAction.RESCAN, GlobalApplication.instance.getResources().getDrawable(R.drawable.rescan),
            GlobalApplication.instance.getResources().getString(R.string.rescan));

    /**
     * Given this activity at construction; used only to check authentication before opening a
     * device.
     */
    private SmbConnector scanner = new SmbConnector(this);

    SmbAdapter deviceAdapter;

    /**
     * Replaced by a new Timer on every startPolling, since a cancelled java.util.Timer cannot
     * schedule more tasks.
     */
    private Timer pollTimer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lan;
    }

    @Override
    protected void initViews() {
        bindViews();
    }

    private void bindViews() {
        setTitleResId(R.string.lan_category);

        showDeviceInfo();

        deviceGrid = (GridView) findViewById(R.id.smb_area);
        scanningView = findViewById(R.id.scanning);

        deviceAdapter = new SmbAdapter(this);

        deviceGrid.setAdapter(deviceAdapter);
        deviceGrid.setOnItemClickListener(this);
        deviceGrid.setOnItemLongClickListener(new LanLongClickListener(this));

        // Focus starts on the grid so remote-control keys reach the devices first.
        deviceGrid.setFocusable(true);
        deviceGrid.requestFocus();

        initPopupMenu();
    }

    PopupMenuAdapter menuAdapter;

    /**
     * Builds the side popup once; showPopupMenu only refreshes its items. The popup is focusable
     * so its list receives key events.
     */
    private void initPopupMenu() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.popup_menu, null);
        ListView listView = (ListView) layout.findViewById(R.id.menu_list);

        menuAdapter = new PopupMenuAdapter(this);
        menuAdapter.setItems(buildMenuItems());

        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new LanItemClickListener(this));

        // Both sizes go through ViewUtils scaling, so they follow the screen rather than raw
        // pixels.
        popupMenu = new PopupWindow(layout, ViewUtils.scaleWidth(500), ViewUtils.scaleHeight(1080), true);
        popupMenu.setOutsideTouchable(true);
        // 0xffffff has a zero alpha byte, so this background is fully transparent; PopupWindow
        // needs some background before outside touches can dismiss it on older platform versions.
        popupMenu.setBackgroundDrawable(new ColorDrawable(0xffffff));
        listView.setOnKeyListener(new LanKeyListener(this, listView));

        ViewUtils.adaptView(layout);
    }

    /**
     * Shows the popup only if it is not already open, and rebuilds its items on each show.
     * buildMenuItems always adds the rescan entry, so the count is at least 1 here.
     */
    public void showPopupMenu() {
        if (!popupMenu.isShowing()) {
            menuAdapter.setItems(buildMenuItems());
            if (menuAdapter.getCount() > 0) {
                popupMenu.setAnimationStyle(R.style.PopupAnimation);
                // Anchored to the decor view and pinned to the right edge; update pushes the
                // current attributes to the shown window.
                popupMenu.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.END, 0, 0);
                popupMenu.update();
            }
        }
    }

    public void dismissPopupMenu() {
        // Any exception from isShowing or dismiss is reported instead of reaching the caller.
        try {
            if (popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * Returns a new list on each call, holding only the shared rescanItem.
     */
    private List<MenuItem> buildMenuItems() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        items.add(rescanItem);

        return items;
    }

    /**
     * A null item or any action other than RESCAN does nothing; the rescan starts before the popup
     * closes.
     */
    void handleMenuItem(final MenuItem item) {
        if (item != null) {
            switch (item.getAction()) {
                case RESCAN:
                    rescanDevices();
                    dismissPopupMenu();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Polling stops first so the old timer is not running during the rescan, and the scanning view
     * shows before the manager is asked; LanStartServiceCallback gets the outcome.
     */
    private void rescanDevices() {
        stopPolling();
        showScanning();
        SmbDeviceManager.getInstance().rescan(new LanStartServiceCallback(this));
    }

    final void scanDevices() {
        SmbDeviceManager.getInstance().loadDevices(new LanDeviceCallback(this));
    }

    /**
     * With hasInited true, the manager's current scan flag picks between the scanning view and a
     * grid holding only the add-device entry. With false, only the views are toggled and the
     * grid's items stay as they are, which onEvent relies on after it has set the real list.
     */
    void updateScanState(final boolean hasInited) {
        if (hasInited && SmbDeviceManager.getInstance().isScanning()) {
            scanningView.setVisibility(View.VISIBLE);
            deviceGrid.setVisibility(View.GONE);
        } else if (hasInited && !SmbDeviceManager.getInstance().isScanning()) {
            scanningView.setVisibility(View.GONE);
            deviceGrid.setVisibility(View.VISIBLE);
            deviceGrid.requestFocus();

            // A null list yields exactly one item, the add-device entry.
            deviceAdapter.setItems(buildDeviceItems(null));
            deviceAdapter.notifyDataSetChanged();
        } else {
            scanningView.setVisibility(View.GONE);
            deviceGrid.setVisibility(View.VISIBLE);
            deviceGrid.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of MENU is handled, and it is consumed so the base class never sees
        // it.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            showPopupMenu();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A scan already in progress, for example one started before the activity was paused, is
        // resumed with polling instead of a fresh device load.
        if (SmbDeviceManager.getInstance().isScanning()) {
            showScanning();
            startPolling();
        } else {
            scanDevices();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Polling stops while the screen is not visible; onResume restarts it if the manager still
        // reports a scan.
        hideScanning();
        stopPolling();
    }

    @com.squareup.otto.Subscribe
    public void onEvent(final DeviceListEvent event) {
        // The handled flag lets only the first subscriber that sees this event instance act on it.
        if (!event.getHandled()) {
            event.markHandled();

            // A page value of 2 keeps the scanning state and restarts polling; any other value
            // ends polling and shows results.
            if(event.getPage() == 2) {
                showScanning();
                startPolling();
            } else {
                hideScanning();
                stopPolling();
                // A non-empty list is shown with the add entry, and updateScanState(false) then
                // only toggles views; a null or empty list lets updateScanState(true) choose by
                // the manager's scan flag.
                if (event.getDevices() != null && event.getDevices().size() > 0) {
                    deviceAdapter.setItems(buildDeviceItems(event.getDevices()));
                    deviceAdapter.notifyDataSetChanged();
                    updateScanState(false);
                } else {
                    updateScanState(true);
                }
            }
        }
    }

    /**
     * Names are upper-cased and each device's IP becomes the item path; the add-device entry is
     * appended last with an empty path, so two devices give three items.
     */
    List<DeviceItem> buildDeviceItems(final List<SmbDeviceBean> devices) {
        List<DeviceItem> items = new ArrayList<DeviceItem>();
        if (devices != null) {
            for (SmbDeviceBean device : devices) {
                items.add(new DeviceItem(device.getDeviceName().toUpperCase(), device.getIp(), device.isNeedAuth(), false));
            }
        }

        items.add(new DeviceItem(getString(R.string.smb_add_device), "", false, true));

        return items;
    }

    /**
     * Synchronized on the activity so start and stop cannot interleave their reads and writes of
     * pollTimer.
     */
    private synchronized void startPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }

        pollTimer = new Timer();

        // Zero delay runs the first refresh at once, then every 2000 ms on the Timer's own
        // background thread.
        pollTimer.schedule(new LanRefreshTimerTask(this), 0, 2000);
    }

    /**
     * The cancelled Timer stays in the field; cancelling it again later has no effect.
     */
    private synchronized void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    private void showScanning() {
        scanningView.setVisibility(View.VISIBLE);
        deviceGrid.setVisibility(View.GONE);
        showLoading();
    }

    private void hideScanning() {
        // Views are only swapped when the scanning view is showing, but the loading indicator is
        // hidden in every case.
        if (scanningView.getVisibility() == View.VISIBLE) {
            scanningView.setVisibility(View.GONE);
            deviceGrid.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The count is zero only before any item list has been set, since buildDeviceItems always
        // returns at least one item.
        if ((deviceAdapter.getCount() != 0)) {
            DeviceItem item = (DeviceItem) deviceAdapter.getItem(position);
            if (item.mounted) {
                showAddDeviceDialog();
            } else {
                String ip = item.path;
                // Items without the removable flag open directly; the others are first checked
                // through scanner.checkAuth, whose callback receives the same IP.
                if (!item.removable) {
                    openLanFolder(ip);
                } else {
                    scanner.checkAuth(ip, new LanBooleanCallback(this, ip));
                }
            }
        }
    }

    private void showAddDeviceDialog() {
        new SmbAddDialog(this).show();
    }

    /**
     * The category, the IP as current path and the Normal device mode are stored as ordinals in
     * Prefs before the explorer starts; a failure anywhere is reported and the activity stays put.
     */
    public void openLanFolder(String ip) {
        try {
            Prefs.put("s_category", CategoryType.Lan.ordinal());
            Prefs.put("s_exp_cur_file_path", ip);
            Prefs.put("s_f_m", DeviceType.Normal.ordinal());
            startActivity(new Intent(this, FileExplorerActivity.class));
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }
}
