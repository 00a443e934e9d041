/*
 * Dialog for adding a shared-folder device by IP address from LanActivity. The confirm listener
 * passes the trimmed input to addSmbDevice. That method validates the address, rejects one already
 * stored, saves a new device record and asks the activity to open the folder at that address.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.business.smb.SmbDeviceManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.IpUtils;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.LanActivity;

public class SmbAddDialog extends Dialog {
    private LanActivity activity;
    EditText ipInput;
    private Button confirmButton;
    private Button cancelButton;

    public SmbAddDialog(LanActivity lanActivity) {
        super(lanActivity, R.style.dialog_style);
        activity = lanActivity;
        setContentView(R.layout.smb_add_dialog);
        ViewUtils.adaptView(getWindow().getDecorView());
        initViews();
    }

    private void initViews() {
        ipInput = (EditText)findViewById(R.id.smb_ip);
        //光标移动到最后
        int length = ipInput.getText().length();
        ipInput.setSelection(length);
        confirmButton = (Button)findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new SmbAddConfirmListener(this));
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new SmbAddCancelListener(this));
    }

    /**
     * Returns true only after saving and opening. Each false result shows a toast: one for a
     * malformed address, another for an address already registered.
     */
    final boolean addSmbDevice(String ip) {
        if(IpUtils.isValidIp(ip)) {
            SmbDeviceBean preBean = SmbDeviceManager.getInstance().getDevice(ip);
            if(preBean != null) {
                ToastUtil.showToastResource(R.string.smb_add_dialog_ip_exist);
                return false;
            }
            SmbDeviceBean smbDeviceBean = new SmbDeviceBean();
            // New entries start without authentication and use the IP itself as their display
            // name.
            smbDeviceBean.setNeedAuth(false);
            smbDeviceBean.setDeviceName(ip);
            smbDeviceBean.setIp(ip);
            smbDeviceBean.setType(1);
            SmbDeviceManager.getInstance().saveDevice(smbDeviceBean);
            // The folder is opened right after saving, before the listener dismisses the dialog.
            activity.openLanFolder(ip);
            return true;
        } else {
            ToastUtil.showToastResource(R.string.smb_add_dialog_ip_error);
            return false;
        }
    }
}
