/*
 * Holds the feedback event id, the app-satisfaction key derived from it as "feedback_app", and
 * that key's answer values.
 */
package com.obdevo.tv.umeng;

/** 统计用户反馈评价 */
public class FeedbackDef {
    public static final String ID = "feedback";

    /** 用户对于app组件满意度 */
    public static final String KEY_FEEDBACK_APP = ID + "_app";

    public enum App {
        Unnecessary,        //不必要
        TooLittle           //太少
    }
}
