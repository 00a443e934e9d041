/*
 * Builds the home screen: category tiles and a left menu that lead to other screens, a list of
 * storage volumes, and tip views driven by app and download state. Setup binds each button to this
 * activity as focus listener, which swaps background and icon drawables, and to a click listener
 * of its own, then chains D-pad focus through the left menu. Each resume reloads volumes, apps and
 * download status through callbacks, and Otto handlers react to error, list and position events by
 * reloading or updating tips. Back must be pressed twice in a row to exit; the second press also
 * stops the FTP service and the SMB HTTP server.
 */
package com.obdevo.tv.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.category.FileListManager;
import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.business.event.ErrorEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.ListEvent;
import com.obdevo.tv.business.event.PositionEvent;
import com.obdevo.tv.business.event.StateEvent;
import com.obdevo.tv.business.event.SwitchState;
import com.obdevo.tv.business.ftp.FTPServerService;
import com.obdevo.tv.business.related.RelatedManager;
import com.obdevo.tv.business.server.SmbHttpServer;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.browse.DeviceType;
import com.obdevo.tv.view.browse.FocusHelper;
import com.obdevo.tv.view.model.ApkItem;
import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.view.model.VolumeInfo;
import com.obdevo.pushsdk.PushManager;

import java.util.List;

public class MainActivity extends BaseTitleActivity implements View.OnFocusChangeListener {

    private LinearLayout leftMenu;

    LinearLayout volumeContainer;

    View updateTip;

    View telecontrollerButton;

    View allIcon;
    View allVolumesButton;
    View infoTip;

    private View videoButton;
    private View apkButton;
    private View imageButton;
    private View officeButton;
    private View lanButton;
    private View clearButton;
    private View uninstallButton;
    private View moreButton;
    private View wxButton;
    private View downloadButton;

    /**
     * Receives the delayed message 1 that confirmExit sends after the first back press.
     */
    private MainActivityHandler handler = new MainActivityHandler(this);
    /**
     * Set by the first back press; a back press while it is still true exits the app.
     */
    boolean exitPending;

