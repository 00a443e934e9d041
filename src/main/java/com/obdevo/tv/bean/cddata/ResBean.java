/*
 * Plain holder for a resource's name, URL and a long time value, with no behavior.
 */
package com.obdevo.tv.bean.cddata;

public class ResBean {
    public String resName;
    public String resUrl;
    public long resTime;
}
