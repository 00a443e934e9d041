/*
 * Posted by SelectionHelper.restoreScroll to select a saved position once the list is ready; it
 * reads listView directly from the helper.
 */
package com.obdevo.tv.view.browse;

class RestoreScrollTask
    implements Runnable
{


    final SelectionHelper helper;
    final Integer position;

    RestoreScrollTask(SelectionHelper selectionhelper, Integer integer)
    {
        helper = selectionhelper;
        position = integer;
    }

    @Override
    public void run()
    {
        helper.listView.setSelection(position.intValue());
    }

}
