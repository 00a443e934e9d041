package com.obdevo.tv.view;

class EssentialRefreshTask implements Runnable {
    EssentialRefreshTask(EssentialActivity essentialactivity) {
        activity = essentialactivity;
    }

    /**
     * Only re-runs initTitleBar on the activity.
     */
    @Override
    public void run() {
        activity.initTitleBar();
    }

    final EssentialActivity activity;
}
