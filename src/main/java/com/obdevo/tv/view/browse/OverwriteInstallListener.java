/*
 * Yes handler for the overwrite prompt built by GpkCheckTask: it closes the prompt and installs
 * using the task's extractor, file and context.
 */
package com.obdevo.tv.view.browse;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

class OverwriteInstallListener
    implements android.view.View.OnClickListener
{


    final GpkCheckTask gpkCheck;
    final ConfirmDialog dialog;

    OverwriteInstallListener(GpkCheckTask gpkchecktask, ConfirmDialog confirmdialog)
    {
        gpkCheck = gpkchecktask;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view)
    {
        if(dialog.isShowing())
            dialog.dismiss();
        // install reads extractor.gpkInfo, which the check task has already filled.
        gpkCheck.extractor.install(gpkCheck.file, gpkCheck.context);
    }

}
