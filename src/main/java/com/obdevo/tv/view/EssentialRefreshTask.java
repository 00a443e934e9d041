/*
 * Wraps the activity's loadApps call in a Runnable, so reloading the app list can be handed to
 * code that runs tasks.
 */
package com.obdevo.tv.view;

class EssentialRefreshTask implements Runnable {
    EssentialRefreshTask(EssentialActivity essentialactivity) {
        activity = essentialactivity;
    }

    /**
     * Only re-runs loadApps on the activity.
     */
    @Override
    public void run() {
        activity.loadApps();
    }

    final EssentialActivity activity;
}
