/*
 * When the action menu's popup window closes, this resumes the hub's updates, unless the menu has
 * no hub.
 */
package com.obdevo.tv.view.browse;

import android.widget.PopupWindow;

class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener
{


    final ActionMenu menu;

    PopupDismissListener(ActionMenu actionmenu)
    {
        menu = actionmenu;
    }

    @Override
    public void onDismiss()
    {
        if(menu.hub != null)
            menu.hub.unlockUpdates();
    }

}
