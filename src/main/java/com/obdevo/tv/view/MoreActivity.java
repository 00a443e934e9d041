/*
 * Shows a two-button screen that opens the settings screen or the download list, handing focus
 * highlighting to FocusHelper. On each resume it asks AriaDownloadBusiness whether download tasks
 * exist, passing a listener built from this activity. Back launches MainActivity and then
 * finishes, rather than returning through the back stack.
 */
package com.obdevo.tv.view;

import android.content.Intent;
import android.view.View;

import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.business.event.ListEvent;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.view.browse.FocusHelper;

public class MoreActivity extends BaseTitleActivity implements View.OnFocusChangeListener {

    private View settingButton;
    private View downloadButton;
    View infoTip;
    private FocusHelper focusHelper = new FocusHelper(this);

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more;
    }

    /**
     * bindViews binds the buttons, so it must run before settingButton.requestFocus.
     */
    @Override
    protected void initViews() {
        setTitleResId(R.string.more_category);
        bindViews();
        settingButton.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-checks download tasks every time the screen returns to the foreground.
        checkDownloadTasks();

    }

    private void bindViews() {

        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(new MoreFirstClickListener(this));
        settingButton.setOnFocusChangeListener(this);

        downloadButton = findViewById(R.id.down);
        downloadButton.setOnFocusChangeListener(this);
        downloadButton.setOnClickListener(new MoreSecondClickListener(this));

        infoTip = findViewById(R.id.info_tip);

        initTitleBar();
    }

    /**
     * A failed launch is reported and the user stays on this screen.
     */
    final void openDownloads() {
        try {
            startActivity(new Intent(this, AriaDownActivity.class));
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    private void initTitleBar() {

    }


    final void openSettings() {
        try {
            startActivity(new Intent(this, SettingActivity.class));
        } catch (Exception e)  {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    private void checkDownloadTasks() {

        AriaDownloadBusiness.getInstance().hasTasks(new MoreVisibilityListener(this));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus gain is handled; losing focus changes nothing here.
        if (hasFocus) {
            focusHelper.show(view);
        }
    }

    @com.squareup.otto.Subscribe
    public void onEvent(final ListEvent event) {
        // Marks the event handled without acting on it, so subscribers that check the flag
        // afterwards skip it.
        if (!event.getHandled()) {
            event.markHandled();
        }
    }

    @Override
    public void onBackPressed() {
        // If starting MainActivity throws, finish is skipped and this screen stays open.
        try {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }
}
