/*
 * Closes the extractor's progress dialog on the UI thread, where ZipExtractor.dismissProgress
 * posts it.
 */
package com.obdevo.tv.view.browse;

class DismissProgressTask implements Runnable
{


    final ZipExtractor extractor;

    DismissProgressTask(ZipExtractor zipextractor)
    {
        extractor = zipextractor;
    }

    @Override
    public void run()
    {
        // A dialog that was never created or is already closed is left alone, so repeated
        // dismissals do nothing.
        if(extractor.progressDialog != null && extractor.progressDialog.isShowing())
            extractor.progressDialog.dismiss();
    }

}
