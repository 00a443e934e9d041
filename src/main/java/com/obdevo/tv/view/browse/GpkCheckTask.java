/*
 * Reads a GPK file's package details off the UI thread, then decides how to install it.
 * doInBackground stores the result of GpkLoader.openGpk on the extractor, and onPostExecute reads
 * it back. If the package name matches an installed app, a yes/no prompt chosen by version
 * comparison is shown and OverwriteInstallListener carries on the install. Otherwise the install
 * starts at once.
 */
package com.obdevo.tv.view.browse;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Button;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.business.app.AppEntry;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.gpk.GpkLoader;
import com.obdevo.tv.view.dialog.ConfirmDialog;

import java.io.File;

class GpkCheckTask extends AsyncTask
{


    final ZipExtractor extractor;
    final File file;
    final Context context;

    GpkCheckTask(ZipExtractor zipextractor, File file1, Context context1)
    {
        extractor = zipextractor;
        file = file1;
        context = context1;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // The result is stored on the extractor as well as returned, because install later reads
        // gpkInfo for the dialog message.
        extractor.gpkInfo = GpkLoader.openGpk(file);
        return extractor.gpkInfo;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        // A null result or an empty package name skips the check and installs straight away.
        if(extractor.gpkInfo != null && !TextUtils.isEmpty(extractor.gpkInfo.getPackageName()))
        {
            AppEntry appentry = PackageBusiness.getInstance().findApp(extractor.gpkInfo.getPackageName());
            if(appentry != null)
            {
                // The package is already installed: ask before overwriting it
                Resources resources = context.getResources();
                // The sign of the comparison picks one of three prompt strings: positive, negative
                // or zero.
                int i = PackageBusiness.compareVersions(appentry.versionName, extractor.gpkInfo.getVersionName());
                String s;
                if(i > 0)
                {
                    s = resources.getString(R.string.gpk_install_higher_version);
                } else
                if(i < 0)
                {
                    s = resources.getString(R.string.gpk_install_lower_version);
                } else
                {
                    s = resources.getString(R.string.gpk_install_ovrride);
                }
                String s1 = resources.getString(R.string.no);
                String s2 = resources.getString(R.string.yes);
                ConfirmDialog confirmdialog = new ConfirmDialog(context, s, s1, s2);
                Button button = confirmdialog.getConfirmButton();
                button.setOnClickListener(new OverwriteInstallListener(this, confirmdialog));
                // When the versions differ, focus starts on No, so a straight press keeps the
                // installed app; with equal versions it starts on Yes.
                if(i != 0)
                    confirmdialog.getCancelButton().requestFocus();
                else
                    button.requestFocus();
                confirmdialog.show();
                // Nothing is installed here; the install waits for the Yes button's listener.
                return;
            }
        }
        extractor.install(file, context);
    }

}
