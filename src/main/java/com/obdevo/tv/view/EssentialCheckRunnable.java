package com.obdevo.tv.view;

import com.obdevo.tv.business.app.AppManager;

class EssentialCheckRunnable implements Runnable{
    final EssentialActivity activity;

    EssentialCheckRunnable(EssentialActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // While any download is active, neither loading nor the title bar refresh happens.
        if(!AppManager.getInstance().hasActiveDownloads()){
            activity.stopRefreshTimer();
            activity.loadApps();
        }
    }
}
