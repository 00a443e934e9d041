/*
 * Shows a list of app items, one inflated view per ApkItem, plus one extra item that is always
 * last, and moves each item through its download and install states. A click reads the ApkItem
 * stored in the view's tag and acts on its state: Normal starts a download, Downloading asks
 * whether to stop, Downloaded starts the install, and Installed offers to run the app. onResume
 * posts a refresh task, and a successful download starts a 500 ms timer task. updateItems then
 * rewrites tags and views by position. Download events post a check to the UI thread, and install
 * events mark the view last sent to install.
 */
package com.obdevo.tv.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.otto.Subscribe;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.category.FileOpener;
import com.obdevo.tv.business.event.DownloadEvent;
import com.obdevo.tv.business.event.InstallAction;
import com.obdevo.tv.business.event.InstallEvent;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.ImageLoaderUtils;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.model.ApkItem;
import com.obdevo.tv.view.model.ItemState;

import java.util.List;
import java.util.Timer;

public class EssentialActivity extends BaseTitleActivity{
    /**
     * Created only by restartRefreshTimer and cleared by stopRefreshTimer, so null means no timer
     * is scheduled.
     */
    Timer timer;
    LinearLayout listLayout;
    /**
     * These three fields are overwritten by every addItem call, so they always refer to the most
     * recently added item.
     */
    private ImageView iconView;
    private View itemView;
    private TextView nameView;
    View feedbackItem;
    /**
     * The view whose APK was last passed to FileOpener.installApk; the InstallEvent handler
     * updates only this view.
     */
    private View installedItem;

