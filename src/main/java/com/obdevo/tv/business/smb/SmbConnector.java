package com.obdevo.tv.business.smb;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.view.dialog.SmbDialog;

/**
 * Logs in to an SMB host: with the saved user when there is one, else through the login dialog.
 * The callback gets true once logged in, false when the dialog is cancelled.
 */
public class SmbConnector {

    private final Context context;

    public SmbConnector(Context context) {
        this.context = context;
    }

    public void checkAuth(final String ip, final ResultCallback<Boolean> callback) {
        SmbManager.getInstance().checkHost(ip, ok -> {
            if (ok != null && ok) {
                callback.onResult(true);
            } else {
                login(ip, callback);
            }
        });
    }

    /**
     * Shows the login dialog for the host, filled in with its saved user.
     */
    public void login(final String ip, final ResultCallback<Boolean> callback) {
        final SmbDialog dialog = new SmbDialog(context);
        final EditText userText = (EditText) dialog.findViewById(R.id.txt_username);
        final EditText passwordText = (EditText) dialog.findViewById(R.id.txt_password);
        ((TextView) dialog.findViewById(R.id.title_name)).setText(ip);

        SmbManager.getInstance().loadUser(ip, user -> {
            if (user != null) {
                userText.setText(user.getUser());
                passwordText.setText(user.getPassword());
            }
        });

        dialog.findViewById(R.id.btn_smb_login).setOnClickListener(v -> {
            String user = userText.getText().toString().trim();
            String password = passwordText.getText().toString();
            if (TextUtils.isEmpty(user)) {
                ToastUtil.showToastResource(R.string.empty_user_name);
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil.showToastResource(R.string.empty_user_psw);
            } else {
                SmbManager.getInstance().login(user, password, ip, ok -> {
                    if (ok != null && ok) {
                        dialog.dismiss();
                        callback.onResult(true);
                    } else {
                        ToastUtil.showToastResource(R.string.error_user_name_psw);
                    }
                });
            }
        });
        dialog.setOnCancelListener(d -> callback.onResult(false));
        dialog.show();
    }
}
