/*
 * Delayed follow-up from MainCategoryCallback. It refreshes the focus helper only if the
 * all-volumes button still has focus when it runs.
 */
package com.obdevo.tv.view;

class MainFocusRunnable implements Runnable {
    MainFocusRunnable(MainCategoryCallback maincategorycallback) {
        callback = maincategorycallback;
    }

    @Override
    public void run() {
        if (callback.activity.allVolumesButton.isFocused()) {
            callback.activity.focusHelper.refresh();
        }
    }

    final MainCategoryCallback callback;
}
