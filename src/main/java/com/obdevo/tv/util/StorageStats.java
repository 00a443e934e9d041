package com.obdevo.tv.util;

/**
 * Space figures of the file system that holds a path.
 */
public class StorageStats {

    public long availableBytes;
}
