/*
 * Posted with a delay by MainCategoryCountListener; at run time it calls the focus helper's
 * refresh only if the all-volumes button still lacks focus.
 */
package com.obdevo.tv.view;

/**
 * 全部磁盘按键未获得焦点时恢复焦点
 */
class CategoryFocusRunnable implements Runnable {

    final MainCategoryCountListener owner;

    CategoryFocusRunnable(MainCategoryCountListener fca) {
        this.owner = fca;
    }

    @Override
    public void run() {
        if (!owner.activity.allVolumesButton.isFocused()) {
            owner.activity.focusHelper.refresh();
        }
    }

}
