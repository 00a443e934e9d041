package com.obdevo.tv.umeng;

/**
 * Reordering constants changes their ordinal() values.
 */
public enum UmengDef$Enter {
    WUKongHome,         //悟空首页
    EssentialHome,      //必备首页
    Setting,            //设置
    ExtToEssential,     //扩展按钮入口跳转至必备界面
    ExtToVideoGuide,    //扩展按钮入口跳转至视频指导界面
    DownMan,    		// 进入下载管理界面
}
