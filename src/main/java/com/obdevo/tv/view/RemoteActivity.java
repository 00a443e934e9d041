/*
 * Screen that starts and stops an FTP server service and shows the address clients connect to.
 * updateUi derives everything shown from FTPServerService.getFtpUrl, isServerRunning and the
 * active network, and stops a running server whose address is no longer usable. networkListener is
 * registered with StatusNotifier across the lifecycle, and a Wi-Fi and connectivity receiver is
 * active from onResume to onPause. Each start or stop posts a StateEvent, and onEvent reacts to a
 * given StateEvent only if no one has handled it yet.
 */
package com.obdevo.tv.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.StateEvent;
import com.obdevo.tv.business.event.SwitchState;
import com.obdevo.tv.business.ftp.FTPServerService;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ToastUtil;

import ftpserver.FtpGlobals;
import ftpserver.FtpLogger;
import ftpserver.StatusNotifier;

public class RemoteActivity extends BaseTitleActivity {

    private TextView ipAddressText;
    private TextView instructionText;
    private TextView instructionPreText;
    private View startStopButton;

    /**
     * Handed to StatusNotifier so that server status changes reach this activity.
     */
    public RemoteActivityHandler networkListener = new RemoteActivityHandler(this);
    /**
     * Logger tagged with the runtime class name.
     */
    protected FtpLogger logger = new FtpLogger(getClass().getName());

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_remote;
    }

    @Override
    protected void initViews() {
        ipAddressText = (TextView) findViewById(R.id.ip_address);
        instructionText = (TextView) findViewById(R.id.instruction);
        instructionPreText = (TextView) findViewById(R.id.instruction_pre);
        startStopButton = findViewById(R.id.start_stop_button);
        startStopButton.setOnClickListener(new RemoteClickListener(this));
        setTitleResId(R.string.remote_category);
        // The start/stop label and address text reflect the current server state before the first
        // key press.
        updateUi();
        // Registered again in onStart and onResume, and paired with the StatusNotifier.unregisterClient calls in onPause,
        // onStop and onDestroy.
        StatusNotifier.registerClient(networkListener);
        startStopButton.setFocusable(true);
        startStopButton.requestFocus();
    }

    /**
     * Toggles the FTP server. It returns early unless FtpGlobals.getChrootDir() is a directory. Without a usable
     * address it opens Wi-Fi settings, and shows a toast only if those cannot open. Starting also
     * requires checkStorage to return false. Each start or stop posts a matching StateEvent.
     */
    final void toggleServer() {
        // The last FTP error is cleared before each attempt.
        FtpGlobals.setLastError((String) null);
        if (!FtpGlobals.getChrootDir().isDirectory()) {
            return;
        }

        // A null or empty address, a mobile connection or no available network all count as
        // unusable.
        String address = FTPServerService.getFtpUrl();
        if(!isServerAddressValid(address)) {
            if(!openWifiSettings()) {
                ToastUtil.showToastResource(R.string.go_settings_wifi);
            }
            return;
        }

        Context context = getApplicationContext();
        Intent intent = new Intent(context, FTPServerService.class);
        // Not running: the service starts only when checkStorage reports storage present. Running:
        // it is stopped whatever the storage state.
        if (!FTPServerService.isServerRunning()) {
            if(!checkStorage()) {
                context.startService(intent);
                EventPoster.postObject(new StateEvent(SwitchState.ON));
            }
        } else {
            context.stopService(intent);
            EventPoster.postObject(new StateEvent(SwitchState.OFF));
        }
    }

    /**
     * Returns false when starting the Wi-Fi settings screen throws, for example when no activity
     * handles that intent.
     */
    private boolean openWifiSettings() {
        boolean result = false;
        try {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatusNotifier.registerClient(networkListener);
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusNotifier.registerClient(networkListener);
        updateUi();
        // Wi-Fi state and connectivity broadcasts go to wifiReceiver only while resumed; this
        // registration is paired with unregisterReceiver in onPause, which throws for a receiver
        // that is not registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatusNotifier.unregisterClient(networkListener);
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        StatusNotifier.unregisterClient(networkListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatusNotifier.unregisterClient(networkListener);
    }

    /**
     * Receives the Wi-Fi and connectivity broadcasts and is given this activity.
     */
    BroadcastReceiver wifiReceiver = new RemoteWifiReceiver(this);

    /**
     * Running with a valid address shows the URL and "stop"; running with an invalid one stops the
     * service, posts OFF and shows "no wifi"; stopped shows "start" with a valid address and "no
     * wifi" without one.
     */
    public void updateUi() {
        logger.log(Log.DEBUG, "Updating UI");

        String url = FTPServerService.getFtpUrl();
        boolean isBuildInetAddressOK = isServerAddressValid(url);
        boolean serverRunning = FTPServerService.isServerRunning();
        if(serverRunning) {
            logger.log(Log.DEBUG, "updateUi: server is running");
            if(isBuildInetAddressOK) {
                ipAddressText.setText(url);
            } else {
                Context context = getApplicationContext();
                // Stops the service and posts OFF, so other subscribers see the server as off even
                // though the user did not press stop.
                context.stopService(new Intent(context, FTPServerService.class));
                EventPoster.postObject(new StateEvent(SwitchState.OFF));
                ipAddressText.setText("");
                serverRunning = false;
            }
        }

        // The button label is looked up on each call instead of being held in a field.
        TextView str = (TextView) findViewById(R.id.start_stop_button_text);
        if (isBuildInetAddressOK) {
            str.setText(serverRunning ? R.string.stop_server : R.string.start_server);
        } else {
            // This uses serverRunning, which is cleared above once the server has been stopped.
            if(serverRunning) {
                Context context = getApplicationContext();
                context.stopService(new Intent(context, FTPServerService.class));
                EventPoster.postObject(new StateEvent(SwitchState.OFF));
            }
            str.setText(R.string.no_wifi);
            // Removes the label's compound drawables while no usable network is shown.
            str.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // These use serverRunning, which is cleared above if the server was stopped.
        ipAddressText.setVisibility(serverRunning ? View.VISIBLE : View.INVISIBLE);
        instructionText.setVisibility(serverRunning ? View.VISIBLE : View.GONE);
        instructionPreText.setVisibility(serverRunning ? View.GONE : View.VISIBLE);
    }

    private boolean isServerAddressValid(String url) {
        // A null or empty URL is invalid before any network check is made.
        boolean result = TextUtils.isEmpty(url) ? false : true;

        // the address is only usable on an available, non-mobile network
        if(result) {
            // isMobileNetwork is true when the active network is mobile. isNetworkAvailable is true
            // when an active network exists and is available.
            if(isMobileNetwork() || !isNetworkAvailable()) {
                result = false;
            }
        }
        return result;
    }

    private boolean isNetworkAvailable() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    private boolean isMobileNetwork() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which both callers treat
     * as false.
     */
    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);
        return connManager.getActiveNetworkInfo();
    }

    /* returns true and warns the user when no storage is found for the FTP root */
    private boolean checkStorage() {
        boolean isSDCardNotAvailable;
        // no storage found - show a warning
        if (CacheCleaner.getVolume(FtpGlobals.getChrootDir().getPath()) == null) {
            isSDCardNotAvailable = true;
            Toast toast = Toast.makeText(this,R.string.storage_warning,Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        } else {
            isSDCardNotAvailable = false;
        }
        return isSDCardNotAvailable;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only Enter is handled here; the D-pad center key goes to the default handling, which
        // clicks the focused button.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            toggleServer();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @com.squareup.otto.Subscribe
    public void onEvent(StateEvent event) {
        // The handled flag makes only the first subscriber to receive a given StateEvent update
        // its icon.
        if (event.getHandled()) {
            return;
        }
        event.markHandled();
        updateWifiIcon(event);
    }
}
