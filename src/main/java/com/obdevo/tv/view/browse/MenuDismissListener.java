/*
 * When the menu's dialog closes, this lets the hub resume updates; a menu with no hub is skipped.
 */
package com.obdevo.tv.view.browse;

import android.content.DialogInterface;

class MenuDismissListener
    implements android.content.DialogInterface.OnDismissListener
{


    final ActionMenu menu;

    MenuDismissListener(ActionMenu actionmenu)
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
