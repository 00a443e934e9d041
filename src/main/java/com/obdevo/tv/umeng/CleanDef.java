package com.obdevo.tv.umeng;

/** 清理，友盟统计定义 */
public class CleanDef {
    public static final String ID = "clean1";

    /* 选择数统计 */
    public enum SelectCount {
        ApkFileSelect,
        BigFileSelect,
        MemoryClean,
        ApkFileUserSelect,
        ApkFileUserCancelSelect,
    }

    /* 扫描总数统计 */
    public enum TotalCount {
        TotalSystemMemory,
        ApkFileTotal,
        AppCacheTotal,
        BigFileTotal,
    }
}
