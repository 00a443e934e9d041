/*
 * Confirm handler for the delete prompt: it closes the action menu and the dialog, then deletes
 * whatever the hub has selected.
 */
package com.obdevo.tv.view.browse;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

class ConfirmClickListener
    implements android.view.View.OnClickListener
{


    final ActionMenu menu;
    final ConfirmDialog dialog;

    ConfirmClickListener(ActionMenu actionmenu, ConfirmDialog confirmdialog)
    {
        menu = actionmenu;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view)
    {
        if(menu.isMenuShowing())
            menu.hideMenu();
        if(dialog.isShowing())
            dialog.dismiss();
        // The hub is read from the menu at click time, not captured when the listener was built.
        menu.hub.deleteSelected();
    }

}
