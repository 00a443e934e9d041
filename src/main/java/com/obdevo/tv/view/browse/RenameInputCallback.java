/*
 * Bridges the rename text dialog to the action menu: the entered name and the item given at
 * construction go to applyRename, and its result is returned to the dialog.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.view.dialog.TextInputCallback;

class RenameInputCallback
    implements TextInputCallback
{


    final ActionMenu menu;
    final FileItem item;

    RenameInputCallback(ActionMenu actionmenu, FileItem fileitem)
    {
        menu = actionmenu;
        item = fileitem;
    }

    @Override
    public boolean onInputConfirmed(String s)
    {
        return menu.applyRename(item, s);
    }

}
