package com.obdevo.tv.umeng;

/**
 * Reordering constants changes their ordinal() values.
 */
public enum FeedbackDef$App {
    Unnecessary,        //不必要
    TooLittle           //太少
}