    /**
     * Shown for each view that gains focus in onFocusChange.
     */
    FocusHelper focusHelper = new FocusHelper(this);

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {

        // Any Throwable during setup is reported instead of ending the launch. bindButtons runs
        // first because it binds leftMenu and the buttons that updateFocusChain and the event
        // handlers use.
        try {
            initTitleBar();
            bindButtons();
            showVersion();
            // Asks Umeng analytics to refresh its online configuration.
            MobclickAgent.updateOnlineConfig(this);
            // Push registration happens only when AppConfig enables it.
            if (AppConfig.pushEnabled) {
                PushManager.getInstance().register(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.reportError(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new MainCategoryCountListener is registered with RelatedManager on every resume, and
        // again after error and some position events.
        registerCountListener();

        // A failure while loading volumes or apps is reported, and loadDownloadStatus still runs
        // because it sits outside the try.
        try {
            loadVolumes();
            AppManager.getInstance().loadApps(new MainListCallback(this));
        } catch (Throwable e) {
            ErrorReporter.reportError(e);
        }

        loadDownloadStatus();
    }

    private void registerCountListener() {
        RelatedManager.getInstance().registerListener(new MainCategoryCountListener(this));
    }


    private void initTitleBar() {
        setTitleResId(R.string.app_name_xb);

        setTitleIcon(R.drawable.logo);
    }

    private void showVersion() {
        TextView version = (TextView) findViewById(R.id.version);
        // The version name gets a leading "v", so a name of 2.1 is shown as v2.1.
        version.setText("v" + PackageUtils.getVersionName());
    }

    void updateTipView(final List<ApkItem> list) {
        // Nothing changes unless AppManager has stored apps and the list holds at least one item.
        if (AppManager.getInstance().hasStoredApps() && list != null && list.size() > 0) {
            // RelatedManager decides from the list whether the telecontroller button or the update
            // tip becomes visible; only one of the two is shown per call.
            if (RelatedManager.getInstance().shouldShowWukongPrompt(list)) {
                telecontrollerButton.setVisibility(View.VISIBLE);
            } else {
                updateTip.setVisibility(View.VISIBLE);
            }

            // The focus chain is rebuilt because a view that just became visible may be one of
            // leftMenu's children.
            updateFocusChain();
        }
    }

    /**
     * Must run before updateTipView, updateFocusChain or any handler that touches these fields,
     * since they are all bound here.
     */
    private void bindButtons() {
        leftMenu = (LinearLayout) findViewById(R.id.left);

        clearButton = findViewById(R.id.clear);
        clearButton.setOnFocusChangeListener(this);
        clearButton.setOnClickListener(new MainClearClickListener(this));

        uninstallButton = findViewById(R.id.uninstall);
        uninstallButton.setOnFocusChangeListener(this);
        uninstallButton.setOnClickListener(new MainUninstallClickListener(this));
        // The uninstall button is only ever made visible here; when the flag is off it keeps
        // whatever visibility the layout gives it.
        if (AppConfig.uninstallEnabled) {
            uninstallButton.setVisibility(View.VISIBLE);
        }

        lanButton = findViewById(R.id.main_lan);
        lanButton.setOnFocusChangeListener(this);
        lanButton.setOnClickListener(new MainLanClickListener(this));

        telecontrollerButton = findViewById(R.id.telecontroller);
        telecontrollerButton.setOnFocusChangeListener(this);
        telecontrollerButton.setOnClickListener(new MainHomeClickListener(this));
        // The telecontroller button and, below, the WeChat button are hidden when their AppConfig
        // flags are off.
        if(!AppConfig.telecontrollerEnabled) {
            telecontrollerButton.setVisibility(View.GONE);
        }

        downloadButton = findViewById(R.id.downMan);
        downloadButton.setOnFocusChangeListener(this);
        downloadButton.setOnClickListener(new MainDownManClickListener(this));

        apkButton = findViewById(R.id.main_apk);
        apkButton.setOnFocusChangeListener(this);
        apkButton.setOnClickListener(new MainApkClickListener(this));

        videoButton = findViewById(R.id.main_video);
        videoButton.setOnFocusChangeListener(this);
        videoButton.setOnClickListener(new MainVideoClickListener(this));

        allVolumesButton = findViewById(R.id.main_all);
        allVolumesButton.setOnFocusChangeListener(this);
        allVolumesButton.setOnClickListener(new MainFileClickListener(this));

        imageButton = findViewById(R.id.main_image);
        imageButton.setOnFocusChangeListener(this);
        imageButton.setOnClickListener(new MainImageClickListener(this));

        officeButton = findViewById(R.id.main_office);
        officeButton.setOnFocusChangeListener(this);
        officeButton.setOnClickListener(new MainOfficeClickListener(this));

        moreButton = findViewById(R.id.more);
        moreButton.setOnFocusChangeListener(this);
        moreButton.setOnClickListener(new MainSettingClickListener(this));

        wxButton = findViewById(R.id.wx);
        wxButton.setOnFocusChangeListener(this);
        wxButton.setOnClickListener(new MainWeiXinClickListener(this));
        if (!AppConfig.weixinEnabled ) {
            wxButton.setVisibility(View.GONE);
        }

        updateTip = findViewById(R.id.lan);
        updateTip.setOnFocusChangeListener(this);
        updateTip.setOnClickListener(new MainEssentialClickListener(this));

        infoTip = findViewById(R.id.info_tip);

        allIcon = findViewById(R.id.all_icon);

        volumeContainer = (LinearLayout) findViewById(R.id.all_volume);

        // Runs after the AppConfig visibility changes so hidden buttons are left out of the focus
        // chain.
        updateFocusChain();

        // The APK tile takes the initial focus.
        apkButton.requestFocus();
    }

    private void loadVolumes() {
        FileListManager.getInstance().loadVolumes(new MainCategoryCallback(this));
    }

    /**
     * Inflates one row per call and appends it to volumeContainer; rows already there are not
     * removed.
     */
    void addVolumeItem(final VolumeInfo volume) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.main_volume_item, null, false);
        TextView name = (TextView) view.findViewById(R.id.item_volume_name);
        TextView size = (TextView) view.findViewById(R.id.item_volume_size);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        name.setText(volume.name);
        size.setText(volume.sizeText);
        progressBar.setProgress(volume.progress);

        // Scaled by ViewUtils before insertion so the row matches the rest of the adapted layout.
        ViewUtils.adaptView(view);
        volumeContainer.addView(view);
    }

    private void reportCategory(final CategoryType type) {
        // The enum name is upper-cased for the analytics event, so CategoryType.Lan is reported as
        // LAN.
        AnalyticsHelper.reportEvent("category_index", "index", type.name().toUpperCase());
    }

    /**
     * Reports the choice, stores the category and the Normal device mode as ordinals in Prefs,
     * then starts the matching activity; each launch reports its own exception so a failed start
     * leaves the home screen in place.
     */
    final void openCategory(final CategoryType type) {
        reportCategory(type);

        // Prefs are written before any activity starts, so the started screen can read the chosen
        // category.
        Prefs.put("s_category", type.ordinal());
        Prefs.put("s_f_m", DeviceType.Normal.ordinal());
        switch (type) {
            case File:
                try {
                    startActivity(new Intent(this, VolumeActivity.class));
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }

                break;
            case More:
                try {
                    startActivity(new Intent(this, MoreActivity.class));
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }

                break;
            case Essential:
                try {
                    startActivity(new Intent(this, EssentialActivity.class));
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }

                break;

            case Uninstall:
                try {
                    startActivity(new Intent(this, UnInstallActivity.class));
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }

                break;

            case Clear:
                try {
                    startActivity(new Intent(this, CleanActivity.class));
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }
                break;

            case Lan:
                try {
                    startActivity(new Intent(this, LanActivity.class));
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }
                break;
            case Setting:
                try {
                    startActivity(new Intent(this, SettingActivity.class));
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }
                break;

            case WeiXin:
                try {
                    startActivity(new Intent(this, WeiXinActivity.class));
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }
                break;
            
            // Every category not matched above opens FileExplorerActivity.
            default:
                try {
                    startActivity(new Intent(this, FileExplorerActivity.class));
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down is consumed here and routed to the double-press exit instead of closing
        // the activity at once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press shows a toast and posts message 1 to handler after 2000 ms; a press while
     * exitPending is still true finishes and shuts down the servers.
     */
    public void confirmExit() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(MainActivity.this, R.string.tip_exit_msg, Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            // The activity finishes first; server shutdown errors after that are reported and do
            // not stop the exit.
            finish();
            try {
                // Only a running FTP service is stopped, and a StateEvent with SwitchState.OFF is
                // posted so subscribers see the switch go off.
                if(FTPServerService.isServerRunning()) {
                    Intent intent = new Intent(GlobalApplication.instance, FTPServerService.class);
                    GlobalApplication.instance.stopService(intent);
                    EventPoster.postEvent(new StateEvent(SwitchState.OFF));
                }
                // The SMB HTTP server is stopped whether or not FTP was running.
                SmbHttpServer.getInstance().stop();
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onEvent(final ErrorEvent event) {
        // Only the first subscriber to see the event acts; this one reloads volumes and
        // re-registers the count listener.
        if (!event.getHandled()) {
            event.markHandled();
            loadVolumes();
            registerCountListener();
        }
    }

    @com.squareup.otto.Subscribe
    public void onEvent(final ListEvent event) {
        if (!event.getHandled()) {
            event.markHandled();

            // The event's items go to updateTipView, which ignores a null or empty list.
            updateTipView(event.items);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A value of 0 means leave unchanged, because each resource is applied only when greater
        // than zero. normalBgId starts as right_square_unselect for clear, uninstall, more and
        // downMan, and unknown ids reset it to 0.
        int normalResId = 0;
        int normalBgId = R.drawable.right_square_unselect;
        int selectedResId = 0;
        int selectedBgId = 0;

        View iv = null;
        switch (view.getId()) {

            case R.id.clear:
                iv = view.findViewById(R.id.clear_img);
                selectedBgId = R.drawable.right_square_select;
                selectedResId = R.drawable.main_clear_select;
                normalResId = R.drawable.main_clear;
                break;

            case R.id.main_lan:

                iv = view.findViewById(R.id.image_lan);
                normalBgId = R.drawable.main_left_bg;
                selectedBgId = R.drawable.main_left_bg_select;
                normalResId = R.drawable.main_lan;
                selectedResId = R.drawable.main_lan_select;
                break;

            case R.id.uninstall:

                iv = view.findViewById(R.id.uninstall_img);
                selectedBgId = R.drawable.right_square_select;
                selectedResId = R.drawable.main_uninstall_select;
                normalResId = R.drawable.main_uninstall;
                break;

            case R.id.more:
                iv = view.findViewById(R.id.more_image);
                selectedBgId = R.drawable.right_square_select;
                selectedResId = R.drawable.main_more_select;
                normalResId = R.drawable.main_more;

                break;

            case R.id.downMan:
                iv = view.findViewById(R.id.downMan_inage);
                selectedBgId = R.drawable.right_square_select;
                selectedResId = R.drawable.main_down_select;
                normalResId = R.drawable.main_down;

                break;

            case R.id.main_office:
                iv = view.findViewById(R.id.image_office);
                normalBgId = R.drawable.main_left_bg;
                selectedBgId = R.drawable.main_left_bg_select;
                normalResId = R.drawable.main_office;
                selectedResId = R.drawable.main_office_select;
                break;

            case R.id.main_image:
                iv = view.findViewById(R.id.image_img);
                normalBgId = R.drawable.main_left_bg;
                selectedBgId = R.drawable.main_left_bg_select;
                normalResId = R.drawable.main_image;
                selectedResId = R.drawable.main_image_select;
                break;
            case R.id.main_video:
                iv = view.findViewById(R.id.image_video);
                normalBgId = R.drawable.center_bg;
                selectedBgId = R.drawable.center_bg_select;
                normalResId = R.drawable.main_video;
                selectedResId = R.drawable.main_video_select;
                break;
            case R.id.main_apk:
                iv = view.findViewById(R.id.image_apk);
                normalBgId = R.drawable.center_bg;
                selectedBgId = R.drawable.center_bg_select;
                normalResId = R.drawable.main_apk;
                selectedResId = R.drawable.main_apk_select;
                break;
            // The volumes tile only swaps backgrounds; iv stays null, so no icon changes.
            case R.id.main_all:
                normalBgId = R.drawable.main_vols_bg;
                selectedBgId = R.drawable.main_vols_bg_select;
                break;
            default:
                normalBgId = 0;
                break;
        }

        // Example: clear gaining focus gets right_square_select and main_clear_select, and losing
        // focus gets right_square_unselect and main_clear.
        if (hasFocus) {
            if (selectedBgId > 0) {
                view.setBackgroundResource(selectedBgId);
            }
            if (iv != null && selectedResId > 0) {
                ((ImageView) iv).setImageResource(selectedResId);
            }

            // Runs for every view gaining focus, including ids that matched no case above.
            focusHelper.show(view);
        } else {
            if (normalBgId > 0) {
                view.setBackgroundResource(normalBgId);
            }
            if (iv != null && normalResId > 0) {
                ((ImageView) iv).setImageResource(normalResId);
            }
        }
        // Forces a redraw after the resource swaps.
        view.invalidate();
    }

    // Chains focus through the first five visible left-menu entries (wrapping around) and hides any further ones.
    final void updateFocusChain() {
        int length = leftMenu.getChildCount();

        int visibleCount = 0;
        View firstView = null;
        View previousView = null;
        View currentView;
        // Example: with seven visible children, down moves 1 to 2, 2 to 3, 3 to 4 and 4 to 5, down
        // from 5 and up from 1 wrap between them, and 6 and 7 become GONE; with three visible
        // there is no wraparound.
        for (int i = 0; i < length; i++) {
            currentView = leftMenu.getChildAt(i);
            if (currentView.getVisibility() == View.VISIBLE) {
                visibleCount = visibleCount + 1;

                if (visibleCount == 1) {
                    firstView = currentView;
                }

                if (visibleCount == 5) {
                    currentView.setNextFocusDownId(firstView.getId());
                    firstView.setNextFocusUpId(currentView.getId());
                } else if (visibleCount > 5) {
                    // Views hidden here stay GONE, so a later call cannot bring them back into the
                    // chain.
                    currentView.setVisibility(View.GONE);
                }

                // From the sixth visible child on, previousView keeps moving but no more links are
                // set.
                if (visibleCount < 6 && previousView != null) {
                    previousView.setNextFocusDownId(currentView.getId());
                }

                previousView = currentView;
            }
        }
    }

    private void loadDownloadStatus() {
        // MainVisibilityCallback receives whether AriaDownloadBusiness has any download tasks.
        AriaDownloadBusiness.getInstance().hasTasks(new MainVisibilityCallback(this));
    }

    @com.squareup.otto.Subscribe
    public void onEvent(final PositionEvent event) {
        if (!event.getHandled()) {
            event.markHandled();

            // Only positions 2 and 7 re-register the count listener; every other position is
            // marked handled and ignored.
            switch (event.getPosition()) {

                case 2:
                case 7:
                    registerCountListener();
                    break;
                default:
                    break;
            }
        }
    }


}
