/*
 * Yes handler for the large-file prompt in ZipExtractor.open: it closes the prompt and goes
 * straight to the package check.
 */
package com.obdevo.tv.view.browse;

import android.content.Context;
import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

import java.io.File;

class OpenLargeFileListener
    implements android.view.View.OnClickListener
{


    final ZipExtractor extractor;
    final ConfirmDialog dialog;
    final File file;
    final Context context;

    OpenLargeFileListener(ZipExtractor zipextractor, ConfirmDialog confirmdialog, File file1, Context context1)
    {
        extractor = zipextractor;
        dialog = confirmdialog;
        file = file1;
        context = context1;
    }

    @Override
    public void onClick(View view)
    {
        if(dialog.isShowing())
            dialog.dismiss();
        // Calls checkAndInstall directly rather than open, so the size test is not repeated.
        extractor.checkAndInstall(file, context);
    }

}
