/*
 * CleanManager's steps in order; Finish means nothing remains to clean, including big outdated
 * files.
 */
package com.obdevo.tv.business.clean;

public enum ManagerState {
    Waiting,
    Scanning,
    Scanned,
    Cleaning,
    Cleaned,
    Finish,
}
