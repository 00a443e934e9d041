/*
 * Turns a horizontal drag on the menu into a panel switch. The press position is stored on
 * ACTION_DOWN (0) and compared with the release position on ACTION_UP (1).
 */
package com.obdevo.tv.view.browse;

import android.view.MotionEvent;
import android.view.View;

class ActionMenuTouchListener implements android.view.View.OnTouchListener
{


    final ActionMenu menu;
    /**
     * Raw screen coordinates of the last press, so the delta does not depend on the view's own
     * position.
     */
    int downX;
    int downY;

    ActionMenuTouchListener(ActionMenu actionmenu)
    {
        menu = actionmenu;
        downX = 0;
        downY = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        case 0:
            downX = (int)motionevent.getRawX();
            downY = (int)motionevent.getRawY();
            break;

        case 1:
        {
            // Horizontal swipe switches between panels
            int i = (int)motionevent.getRawX();
            int j = (int)motionevent.getRawY();
            int dx = i - downX;
            int dy = j - downY;
            // Example: down at x=300 and up at x=250 gives dx=-50, which shows the next panel.
            // Moves of 35 pixels or less either way do nothing.
            if(dx < -35)
            {
                menu.showNext();
                break;
            }
            if(dx > 35)
                menu.showPrevious();
            break;
        }

        default:
            break;
        }
        // Always false, so the touch still reaches the view's own handlers.
        return false;
    }

}
