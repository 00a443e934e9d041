package com.obdevo.tv.view;

import com.obdevo.tv.business.app.AppManager;

class EssentialCheckRunnable implements Runnable{
    final EssentialActivity activity;

    EssentialCheckRunnable(EssentialActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // While any download is active, the timer is not stopped and the apps are not reloaded.
        if(!AppManager.getInstance().hasActiveDownloads()){
            activity.stopRefreshTimer();
            activity.loadApps();
        }
    }
}
