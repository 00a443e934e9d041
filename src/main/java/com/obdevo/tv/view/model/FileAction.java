package com.obdevo.tv.view.model;

/**
 * Menu actions
 */
public enum FileAction {
    /**
     * Edit and selection actions; view and sort modes follow.
     */
    CUT, COPY, PASTE, DELETE, RENAME, RESCAN, SELECT_ALL, SELECT_NONE, EXIT_SELECT, NEW_FOLDER, SHOW_INFO, SELECT_MODE,

    // view mode
    FILE_LIST_VIEW, FILE_GRID_VIEW,

    // sort mode
    FILE_SORT_NAME, FILE_SORT_DATE
}
