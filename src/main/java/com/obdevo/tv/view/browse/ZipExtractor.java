/*
 * Opens a GPK package file for installation. open checks that the file exists and asks for
 * confirmation on large files. checkAndInstall runs GpkCheckTask, which may ask about overwriting
 * an installed app. install shows a progress dialog that back and outside touches cannot close and
 * starts GpkLoader, whose GpkInstallListener callbacks come back through updateProgress and
 * dismissProgress.
 */
package com.obdevo.tv.view.browse;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Button;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.business.gpk.GpkLoader;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.dialog.ProgressDialog;
import app.model.GpkInfo;

import java.io.File;

public class ZipExtractor
{

    /**
     * Shared with the posted tasks and listeners; each install call replaces it.
     */
    ProgressDialog progressDialog;
    /**
     * Set by GpkCheckTask before install runs; install uses its app name as the dialog message.
     */
    GpkInfo gpkInfo;

    public ZipExtractor()
    {
    }

    /**
     * flag true means the size prompt has already been answered. Example: a 250 MB file with flag
     * false shows the prompt, while the same file with flag true goes to checkAndInstall.
     */
    public void open(File file, Context context, boolean flag)
    {
        if (!file.exists())
        {
            ToastUtil.showToastResource(R.string.source_no_exists);
        } else
        // Files over 200 MB need confirmation unless already confirmed
        if (flag || file.length() <= 209715200L)
        {
            checkAndInstall(file, context);
        } else
        {
            Resources resources = context.getResources();
            String s = resources.getString(R.string.str_open_large_file_confirm);
            String s1 = resources.getString(R.string.no);
            String s2 = resources.getString(R.string.yes);
            ConfirmDialog confirmdialog = new ConfirmDialog(context, s, s1, s2);
            Button button = confirmdialog.getConfirmButton();
            button.setOnClickListener(new OpenLargeFileListener(this, confirmdialog, file, context));
            button.requestFocus();
            confirmdialog.show();
        }
    }

    /**
     * Runs asynchronously; the install decision is made when the task finishes.
     */
    final void checkAndInstall(File file, Context context)
    {
        (new GpkCheckTask(this, file, context)).execute(new Object[0]);
    }

    final boolean install(File file, Context context)
    {
        progressDialog = new ProgressDialog(context);
        // Back and outside touches cannot close the dialog; only the cancel button or a loader
        // callback does.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Button button = progressDialog.getCancelButton();
        button.setOnClickListener(new CancelGpkListener(this, file));
        progressDialog.setTitle(context.getResources().getString(R.string.gpk_unpacking));
        // Without package info, the dialog shows only the title.
        if(gpkInfo != null && !TextUtils.isEmpty(gpkInfo.getAppName()))
            progressDialog.setMessage(gpkInfo.getAppName());
        progressDialog.setProgress(0);
        progressDialog.show();
        GpkInstallListener gpkinstalllistener = new GpkInstallListener(this);
        GpkLoader.getInstance().load(file, context, gpkinstalllistener);
        // Returns true whenever it gets here; the load itself finishes later, through the
        // listener.
        return true;
    }

    final void dismissProgress()
    {
        // Posting to the UI thread lets callers on any thread use this.
        GlobalApplication.runOnUiThread(new DismissProgressTask(this));
    }

    final void updateProgress(int i)
    {
        GlobalApplication.runOnUiThread(new UpdateProgressTask(this, i));
    }
}
