/*
 * Callbacks around a job: onStart, possibly twice, then onFinish.
 */
package com.obdevo.tv.business.fileop;

public interface OperationListener {
    void onStart();
    void onFinish();
}
