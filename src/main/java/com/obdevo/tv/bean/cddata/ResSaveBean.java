/*
 * Extends ResBean with the time of the last request, kept as a long.
 */
package com.obdevo.tv.bean.cddata;

public class ResSaveBean extends ResBean {
    public long lastRequestTime;

}
