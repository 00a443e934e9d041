/*
 * Abstract base for screens that carry a title bar. onCreate sets the subclass layout, builds the
 * title bar with its clock, remote icon, Wi-Fi signal and loading view, runs the subclass view
 * setup, then scales the whole window. onResume starts the clock and Wi-Fi scan, shows the remote
 * icon while the FTP server runs, posts itself to the event poster, notifies analytics and
 * optionally push, and holds a bright-screen wake lock. onPause stops the clock and scan, posts
 * itself sticky, pauses analytics and releases the lock. Subclasses supply the layout id and
 * views, and use the protected title setters and loading helpers.
 */
package com.obdevo.tv.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.obdevo.pushsdk.PushManager;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.StateEvent;
import com.obdevo.tv.business.event.SwitchState;
import com.obdevo.tv.business.ftp.FTPServerService;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.NetworkUtils;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.browse.TitleBar;
import com.obdevo.tv.view.component.TimeBar;
import com.obdevo.tv.view.component.WifiSignal;

public abstract class BaseTitleActivity extends Activity {
    private TimeBar timeBar;
    private ImageView signalIcon;
    private WifiSignal wifiSignal;
    private View loadingView;

    private TitleBar titleBar;
    private Animation loadingAnimation;
    /**
     * Created lazily in acquireWakeLock and set back to null on release, so each resume builds a
     * new lock.
     */
    PowerManager.WakeLock wakeLock;// 唤醒锁，保持屏幕唤醒状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentLayoutId());

        initTitleBar();

        // Runs after initTitleBar, so subclasses can already call the title setters inside
        // initViews.
        initViews();

