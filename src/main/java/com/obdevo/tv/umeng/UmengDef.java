package com.obdevo.tv.umeng;

/** 全局，友盟统计基础定义 */
public class UmengDef {
    /**
     * Compile-time constants are inlined into callers when compiled.
     */
    public static final String ID = "common";

    /* 进入统计 */
    public static final String ENTER_ID = "Enter";
    public static final String ENTER2_ID = "Enter2";

    public static final String EXT = "Ext";
}
