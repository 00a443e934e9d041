/*
 * Handles remote-control keys for the action menu's two list panels. The menu key closes the menu,
 * up and down wrap the selection around the ends of the active list, and left and right switch
 * panels. It reads the menu's leftActive, leftList, rightList and panels fields directly, so those
 * must be set before keys arrive. Returning true consumes a key; returning false lets the list's
 * default handling move the selection.
 */
package com.obdevo.tv.view.browse;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

class ActionMenuKeyListener implements android.view.View.OnKeyListener
{


    /**
     * The menu whose lists and panels are read and driven; it is set once, at construction.
     */
    final ActionMenu menu;

    ActionMenuKeyListener(ActionMenu actionmenu)
    {
        menu = actionmenu;
    }

    @Override
    public boolean onKey(View view, int keycode, KeyEvent keyevent)
    {
        boolean flag;
        // Only presses are handled; key-up events return false.
        if(keyevent.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_MENU)
        {
            // Menu key closes the open menu
            if(menu.isMenuShowing())
                menu.hideMenu();
            // The menu key is consumed even when the menu is already hidden.
            flag = true;
        } else
        {
            if(keyevent.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_DPAD_UP)
            {
                // Up on the first item wraps to the last one
                ListView listview;
                // leftActive picks which of the two lists gets the wrap-around.
                if(menu.leftActive)
                    listview = menu.leftList;
                else
                    listview = menu.rightList;
                if(listview.getSelectedItemPosition() == 0)
                {
                    // Example: with 5 items, Up at position 0 selects position 4.
                    listview.setSelection(-1 + listview.getAdapter().getCount());
                    return true;
                }
            } else
            if(keyevent.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                // Down on the last item wraps to the first one
                ListView listview1;
                if(menu.leftActive)
                    listview1 = menu.leftList;
                else
                    listview1 = menu.rightList;
                // Example: with 5 items, Down at position 4 selects position 0. At any other
                // position the key falls through to false, so the list moves normally.
                if(listview1.getSelectedItemPosition() == -1 + listview1.getAdapter().getCount())
                {
                    listview1.setSelection(0);
                    return true;
                }
            } else
            {
                if(keyevent.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_DPAD_LEFT)
                {
                    // With one panel or none, left and right are still consumed, so the default
                    // focus search does not run.
                    if(menu.panels.size() > 1)
                        menu.showPrevious();
                    return true;
                }
                if(keyevent.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_DPAD_RIGHT)
                {
                    if(menu.panels.size() > 1)
                        menu.showNext();
                    return true;
                }
            }
            // Reached by up or down away from an end, and by any other key or action; false passes
            // these on.
            flag = false;
        }
        return flag;
    }

}
