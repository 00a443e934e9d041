package com.obdevo.tv.business.video;

class SubtitleStartTask implements Runnable{
    final SubtitleBusiness owner;
    final String path;

    SubtitleStartTask(SubtitleBusiness arg, String totalName) {
        owner = arg;
        path = totalName;
    }

    @Override
    public void run() {
        if (path.startsWith("smb://")) {
            owner.execute(new SmbSubtitleFetchTask(this), new SmbSubtitleCallback(this));
        } else {
            owner.subtitleManager.setIsShowSubtitle(true);
            owner.subtitleManager.startSubtitle(path);
            owner.applySubtitleStyle();
        }
    }
}
