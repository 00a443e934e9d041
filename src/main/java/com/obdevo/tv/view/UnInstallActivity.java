/*
 * Shows installed apps in a grid so they can be uninstalled. loadApps asks PackageBusiness to load
 * them through a callback. The list reloads when an InstallEvent arrives, and also 100 ms after
 * resuming if the activity had been paused. Selecting an item makes only its uninstall button
 * visible, and uninstallPackage hands the chosen package name to PackageUtils.
 */
package com.obdevo.tv.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.event.InstallEvent;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.view.adapter.UninstallGridAdapter;

public class UnInstallActivity extends BaseTitleActivity {

    private GridView uninstallList;
    UninstallGridAdapter adapter;
    private View emptyView;
    private View scanningView;
    /**
     * Set on every pause and cleared when onResume acts on it, so coming back from any other
     * screen reloads the list once.
     */
    private boolean needsRefresh;

    // 监听用户选择事件
    protected AdapterView.OnItemSelectedListener itemSelectedListener = new UnInstallSelectionListener(this);

    final void showUninstallButton(AdapterView<?> parent, View view) {
        // 确保其它Item的"卸载"按钮都是不可见的
        for (int i = 0; i < parent.getCount(); i++) {
            View iView = parent.getChildAt(i);
            if (iView != null) {
                View unBtnTextView = iView.findViewById(R.id.uninstall_btn);
                unBtnTextView.setVisibility(View.GONE);
            }
        }

        // 显示当前Item的"卸载"按钮
        View unBtnTextView = view.findViewById(R.id.uninstall_btn);
        unBtnTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_uninstall;
    }

    @Override
    protected void initViews() {
        emptyView = findViewById(R.id.explorer_empty);
        scanningView = findViewById(R.id.scanning);

        setTitleResId(R.string.str_uninstall);
        
        // Starts false; only a pause sets it.
        needsRefresh = false;

        initUninstallList();
    }

    private void initUninstallList() {
        /* 列表控件 */
        uninstallList = (GridView) findViewById(R.id.uninstall_list);
        adapter = new UninstallGridAdapter(this);
        uninstallList.setAdapter(adapter);

        uninstallList.setOnItemClickListener(new UnInstallItemClickListener(this));
        uninstallList.setFocusable(true);
        uninstallList.requestFocus();
        uninstallList.setOnItemSelectedListener(itemSelectedListener);

        loadApps();

    }

    final void uninstallPackage(String pkgName) {
        // Null or empty package names are ignored.
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageUtils.uninstall(this, pkgName);
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needsRefresh) {
            needsRefresh = false;
            // The reload is posted on the grid with a 100 ms delay instead of running inside
            // onResume.
            uninstallList.postDelayed(new UnInstallRefreshRunnable(this), 100L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        needsRefresh = true;
    }

    /**
     * true shows the empty view instead of the grid; false shows the grid and gives it focus. The
     * scanning view is hidden in both cases.
     */
    void showEmpty(boolean clearList) {
        if (clearList) {
            uninstallList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            uninstallList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            uninstallList.requestFocus();
        }
        scanningView.setVisibility(View.GONE);
    }
    
    final void loadApps() {
        PackageBusiness.getInstance().loadApps(new UnInstallListCallback(this));
    }
    
    @com.squareup.otto.Subscribe
    public void onEvent(InstallEvent event) {
        // The handled flag means only the first subscriber to receive a given event reloads.
        if (!event.getHandled()) {
            event.markHandled();
            loadApps();
        }
    }

}