    /**
     * Uses the same loading drawable while loading, for an empty URI and on failure, and caches
     * images both in memory and on disk.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .displayer(new SimpleBitmapDisplayer())
            .showImageOnLoading(R.drawable.ext_loading)
            .showImageForEmptyUri(R.drawable.ext_loading)
            .showImageOnFail(R.drawable.ext_loading)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_essential;
    }

    @Override
    protected void initViews() {
        setTitleResId(R.string.essential_category);
        bindListLayout();
    }
    private void bindListLayout(){
        listLayout = (LinearLayout) findViewById(R.id.essential_acre);
    }
    /**
     * The poster URL wins; if it is empty but an icon URL exists, the poster gets a plain
     * background and the icon is loaded on top; if both are empty, no image is set. The ApkItem
     * goes into the view's tag so clicks and updateItems can read it back.
     */
    public void addItem(ApkItem apkItem, boolean selected) {
        itemView = LayoutInflater.from(GlobalApplication.context).inflate(R.layout.essential_grid_item, null, false);
        iconView = (ImageView) itemView.findViewById(R.id.essential_item_icon_apk);
        ImageView posterView = (ImageView) itemView.findViewById(R.id.essential_item_poster_apk);
        nameView = (TextView) itemView.findViewById(R.id.essential_item_name);

        if (!TextUtils.isEmpty(apkItem.posterUrl)) {
            ImageLoaderUtils.displayImage(apkItem.posterUrl, posterView, imageOptions);
        } else if(!TextUtils.isEmpty(apkItem.iconUrl)){
            posterView.setImageResource(R.drawable.apk_bg);
            ImageLoaderUtils.displayImage(apkItem.iconUrl, iconView, imageOptions);
        }
        nameView.setText(apkItem.name);
        itemView.setOnClickListener(new EssentialClickListener(this));
        itemView.setOnFocusChangeListener(new EssentialItemFocusListener(this));
        if(selected){
            itemView.requestFocus();
        }
        updateItemView(itemView, apkItem);
        itemView.setTag(apkItem);
        ViewUtils.adaptView(itemView);
        listLayout.addView(itemView);
    }
    void onItemClick(View view){
        ApkItem apkItem = (ApkItem) view.getTag();
        if (apkItem != null){
            switch (apkItem.state){
                case Normal:
                    logPackageName(apkItem.packageName);
                    // Only a successful start switches the item to Downloading and starts the
                    // refresh timer; on failure a toast is shown and the state stays Normal.
                    boolean success = AppManager.getInstance().startDownload(apkItem.downloadUrl);
                    if (success){
                        restartRefreshTimer();
                        apkItem.state = ItemState.Downloading;
                        // Hides the name and shows the progress bar at 0, the same layout
                        // updateItemView draws for Downloading.
                        view.findViewById(R.id.essential_item_name).setVisibility(View.GONE);
                        ProgressBar pb = (ProgressBar) view.findViewById(R.id.download_progress);
                        pb.setVisibility(View.VISIBLE);
                        pb.setProgress(0);
                    } else {
                        ToastUtil.showToastResource(R.string.tip_download_error);
                    }
                    break;
                case Downloading:
                    showStopDownloadDialog(new EssentialCancelTask(this, apkItem, view));
                    break;
                case Downloaded:
                    // Remembered so that a later InstallEvent can mark this item installed.
                    installedItem = view;
                    FileOpener.installApk(AppManager.getInstance().getTaskPath(apkItem.downloadUrl));
                    break;
                case Installed:
                    showRunDialog(apkItem);
                    break;
            }
        }
    }
    // Appends the extra item that always sits after the app items.
    private void appendFeedbackItem(){
        // Inflated once and then reused. Re-adding works only because showList calls
        // removeAllViews first, since Android rejects adding a view that still has a parent.
        if(feedbackItem == null){
            feedbackItem = LayoutInflater.from(GlobalApplication.context).inflate(R.layout.essential_grid_item, null, false);
            feedbackItem.setOnFocusChangeListener(new EssentialFocusListener(this));
            feedbackItem.setOnClickListener(new EssentialFeedbackClickListener(this));
            ViewUtils.adaptView(feedbackItem);
        }
        listLayout.addView(feedbackItem);
    }
    private void showStopDownloadDialog(Runnable task){
        final ConfirmDialog dialog = new ConfirmDialog(this,
                getResources().getString(R.string.dialog_stop_down_title),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm));
        dialog.show();
        Button confirmBtn = dialog.getConfirmButton();
        confirmBtn.requestFocus();
        // The confirm button gets the task, here a cancel task for the clicked item.
        confirmBtn.setOnClickListener(new EssentialDialogDismissListener(this, dialog, task));
    }
    /**
     * Has no cancel text, and focus starts on the cancel button; confirm is wired to
     * EssentialDeleteClickListener before the dialog is shown.
     */
    private void showRunDialog(final ApkItem apkItem){
        final ConfirmDialog runDialog = new ConfirmDialog(
                this,
                getResources().getString(R.string.run_tip) + apkItem.name + "?",
                null,
                getResources().getString(R.string.run)
        );
        runDialog.getCancelButton().requestFocus();
        runDialog.getConfirmButton()
                .setOnClickListener(
                        new EssentialDeleteClickListener(this, runDialog, apkItem)
                );
        runDialog.show();
    }

    final void loadApps() {
        AppManager.getInstance().loadApps(new EssentialDataCallback(this));
    }

    /**
     * Only the first item is passed selected=true and asks for focus. For example, 3 apps give 4
     * children: focus on index 0 and the extra item at index 3.
     */
    void showList(List<ApkItem> data) {
        listLayout.removeAllViews();
        for(int i=0; i<data.size(); i++){
            addItem(data.get(i), i == 0);
        }

        appendFeedbackItem();
    }
    /**
     * Expects data in the same order as the children and with at least one entry per app child.
     * Child i is replaced only when its downloadUrl equals data[i]'s; for example, with 4
     * children, i runs 0 to 2.
     */
    void updateItems(List<ApkItem> data){
        // The last child is the extra item, not an app.
        for (int i = 0; i < listLayout.getChildCount() - 1; i++){
            View v = listLayout.getChildAt(i);
            if (((ApkItem) v.getTag()).downloadUrl.equals(data.get(i).downloadUrl)) {
                v.setTag(data.get(i));
                updateItemView(v, data.get(i));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the refresh until the layout's message queue runs it on the UI thread.
        listLayout.post(new EssentialRefreshTask(this));
    }

    /**
     * Each state sets the state icon, the name and the progress bar; only Downloading reads live
     * progress from AppManager, keyed by downloadUrl.
     */
    private void updateItemView(View view, ApkItem apkItem) {
        switch (apkItem.state){
            case Downloaded:
                ImageView stateIcon = (ImageView) view.findViewById(R.id.essential_image_state);
                stateIcon.setBackgroundResource(R.drawable.apk_state_downloaded);
                stateIcon.setVisibility(View.VISIBLE);
                (view.findViewById(R.id.essential_item_name)).setVisibility(View.VISIBLE);
                (view.findViewById(R.id.download_progress)).setVisibility(View.GONE);
                break;
            case Normal:
                (view.findViewById(R.id.essential_image_state)).setVisibility(View.GONE);
                (view.findViewById(R.id.essential_item_name)).setVisibility(View.VISIBLE);
                (view.findViewById(R.id.download_progress)).setVisibility(View.GONE);
                break;
            case Installed:
                ((ImageView) view.findViewById(R.id.essential_image_state)).setBackgroundResource(R.drawable.apk_state_installed);
                (view.findViewById(R.id.essential_image_state)).setVisibility(View.VISIBLE);
                (view.findViewById(R.id.essential_item_name)).setVisibility(View.VISIBLE);
                (view.findViewById(R.id.download_progress)).setVisibility(View.GONE);
                break;
            case Downloading:
                (view.findViewById(R.id.essential_image_state)).setVisibility(View.GONE);
                (view.findViewById(R.id.essential_item_name)).setVisibility(View.GONE);
                ProgressBar pb = (ProgressBar) view.findViewById(R.id.download_progress);
                pb.setVisibility(View.VISIBLE);
                pb.setProgress(AppManager.getInstance().getTaskProgress(apkItem.downloadUrl));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops timer callbacks and pending app loading while the screen is not in front.
        stopRefreshTimer();
        AppManager.getInstance().cancelLoading();
    }
    /**
     * Cancels any existing timer first, so at most one is scheduled; the task first runs after 500
     * ms and then every 500 ms on the Timer's own background thread.
     */
    final void restartRefreshTimer(){
        if(timer != null){
            timer.cancel();
        }
        timer = new Timer();

        timer.schedule(new EssentialLogTimerTask(this), 500, 500);
    }
    final void stopRefreshTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Subscribe
    public void onEvent(DownloadEvent downloadEvent){
        // Posted to listLayout so the check runs on the UI thread, whatever thread the event came
        // from.
        listLayout.post(new EssentialCheckRunnable(this));
    }
    @Subscribe
    public void onEvent(InstallEvent installEvent){
        // The handled flag makes only the first delivery act, even if the event reaches this
        // handler more than once.
        if (!installEvent.getHandled()){
            installEvent.markHandled();
            if(installedItem != null){
                // Only the Install action changes the icon and state; other actions are marked
                // handled and otherwise ignored.
                if (installEvent.action == InstallAction.Install){
                    ((ImageView) installedItem.findViewById(R.id.essential_image_state)).setBackgroundResource(R.drawable.apk_state_installed);
                    ((ApkItem) installedItem.getTag()).state = ItemState.Installed;
                }
            }

        }
    }
    private void logPackageName(String name) {
        // Reports the package name under the "essential" category each time a download is started
        // from a Normal item.
        AnalyticsHelper.reportEvent(
                "essential",
                "package_name",
                name
        );
    }

    /**
     * 统一的启动Activity的方法
     *
     * @param clz 要启动的Activity
     */
    void startTargetActivity(Class<?> clz) {
        // Any exception from startActivity, such as an unregistered activity, is reported instead
        // of crashing the screen.
        try {
            startActivity(new Intent(this, clz));
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }
}
