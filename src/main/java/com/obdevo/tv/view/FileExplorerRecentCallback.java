/*
 * Turns a result list of apps into at most four recommendation grid items and hands them to the
 * activity. Each item copies the poster, name and icon.
 */
package com.obdevo.tv.view;

import java.util.ArrayList;
import java.util.List;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.view.adapter.ExtGridItem;
import com.obdevo.tv.view.model.ApkItem;

class FileExplorerRecentCallback implements ResultCallback {
    FileExplorerRecentCallback(FileExplorerActivity fileexploreractivity) {
        activity = fileexploreractivity;
    }

    @Override
    public void onResult(Object obj) {
        // A new list is always passed on, so a null or empty result gives showExtRecommend an
        // empty list.
        List list = new ArrayList();
        if (obj != null) {
            List list1 = (List) obj;
            if (list1 != null && list1.size() > 0) {
                // The loop stops at four items. For example, 6 apps give items from indexes 0 to
                // 3, and 2 apps give both.
                for (int i = 0; i < 4 && i < list1.size(); i++) {
                    ExtGridItem extgriditem = new ExtGridItem();
                    ApkItem apkitem = (ApkItem) list1.get(i);
                    extgriditem.posterUrl = apkitem.posterUrl;
                    extgriditem.name = apkitem.name;
                    extgriditem.iconUrl = apkitem.iconUrl;
                    // The source ApkItem is kept as the tag, so a later click on the grid item can
                    // reach the app.
                    extgriditem.tag = apkitem;
                    list.add(extgriditem);
                }
            }
        }
        activity.showExtRecommend(list);
    }

    final FileExplorerActivity activity;
}
