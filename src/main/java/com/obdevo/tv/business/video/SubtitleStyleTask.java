/*
 * Applies a fixed subtitle look: white text, a font size of 60 scaled by ViewUtils, and a display
 * location of 0 and a scaled height of 40.
 */
package com.obdevo.tv.business.video;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;

class SubtitleStyleTask implements Runnable {
    final SubtitleBusiness owner;

    SubtitleStyleTask(SubtitleBusiness arg) {
        owner = arg;
    }

    @Override
    public void run() {
        // Each setting goes through getSubtitleSettings, so subtitleManager must already be bound
        // when this runs.
        owner.subtitleManager.getSubtitleSettings().setDisplayColor(GlobalApplication.appContext.getResources().getColor(R.color.white));
        //字号大小
        owner.subtitleManager.getSubtitleSettings().setDisplayFontSize(ViewUtils.scaleFontSize(60.0F));
        //显示位置
        owner.subtitleManager.getSubtitleSettings().setDisplayLocation(0, ViewUtils.scaleHeight(40));
    }
}
