/*
 * Sets the extractor's progress dialog to a percentage on the UI thread; nothing happens if the
 * dialog is absent or closed.
 */
package com.obdevo.tv.view.browse;

class UpdateProgressTask
    implements Runnable
{


    final ZipExtractor extractor;
    final int progress;

    UpdateProgressTask(ZipExtractor zipextractor, int i)
    {
        extractor = zipextractor;
        progress = i;
    }

    @Override
    public void run()
    {
        if(extractor.progressDialog != null && extractor.progressDialog.isShowing())
            extractor.progressDialog.setProgress(progress);
    }

}
