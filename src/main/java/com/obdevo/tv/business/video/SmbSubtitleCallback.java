/*
 * Handles the result of SmbSubtitleFetchTask. Null means no URL could be built, and shows an error
 * toast; otherwise the returned string is started as the subtitle source and the display style is
 * applied.
 */
package com.obdevo.tv.business.video;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;

class SmbSubtitleCallback implements ResultCallback{
    final SubtitleStartTask owner;

    SmbSubtitleCallback(SubtitleStartTask arg) {
        owner = arg;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            ToastUtil.showToastResource(R.string.video_subtitle_error);
        } else {
            owner.owner.subtitleManager.setIsShowSubtitle(true);
            // The cast relies on SmbSubtitleFetchTask returning either a String or null.
            owner.owner.subtitleManager.startSubtitle((String) result);
            owner.owner.applySubtitleStyle();
        }
    }
}
