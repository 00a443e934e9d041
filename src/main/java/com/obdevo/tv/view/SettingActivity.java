/*
 * Settings screen where each row shows an on/off or view-mode value and changes it through its own
 * click listener class, each given this activity. Initial values are read from AppSettings in
 * bindSettingItems and written into the rows' text views. Later flips go through toggleValue,
 * which reads the current state back from the text view rather than from AppSettings. The focused
 * row is highlighted, and further rows open the download-path chooser and a related dialog.
 */
package com.obdevo.tv.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obdevo.tv.business.category.FileListManager;
import com.obdevo.tv.business.related.RelatedManager;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.browse.HoverHighlight;

public class SettingActivity extends BaseTitleActivity implements View.OnFocusChangeListener {
    TextView autoRemoveText;
    TextView smallImageText;
    TextView usbDialogText;
    TextView hiddenFileText;
    TextView recommendText;
    TextView viewModeText;
    TextView smbVideoText;
    private View autoRemoveItem;
    private View smallImageItem;
    private View usbDialogItem;
    private View hiddenFileItem;
    private View recommendItem;
    private View viewModeItem;
    private View smbVideoItem;
    private View downPathItem;
    private View clearRelateItem;

    /**
     * Only focus gain is handled: show moves the highlight to the newly focused row.
     */
    private HoverHighlight focusHelper = new HoverHighlight(this);

    /**
     * Static accessor for toggleValue.
     */
    static boolean access$600(SettingActivity activity, TextView view) {
        return activity.toggleValue(view);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        setTitleResId(R.string.setting_category);
        bindSettingItems();
        // The view-mode row gets initial focus so the D-pad starts there.
        viewModeItem.requestFocus();
    }

    /** Binds the setting items and shows their current values. */
    private void bindSettingItems() {
        autoRemoveItem = findViewById(R.id.item_auto_remove_apk);
        autoRemoveItem.setOnClickListener(new SettingFirstToggleListener(this));
        autoRemoveItem.setOnFocusChangeListener(this);
        autoRemoveText = (TextView) findViewById(R.id.toggle_text_auto_remove_apk);
        // Each toggle text starts from its AppSettings value; e.g. the auto-remove row shows on
        // exactly when AppSettings.isApkAllowed() is true.
        boolean value = AppSettings.isApkAllowed();
        setToggleState(autoRemoveText, value);

        smallImageItem = findViewById(R.id.item_dont_show_small_image);
        smallImageItem.setOnClickListener(new SettingSecondToggleListener(this));
        smallImageItem.setOnFocusChangeListener(this);
        smallImageText = (TextView) findViewById(R.id.toggle_text_dont_show_small_image);
        boolean isShowImage = AppSettings.isShowImage();
        setToggleState(smallImageText, isShowImage);

        usbDialogItem = findViewById(R.id.item_show_usb_dialog);
        usbDialogItem.setOnClickListener(new SettingThirdToggleListener(this));
        usbDialogItem.setOnFocusChangeListener(this);
        usbDialogText = (TextView) findViewById(R.id.toggle_text_show_usb_dialog);
        boolean isShowUpdateDialog = AppSettings.isUpdateDialog();
        setToggleState(usbDialogText, isShowUpdateDialog);

        hiddenFileItem = findViewById(R.id.item_show_hidden_file);
        hiddenFileItem.setOnClickListener(new SettingFourthToggleListener(this));
        hiddenFileItem.setOnFocusChangeListener(this);
        hiddenFileText = (TextView) findViewById(R.id.toggle_text_show_hidden_file);
        boolean isShowHiddenFile = AppSettings.isShowHiddenFile();
        setToggleState(hiddenFileText, isShowHiddenFile);

        viewModeItem = findViewById(R.id.item_view_mode);
        viewModeItem.setOnClickListener(new SettingViewModeClickListener(this));
        viewModeItem.setOnFocusChangeListener(this);
        viewModeText = (TextView) findViewById(R.id.toggle_text_view_mode);
        // The view-mode row shows text rather than an on/off toggle.
        updateViewModeText();

        smbVideoItem = findViewById(R.id.setting_show_smb_video);
        smbVideoItem.setOnClickListener(new SettingSixthToggleListener(this));
        smbVideoItem.setOnFocusChangeListener(this);
        smbVideoText = (TextView) findViewById(R.id.toggle_text_show_smb_video);
        boolean isShowSmbVideo = AppSettings.isShowSmbFile();
        setToggleState(smbVideoText, isShowSmbVideo);

        clearRelateItem = findViewById(R.id.item_clear_relate);
        clearRelateItem.setOnClickListener(new SettingRefreshClickListener(this));
        clearRelateItem.setOnFocusChangeListener(this);
        recommendItem = findViewById(R.id.setting_show_recommend);
        recommendText = (TextView) findViewById(R.id.toggle_text_show_recommend);
        // The recommend row is set up like the others but gets its text state before its listeners
        // are attached.
        setToggleState(recommendText,AppSettings.isRecommend());
        recommendItem.setOnFocusChangeListener(this);
        recommendItem.setOnClickListener(new SettingAutoToggleClickListener(this));
        downPathItem = findViewById(R.id.item_down_path);
        downPathItem.setOnClickListener(new SettingBackClickListener(this));
        downPathItem.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusHelper.show(v);
        }
    }

    /**
     * Volume items load asynchronously, and SettingDownPathCallback receives the result.
     */
    final void chooseDownloadPath() {
        FileListManager.getInstance().loadVolumeItems(new SettingDownPathCallback(this));
    }

    /**
     * The text is compared with the localized on string, so any other text, including the off
     * string, counts as off.
     */
    private boolean isToggleOn(String toggleText) {
        Resources resources = getBaseContext().getResources();
        String toggleOn = resources.getString(R.string.toggle_button_on);
        return toggleOn.equals(toggleText);
    }

    /**
     * On shows the on string in the toggle_button_on color, and off shows the off string in white.
     */
    final void setToggleState(TextView textView, boolean expectState) {
        Resources resources = getBaseContext().getResources();
        String toggleOn = resources.getString(R.string.toggle_button_on);
        String toggleOff = resources.getString(R.string.toggle_button_off);
        textView.setText(expectState ? toggleOn : toggleOff);
        int color = expectState ? resources.getColor(R.color.toggle_button_on) : Color.WHITE;
        textView.setTextColor(color);
    }

    final void updateViewModeText() {
        // Returns without change if the view-mode text has not been bound yet.
        if (viewModeText == null) return;

        Resources resources = getBaseContext().getResources();
        int viewMode = AppSettings.getViewMode();
        // View mode 0 shows the grid label, and any other value shows the list label.
        String text = viewMode == 0 ? resources.getString(R.string.file_view_mode_grid) : resources.getString(R.string.file_view_mode_list);
        viewModeText.setText(text);
    }

    /**
     * The related dialog is built by RelatedManager from this activity and its resources.
     */
    final void showRelatedDialog() {
        RelatedManager manager = RelatedManager.getInstance();
        Resources resources = getResources();
        manager.showRelatedDialog(this, resources);
    }

    /** Flips the toggle shown by the text view and returns the new state. */
    boolean toggleValue(TextView textView) {
        boolean result = false;
        String toggleText = textView.getText().toString();
        // Text equal to the on string yields false and any other text yields true; e.g. a row
        // showing off turns on and returns true.
        if (!isToggleOn(toggleText)) {
            result = true;
        }

        setToggleState(textView, result);
        return result;
    }
}
