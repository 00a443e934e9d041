package com.obdevo.tv.umeng;

/**
 * Detail pages of the clean screen, reported by name.
 */
public enum CleanDef$Enter {
    AppCacheDetail,     // 系统缓存详情
    ApkFileDetail,      // 安装包详情
    BigFileDetail,      // 大文件详情
}
