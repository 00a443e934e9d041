/*
 * Holds a static table that maps the ordinal of each FileAction constant to a fixed case number
 * from 1 to 16, so a switch can branch on that number instead of on the ordinal. The table is
 * filled once, when the class is first used.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.view.model.FileAction;

// Ordinal lookup table for switches over MenuAction
class EnumSwitchMap
{

    /**
     * Indexed by FileAction.ordinal() and sized from FileAction.values(), so every constant has a
     * slot. A slot left unset stays 0, which matches no case. Example: CUT maps to 1 and
     * FILE_GRID_VIEW maps to 16, whatever their ordinals are.
     */
    static final int $SwitchMap$com$obdevo$tv$view$menu$MenuAction[];

    /**
     * Runs on first access to the class. FileAction must load at that point, since values() is
     * called before any entry is set.
     */
    static 
    {
        $SwitchMap$com$obdevo$tv$view$menu$MenuAction = new int[FileAction.values().length];
        // Each assignment sits in its own try. If a constant is missing from the FileAction in
        // use, NoSuchFieldError is raised for that entry only: its slot stays 0 and the remaining
        // entries are still filled, rather than the class failing to initialise.
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.CUT.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.COPY.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.PASTE.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror2) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.DELETE.ordinal()] = 4;
        }
        catch(NoSuchFieldError nosuchfielderror3) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.RENAME.ordinal()] = 5;
        }
        catch(NoSuchFieldError nosuchfielderror4) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.RESCAN.ordinal()] = 6;
        }
        catch(NoSuchFieldError nosuchfielderror5) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.FILE_SORT_NAME.ordinal()] = 7;
        }
        catch(NoSuchFieldError nosuchfielderror6) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.FILE_SORT_DATE.ordinal()] = 8;
        }
        catch(NoSuchFieldError nosuchfielderror7) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.SELECT_ALL.ordinal()] = 9;
        }
        catch(NoSuchFieldError nosuchfielderror8) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.SELECT_NONE.ordinal()] = 10;
        }
        catch(NoSuchFieldError nosuchfielderror9) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.EXIT_SELECT.ordinal()] = 11;
        }
        catch(NoSuchFieldError nosuchfielderror10) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.NEW_FOLDER.ordinal()] = 12;
        }
        catch(NoSuchFieldError nosuchfielderror11) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.SHOW_INFO.ordinal()] = 13;
        }
        catch(NoSuchFieldError nosuchfielderror12) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.SELECT_MODE.ordinal()] = 14;
        }
        catch(NoSuchFieldError nosuchfielderror13) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.FILE_LIST_VIEW.ordinal()] = 15;
        }
        catch(NoSuchFieldError nosuchfielderror14) { }
        try
        {
            $SwitchMap$com$obdevo$tv$view$menu$MenuAction[FileAction.FILE_GRID_VIEW.ordinal()] = 16;
        }
        catch(NoSuchFieldError nosuchfielderror15) { }
    }
}
