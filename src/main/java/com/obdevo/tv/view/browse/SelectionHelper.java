/*
 * Remembers a scroll position per key for one list and restores it when the same key comes back.
 * saveScroll stores a position under a key. restoreScroll uses it up, falls back to 0 when none is
 * saved, and ignores a repeat of the key restored last.
 */
package com.obdevo.tv.view.browse;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.obdevo.tv.util.ErrorReporter;

import java.util.HashMap;

public class SelectionHelper
{

    AbsListView listView;
    /**
     * Saved positions by key; an entry is removed once restored, so each save is used at most
     * once.
     */
    private HashMap<String, Integer> positions;
    private String lastKey;

    public SelectionHelper(AbsListView abslistview)
    {
        positions = new HashMap<>();
        listView = abslistview;
    }

    public void restoreScroll(String s)
    {
        try
        {
            // A repeat of the last key does nothing, so a repeat call keeps the current position.
            if(!TextUtils.isEmpty(s) && !s.equals(lastKey))
            {
                Integer integer = positions.get(s);
                if(integer != null)
                {
                    positions.remove(s);
                    lastKey = s;
                } else
                {
                    integer = 0;
                    lastKey = s;
                }
                // With no selection yet, the list may not be ready, so setSelection is posted to
                // run later.
                if(listView.getSelectedItemPosition() > -1)
                    listView.setSelection(integer);
                else
                    listView.post(new RestoreScrollTask(this, integer));
            }
        }
        catch(Exception exception)
        {
            ErrorReporter.reportIfEnabled(exception);
        }
    }

    public void saveScroll(String s, int i)
    {
        // When the selection is past the first item, the given position is saved; otherwise the
        // first visible row is saved. Example: with item 0 selected and row 8 first visible, 8 is
        // saved.
        if(listView.getSelectedItemPosition() > 0)
            positions.put(s, Integer.valueOf(i));
        else
            positions.put(s, Integer.valueOf(listView.getFirstVisiblePosition()));
    }


}
