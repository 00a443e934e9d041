/*
 * Receives GpkLoader.load callbacks for one install and turns them into updates on the extractor's
 * progress dialog. Cancel, complete and every error code end by dismissing the dialog. Progress is
 * turned into a percentage, and start does nothing.
 */
package com.obdevo.tv.view.browse;

import android.util.Log;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ToastUtil;
import gpklib.install.GpkListener;

import java.io.File;

class GpkInstallListener
    implements GpkListener
{


    final ZipExtractor extractor;

    GpkInstallListener(ZipExtractor zipextractor)
    {
        extractor = zipextractor;
    }

    @Override
    public void onCancel(File file)
    {
        extractor.dismissProgress();
        Log.e("GPK cancel", file.getPath());
    }

    @Override
    public void onComplete(File file)
    {
        extractor.dismissProgress();
        Log.e("GPK complete", file.getPath());
    }

    @Override
    public void onError(File file, int i)
    {
        // Show and report the loader's error code, then close the progress dialog
        switch(i)
        {
        case 1048577: 
            ToastUtil.showToastResource(R.string.source_no_exists);
            AnalyticsHelper.reportEvent("install", "gpk_ui_ret", "file_not_found");
            break;

        case 1048578: 
            ToastUtil.showToastResource(R.string.gpk_install_space_error);
            AnalyticsHelper.reportEvent("install", "gpk_ui_ret", "no_space");
            break;

        case 1048579: 
            ToastUtil.showToastResource(R.string.gpk_install_system_low);
            AnalyticsHelper.reportEvent("install", "gpk_ui_ret", "system_version_too_low");
            break;

        case 1048580: 
            ToastUtil.showToastResource(R.string.gpk_install_file_damage);
            AnalyticsHelper.reportEvent("install", "gpk_ui_ret", "file_damage");
            break;

        // This code shares the space-error toast with the earlier one but reports the label other
        // instead of no_space.
        case 1114112: 
            ToastUtil.showToastResource(R.string.gpk_install_space_error);
            AnalyticsHelper.reportEvent("install", "gpk_ui_ret", "other");
            break;

        // The cancel code is reported without a toast.
        case 10066329: 
            AnalyticsHelper.reportEvent("install", "gpk_ui_ret", "cancel");
            break;

        // Unknown codes are neither shown nor reported, but the dialog still closes below.
        default:
            break;
        }
        extractor.dismissProgress();
    }

    @Override
    public void onProgress(File file, long l, long l1)
    {
        // Multiplying before dividing keeps whole-percent precision in long arithmetic. Example:
        // 50 of 200 gives 5000 / 200 = 25.
        int i = (int)((l * 100L) / l1);
        // updateProgress posts the value to the UI thread, so this callback may arrive on any
        // thread.
        extractor.updateProgress(i);
    }

    @Override
    public void onStart(File file)
    {
    }
}
