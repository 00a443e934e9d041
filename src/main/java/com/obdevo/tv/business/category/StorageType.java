/*
 * Storage kinds that FileHelper.getStorageType assigns from a path.
 */
package com.obdevo.tv.business.category;

/**
 * 分类存储类型
 * 
 */
public enum StorageType {
    SMB, SD, UNKNOWN
}
