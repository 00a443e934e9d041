/*
 * Player callback for subtitle failures: shows an error toast, hides subtitles and clears the
 * remembered path, so the failed file is no longer marked selected in later track lists.
 */
package com.obdevo.tv.business.video;

import com.baidu.cyberplayer.subtitle.utils.SubtitleError;
import com.baidu.cyberplayer.subtitle.utils.SubtitleErrorCallback;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;

class SubtitleErrorHandler implements SubtitleErrorCallback{
    final SubtitleBusiness owner;

    SubtitleErrorHandler(SubtitleBusiness arg) {
        owner = arg;
    }

    @Override
    public void onSubtitleError(SubtitleError subtitleError) {
        ToastUtil.showToastResource(R.string.video_subtitle_error);
        owner.subtitleManager.setIsShowSubtitle(false);
        owner.subtitlePath = "";
    }
}
