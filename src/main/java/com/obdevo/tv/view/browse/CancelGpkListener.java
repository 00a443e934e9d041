/*
 * Cancel-button handler for the GPK unpacking progress dialog: it clears the loader's cache for
 * the file, then closes the dialog.
 */
package com.obdevo.tv.view.browse;

import android.view.View;

import com.obdevo.tv.business.gpk.GpkLoader;

import java.io.File;

class CancelGpkListener
    implements android.view.View.OnClickListener
{


    final ZipExtractor extractor;
    final File file;

    CancelGpkListener(ZipExtractor zipextractor, File file1)
    {
        extractor = zipextractor;
        file = file1;
    }

    @Override
    public void onClick(View view)
    {
        // This runs before the dialog closes, because dismissProgress only posts the dismissal to
        // the UI thread.
        GpkLoader.getInstance().clearCache(file);
        extractor.dismissProgress();
    }

}
