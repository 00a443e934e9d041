/*
 * Carries a download's path, its DownloadTaskInfo and a success flag as public mutable fields set
 * by the constructor.
 */
package com.obdevo.tv.business.event;

import com.obdevo.tv.business.download.DownloadTaskInfo;

public class DownloadEvent extends BaseEvent {
    public String path;
    public DownloadTaskInfo task;
    public boolean success;

    public DownloadEvent(String path, DownloadTaskInfo task, boolean success) {
        this.path = path;
        this.task = task;
        this.success = success;
    }
}
