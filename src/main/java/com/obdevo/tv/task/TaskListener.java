package com.obdevo.tv.task;

/**
 * Listener a BackgroundTask hands to its TaskRunnable.
 */
public interface TaskListener {
}
