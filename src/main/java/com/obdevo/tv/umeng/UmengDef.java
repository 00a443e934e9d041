/*
 * Holds the shared event-group id, the "Enter", "Enter2" and "Ext" key names, and two enums whose
 * constants list entry points and extension targets, all as fixed literals with no logic.
 */
package com.obdevo.tv.umeng;

/** 全局，友盟统计基础定义 */
public class UmengDef {
    public static final String ID = "common";

    /* 进入统计 */
    public static final String ENTER_ID = "Enter";
    public static final String ENTER2_ID = "Enter2";

    public static final String EXT = "Ext";

    public enum Enter {
        WUKongHome,         //悟空首页
        EssentialHome,      //必备首页
        Setting,            //设置
        ExtToEssential,     //扩展按钮入口跳转至必备界面
        ExtToVideoGuide,    //扩展按钮入口跳转至视频指导界面
        DownMan,    		// 进入下载管理界面
    }

    public enum Ext {
        APK,             //apk
        VIDEO,           //视频指导
    }
}
