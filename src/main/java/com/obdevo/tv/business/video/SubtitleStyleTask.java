package com.obdevo.tv.business.video;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils2;

class SubtitleStyleTask implements Runnable {
    final SubtitleBusiness owner;

    SubtitleStyleTask(SubtitleBusiness arg) {
        owner = arg;
    }

    @Override
    public void run() {
        owner.subtitleManager.getSubtitleSettings().setDisplayColor(GlobalApplication.appContext.getResources().getColor(R.color.white));
        //字号大小
        owner.subtitleManager.getSubtitleSettings().setDisplayFontSize(ViewUtils2.scaleFontSize(60.0F));
        //显示位置
        owner.subtitleManager.getSubtitleSettings().setDisplayLocation(0, ViewUtils2.scaleHeight(40));
    }
}
