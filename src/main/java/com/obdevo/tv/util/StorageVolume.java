package com.obdevo.tv.util;

import java.io.File;

/**
 * One mounted storage volume. file and root are the same root directory under two names.
 */
public class StorageVolume {

    public final File file;
    public final File root;
    private final VolumeType type;

    public StorageVolume(File root, VolumeType type) {
        this.file = root;
        this.root = root;
        this.type = type;
    }

    public boolean isReadOnly() {
        return !root.canWrite();
    }

    public boolean isRemovable() {
        return type != VolumeType.INTERNAL;
    }

    public VolumeType getType() {
        return type;
    }
}
