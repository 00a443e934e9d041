package com.obdevo.tv.util;

/**
 * Kind of storage volume: the built-in storage or a removable (USB) drive.
 */
public enum VolumeType {
    INTERNAL,
    USB
}
