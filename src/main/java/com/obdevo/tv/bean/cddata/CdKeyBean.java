/*
 * Holds three flags, each true by default, and an array of key/value string pairs that starts out
 * null, so callers must check it before iterating.
 */
package com.obdevo.tv.bean.cddata;

import com.garlerix.protocol.NotConfusedField;

public class CdKeyBean {
    public boolean isResVideo = true;
    public boolean isWeixin = true;
    public boolean isResEss = true;
    public KeyValuePair[] urls;

    public static class KeyValuePair implements NotConfusedField {
        public String key;
        public String value;
    }
}
