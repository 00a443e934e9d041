/*
 * Posted layout step for the action menu: both lists take the anchor view's current width, and
 * both headers move 20 pixels further up.
 */
package com.obdevo.tv.view.browse;

class LayoutAdjustTask implements Runnable
{


    final ActionMenu menu;

    LayoutAdjustTask(ActionMenu actionmenu)
    {
        menu = actionmenu;
    }

    @Override
    public void run()
    {
        menu.leftList.getLayoutParams().width = menu.anchor.getWidth();
        menu.rightList.getLayoutParams().width = menu.anchor.getWidth();
        // The shift adds to the current translation, so each run moves the headers up another 20
        // pixels.
        menu.leftHeader.setTranslationY(-20F + menu.leftHeader.getTranslationY());
        menu.rightHeader.setTranslationY(-20F + menu.rightHeader.getTranslationY());
    }

}
