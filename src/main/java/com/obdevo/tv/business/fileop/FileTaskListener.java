/*
 * Relays the executor's start and finish callbacks to FileTaskManager, and stamps its activity
 * time on start.
 */
package com.obdevo.tv.business.fileop;

/**
 * 任务状态监听
 */
class FileTaskListener implements OperationListener {

    final FileTaskManager manager;

    FileTaskListener(FileTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
        manager.lastActiveTime = System.currentTimeMillis();
        manager.onStart();
    }

    @Override
    public void onFinish() {
        manager.onFinish();
    }
}
