/*
 * Fills the main screen's volume area from a list of volumes, showing at most four. With no
 * volumes, it shows the plain icon instead.
 */
package com.obdevo.tv.view;

import java.util.List;

import android.view.View;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.view.model.VolumeInfo;

class MainCategoryCallback implements ResultCallback<List<VolumeInfo>> {
    MainCategoryCallback(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onResult(List<VolumeInfo> list) {
        if (list != null && list.size() > 0) {
            activity.allIcon.setVisibility(View.GONE);
            activity.volumeContainer.setVisibility(View.VISIBLE);
            // Old entries are removed first, so repeated results do not pile up.
            activity.volumeContainer.removeAllViews();
            // The i <= 3 bound caps the entries at four. For example, 6 volumes add only those at
            // indexes 0 to 3.
            for (int i = 0; i < list.size() && i <= 3; i++) {
                activity.addVolumeItem((VolumeInfo) list.get(i));
            }
        } else {
            activity.allIcon.setVisibility(View.VISIBLE);
            activity.volumeContainer.setVisibility(View.GONE);
        }
        if (activity.allVolumesButton.isFocused()) {
            // If the button has focus, a focus refresh is posted 100 ms later. MainFocusRunnable
            // then checks focus again before acting.
            activity.allVolumesButton.postDelayed(new MainFocusRunnable(this), 100L);
        }
    }

    final MainActivity activity;
}
