/*
 * When a dialog attached to the action menu closes, this re-enables the file hub's updates; it
 * does nothing if the menu has no hub.
 */
package com.obdevo.tv.view.browse;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnDismissListener
{


    final ActionMenu menu;

    DialogDismissListener(ActionMenu actionmenu)
    {
        menu = actionmenu;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        if(menu.hub != null)
            menu.hub.unlockUpdates();
    }

}
