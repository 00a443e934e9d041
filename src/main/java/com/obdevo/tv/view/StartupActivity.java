/*
 * Decides where the app goes at launch. onCreate runs showSplash, which starts resource fetching
 * and optional push setup. It then either shows a splash (an image view or a static layout) and
 * hands off to StartupLoadTask with the start time, or routes at once when the launch intent
 * carries an "open" extra or splash is off. Routing reads the "open" and "path" extras: a
 * recognised category writes its choices to Prefs and opens the file explorer, File without a path
 * opens the volume list, and no extra opens MainActivity. Each target that starts successfully
 * finishes this activity.
 */
package com.obdevo.tv.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.obdevo.pushsdk.PushManager;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.resdata.CdDataBusiness;
import com.obdevo.tv.business.resdata.CdKeyBusiness;
import com.obdevo.tv.business.smb.SmbDeviceManager;
import com.obdevo.tv.business.splash.SplashManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.browse.DeviceType;
import com.obdevo.tv.view.component.SplashView;
import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.view.model.FileUtils;

import java.io.File;

public class StartupActivity extends Activity {

    private static String logTag = "StartupActivity";

    /**
     * True when the splash image view is shown and false when the static startup layout is used.
     * It is only set when the splash path runs.
     */
    boolean showingPlaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any Throwable from startup is reported instead of crashing, which leaves whatever
        // content was already set on screen.
        try {
            showSplash();
        } catch (Throwable e) {
            ErrorReporter.reportError(e);
        }
    }
    
    private boolean hasOpenExtra() {
        boolean hasOpenExtra = false;

        Intent intent = getIntent();
        if (intent != null) {
            String openType = intent.getStringExtra("open");
            // An empty "open" value counts as absent, so routeOpenType only ever sees a non-empty
            // string.
            if (!TextUtils.isEmpty(openType)) {
                hasOpenExtra = true;
            }
        }
        
        return hasOpenExtra;
    }

    final void waitForSplash(long startTime) {
        // Pads the splash to at least two seconds from startTime. If it started 500 ms earlier,
        // this sleeps 1500 ms; at 2000 ms or more it returns at once. Thread.sleep blocks the
        // calling thread, so a call from the UI thread would freeze the screen for that time.
        if (isSplashEnabled()) {
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime < 2 * 1000) {
                try {
                    Thread.sleep(2 * 1000 - elapsedTime);
                } catch (InterruptedException e) {
                    ErrorReporter.reportIfEnabled(e);
                }
            }
        }
    }

    private boolean isSplashEnabled() {
        // An "open" extra always skips the splash, even when AppConfig enables it.
        return !hasOpenExtra() && AppConfig.splashEnabled;
    }

    final void preloadData() {
        SmbDeviceManager.getInstance().loadDevices(new StartupSmbCallback(this));
    }

    private void showSplash() {
        long startTime = System.currentTimeMillis();

        // Only obtains the singleton; the returned instance is discarded.
        CdKeyBusiness.getInstance();
        
        CdDataBusiness.getInstance().fetchResList();
        
        if (AppConfig.pushEnabled) {
            PushManager.getInstance().init(this);
        }

        if (isSplashEnabled()) {
            // showingPlaceholder records which of the two views was set.
            if (SplashManager.getInstance().shouldShowSplash()) {
                View splashView = new SplashView(this);
                setContentView(splashView);
                showingPlaceholder = true;
            } else {
                setContentView(R.layout.activity_startup);
                showingPlaceholder = false;
            }

            // startTime is captured before the setup calls above, so any wait that waitForSplash
            // measures from it includes their duration.
            new StartupLoadTask(this, startTime).execute();
        } else {
            routeByIntent();
        }
    }

    final void startBackgroundService() {
        try {
            // Started through the application context with action extra 1, so starting the service
            // does not depend on this short-lived activity.
            Intent intent = new Intent(GlobalApplication.instance, BackgroundService.class);
            intent.putExtra("action", 1);
            GlobalApplication.instance.startService(intent);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    public void routeByIntent() {
        if (hasOpenExtra()) {
            routeOpenType();
        } else {
            openMainActivity();
        }
    }

    public void openDownloadActivity() {
        try {
            Intent intent = new Intent(this, AriaDownActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }
    
    private void routeOpenType() {
        CategoryType category = null;
        String targetPath = getIntent().getStringExtra("path");
        String openType = getIntent().getStringExtra("open");

        // openType is non-null because this runs only after hasOpenExtra. Matching against enum
        // names is exact and case-sensitive: "Video" matches but "video" does not. An unmatched
        // value opens nothing and leaves this activity open.
        if (openType.equals(CategoryType.File.name())) {
            if (!TextUtils.isEmpty(targetPath)) {
                category = CategoryType.File;
                openExplorer(targetPath, category);
            } else {
                openVolumeActivity();
            }

        } else if (openType.equals(CategoryType.Apk.name())) {
            // Categories other than File open the explorer even when the path is null or empty.
            category = CategoryType.Apk;
            openExplorer(targetPath, category);

        } else if (openType.equals(CategoryType.Video.name())) {
            category = CategoryType.Video;
            openExplorer(targetPath, category);

        } else if (openType.equals(CategoryType.Image.name())) {
            category = CategoryType.Image;
            openExplorer(targetPath, category);

        } else if (openType.equals(CategoryType.Music.name())) {
            category = CategoryType.Music;
            openExplorer(targetPath, category);
        }
    }

    private void openMainActivity() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // Forwards the launch intent's data URI to MainActivity.
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    private void openExplorer(String targetPath, CategoryType category) {
        try {
            // File stores the Normal device mode and every other category stores Usb. Both stored
            // values are enum ordinals, so reordering DeviceType or CategoryType changes what
            // saved values mean.
            if (category == CategoryType.File) { 
                Prefs.putInt("s_f_m", DeviceType.Normal.ordinal());
            } else {
                Prefs.putInt("s_f_m", DeviceType.Usb.ordinal());
            }
            Prefs.putInt("s_category", category.ordinal());

            // With an empty path, the previously saved s_exp_cur_file_path and current directory
            // are left as they were.
            if (!TextUtils.isEmpty(targetPath)) {
                Prefs.putString("s_exp_cur_file_path", targetPath);
                File file = new File(targetPath);
                FileUtils.setCurrentDirectory(file);
            }

            Intent intent = new Intent(this, FileExplorerActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    private void openVolumeActivity() {
        try {
            Intent intent = new Intent(this, VolumeActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * Empty override: the back key is ignored while startup is routing.
     */
    @Override
    public void onBackPressed() {

    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent; the two calls are kept paired.
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
