package com.obdevo.tv.bean.weixin;

/**
 * One intent extra. type: 0 int, 1 String, 2 long, 3 double, 4 float; value is its text form.
 */
public class WxExtraInfo {
    public int type;
    public String name;
    public String value;
}
