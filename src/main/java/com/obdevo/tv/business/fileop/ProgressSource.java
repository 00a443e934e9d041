package com.obdevo.tv.business.fileop;

/**
 * Byte progress of the action running an item; held in {@link OperationItem#operation}.
 */
interface ProgressSource {
    long getTotalSize();

    long getDoneSize();
}
