/*
 * Delayed retry for FocusHelper.show: it draws the focus only if the view has been laid out by
 * now, and otherwise gives up without posting again.
 */
package com.obdevo.tv.view.browse;

import android.view.View;

class FocusShowTask
    implements Runnable
{


    final FocusHelper helper;
    final View view;

    FocusShowTask(FocusHelper focushelper, View view1)
    {
        helper = focushelper;
        view = view1;
    }

    @Override
    public void run()
    {
        if(view.getWidth() != 0 && view.getHeight() != 0)
            helper.showAt(view);
    }

}
