/*
 * Fills a guide screen with device details. The model name is set once when views are set up. The
 * network name and local IP address are read again each time the screen resumes, so changes made
 * elsewhere show up on return.
 */
package com.obdevo.tv.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.NetworkUtils;

/**
 * 视频指南的Activity
 */
public class VideoGuideActivity extends BaseTitleActivity {

    /** WIFI名称TextView **/
    private TextView wifiNameView;
    /** 设备ID TextView **/
    private TextView deviceIdView;
    /** 设备型号TextView **/
    private TextView modelNameView;
    /** WIFI名称标题 **/
    private View wifiTitleView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_guide;
    }

    @Override
    protected void initViews() {
        setTitleResId(R.string.video_guide);

        wifiNameView = (TextView) findViewById(R.id.wifi_name);
        deviceIdView = (TextView) findViewById(R.id.device_id);
        modelNameView = (TextView) findViewById(R.id.model_name);
        // An empty model string leaves the layout's own text in place.
        if (!TextUtils.isEmpty(Build.MODEL)) {
            modelNameView.setText(Build.MODEL);
        }
        wifiTitleView = findViewById(R.id.wifi_title);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume, not only in initViews.
        showNetworkInfo();
    }

    private void showNetworkInfo() {
        /* WIFI名称 */
        String wifiName = NetworkUtils.getNetworkExtraInfo();
        showWifiName(wifiName);

        /* 设备ID */
        String ipAddress = NetworkUtils.getLocalIpAddress();
        // Without an address, a waiting message is shown in place of the device ID.
        if (TextUtils.isEmpty(ipAddress)) {
            deviceIdView.setText(R.string.wx_geting);
        } else {
            deviceIdView.setText(ipAddress);
        }
    }

    private void showWifiName(String wifiName) {
        // An empty name hides both the value and its title.
        if (TextUtils.isEmpty(wifiName)) {
            wifiNameView.setVisibility(View.GONE);
            wifiTitleView.setVisibility(View.GONE);
        } else {
            wifiTitleView.setVisibility(View.VISIBLE);
            wifiNameView.setVisibility(View.VISIBLE);
            wifiNameView.setText(wifiName);
        }
    }

}