        // Scaling comes last so it covers both the title bar and the views the subclass just set
        // up.
        ViewUtils.scaleView(getWindow().getDecorView());
    }

    /**
     * Creates the lock on first use and then acquires it, keeping the screen on and bright while
     * the activity is in front.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "xbfile");
            // With reference counting off, a single release undoes any number of acquire calls.
            wakeLock.setReferenceCounted(false);
        }
        // 保持屏幕唤醒状态（点亮屏幕）
        wakeLock.acquire();
    }

    /**
     * Safe to call when no lock exists; the field is cleared so the next acquire builds a new one.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            // 释放唤醒锁
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Appends the device model, Wi-Fi name and local IP to the current title text, with four
     * spaces between parts. The appended part gets its own colour and text size.
     */
    public void showDeviceInfo() {
        // 获取设备型号
        String temp = getString(R.string.wx_model) + Build.MODEL;
        String model = temp;
        String wifiName = getString(R.string.wx_wifi_title) + NetworkUtils.getNetworkExtraInfo();

        // 获取本地IP
        temp = getString(R.string.wx_device_title) + NetworkUtils.getLocalIpAddress();
        String ipAddress = temp;

        // 标题+空格+设备信息
        int titleLength = titleBar.getTitleText().getText().length();
        int spaceLength = 4;
        // 设备名称部分
        if (model.length() > 20) {
            model = model.substring(0, 20) + "...";
        }

        // WiFi名称部分
        if (wifiName.length() > 20) {
            wifiName = wifiName.substring(0, 20) + "...";
        }

        // Each new String(new byte[spaceLength]) with replace builds a run of spaceLength spaces
        // used as a separator.
        String finalTitle = titleBar.getTitleText().getText() + new String(new byte[spaceLength]).replace("\0",
                " ") + model + new String(new byte[spaceLength]).replace("\0", " ") + wifiName
                + new String(new byte[spaceLength]).replace("\0", " ") + ipAddress;
        SpannableString spannableSnippet = new SpannableString(finalTitle);

        // EXCLUSIVE_INCLUSIVE spans start right after the original title and run to the end of the
        // text.
        spannableSnippet.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_96c8ff)), titleLength,
                finalTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableSnippet.setSpan(new AbsoluteSizeSpan(ViewUtils.adaptSize(32)), titleLength, finalTitle.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        setTitleSpannable(spannableSnippet);
    }

    protected void setTitleIcon(int resourceId) {
        titleBar.getIconView().setImageResource(resourceId);
    }

    /**
     * Attaches the listener to the back button; nothing happens when the title bar has no back
     * button.
     */
    protected void setTitleIconClickListener(View.OnClickListener listener) {
        if (titleBar.getBackButton() != null) {
            titleBar.getBackButton().setOnClickListener(listener);
        }
    }

    protected void setTitleResId(int resourceId) {
        titleBar.getTitleText().setText(resourceId);
    }

    protected void setTitleSpannable(SpannableString spannableSnippet) {
        titleBar.getTitleText().setText(spannableSnippet);
    }

    protected void setTitleText(String text) {
        titleBar.getTitleText().setText(text);
    }

    private void initTitleBar() {
        // The title bar is built with the back drawable, and its child views are cached in fields
        // for the lifecycle methods.
        titleBar = new TitleBar(this, null, Integer.valueOf(R.drawable.title_back));
        timeBar = titleBar.getTimerBar();
        signalIcon = titleBar.getRemoteView();
        wifiSignal = titleBar.getWifiSignal();
        loadingView = titleBar.getLoadingView();

        // Exact class comparison: only MainActivity itself skips the back handler, while every
        // other screen returns through onBackPressed.
        if (!this.getClass().equals(MainActivity.class)) {
            setTitleIconClickListener(new TitleBackClickListener(this));
        }
    }

    protected abstract void initViews();

    protected abstract int getContentLayoutId();

    /**
     * 根据事件中的开关状态显示或隐藏图标
     * @param event
     */
    public void updateWifiIcon(StateEvent event) {
        // Only SwitchState.ON shows the icon; any other state hides it.
        if (event.state == SwitchState.ON) {
            signalIcon.setVisibility(View.VISIBLE);
        } else {
            signalIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timeBar != null) {
            timeBar.startTimer();
        }
        if (wifiSignal != null) {
            wifiSignal.startScan();
        }
        if (signalIcon != null) {
            // Re-reads the FTP server state on every resume instead of relying only on state
            // events.
            signalIcon.setVisibility(FTPServerService.isServerRunning() ? View.VISIBLE : View.GONE);
        }

        EventPoster.postObject(this);
        MobclickAgent.onResume(this);

        acquireWakeLock();
        // Push is notified only when AppConfig.pushEnabled is set.
        if (AppConfig.pushEnabled) {
            PushManager.getInstance().onActivityResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeBar != null) {
            timeBar.stopTimer();
        }
        if (wifiSignal != null) {
            wifiSignal.stopScan();
        }

        EventPoster.postSticky(this);
        MobclickAgent.onPause(this);
        // Releasing here keeps the screen forced on only while this activity is resumed.
        releaseWakeLock();
    }

    /**
     * One full counter-clockwise turn (360 to 0 degrees) around the view's centre every 650 ms, at
     * constant speed, repeated forever.
     */
    private void initLoadingAnimation() {
        RotateAnimation ra = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        ra.setInterpolator(lin);
        ra.setDuration(650);
        ra.setRepeatCount(RotateAnimation.INFINITE);
        loadingAnimation = ra;
    }

    /**
     * Builds the animation once on first use and reuses it afterwards.
     */
    private void startLoading() {
        if (loadingAnimation == null) {
            initLoadingAnimation();
        }

        loadingView.startAnimation(loadingAnimation);
    }

    private void stopLoading() {
        loadingView.clearAnimation();
    }

    /**
     * The visibility check means repeated calls neither restart the spin nor clear an animation
     * that is not running.
     */
    protected void showLoading() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            startLoading();
        }
    }

    protected void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            stopLoading();
            loadingView.setVisibility(View.GONE);
        }
    }
}
