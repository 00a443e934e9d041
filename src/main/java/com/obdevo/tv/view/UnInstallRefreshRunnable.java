package com.obdevo.tv.view;

class UnInstallRefreshRunnable implements Runnable {

    final UnInstallActivity activity;

    UnInstallRefreshRunnable(UnInstallActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        // When run, it only calls loadApps on the activity.
        activity.loadApps();
    }
}
